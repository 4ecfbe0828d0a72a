/*
 * Holds one process-wide cache of amulet groups built from two server calls. requestData fetches
 * the categories and then starts sync, which fetches the user's records. Once categories exist,
 * publish merges both into one list of rows per kind. sync can run alone later to refresh the
 * records. Listeners receive each new grouping, while getUserLingFus reads the records without
 * grouping them.
 */
package data;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import amulet.AmuletApi;
import kotlin.Unit;
import oms.mmc.fu.bean.AmuletDetailUserInfoBean;
import oms.mmc.fu.bean.AmuletListItemBean;
import oms.mmc.fu.bean.AmuletListTypeBean;
import oms.mmc.fu.module.bean.LingFu;
import oms.mmc.fu.ui.creator.DadeFuyunItemsCreator;

/**
 * The amulets of the 大德 home from the amulet server: the categories (kind 1 to [KIND_COUNT], by category id) and
 * the user's records, which set each amulet's stage and its list of records. Loaded groups are kept and handed to
 * the listeners as rows of three.
 */
public class LingFuDataManager {
    /**
     * Kinds run from 1 to 7 and map to the group at index kind - 1.
     */
    public static final int KIND_COUNT = 7;
    /**
     * Created on the first getInstance call, under the class lock.
     */
    private static LingFuDataManager instance;

    private final List<LingFuItemListener> listeners = new ArrayList<>();
    /**
     * Null until the first publish.
     */
    private List<List<DadeFuyunItemsCreator.LingFuWrapper>> data;
    private List<AmuletListTypeBean> categories;
    /**
     * Starts empty, so the loops over records need no null check before the first load.
     */
    private List<AmuletDetailUserInfoBean> records = new ArrayList<>();

    private LingFuDataManager() {
    }

    public static synchronized LingFuDataManager getInstance(Context context) {
        if (instance == null) instance = new LingFuDataManager();
        return instance;
    }

    public List<List<DadeFuyunItemsCreator.LingFuWrapper>> getData() {
        return data;
    }

    public void addListener(LingFuItemListener listener) {
        // A listener added twice is kept once.
        if (!listeners.contains(listener)) listeners.add(listener);
    }

    public void removeListener(LingFuItemListener listener) {
        listeners.remove(listener);
    }

    /** Loads the categories, then the user's records. */
    public void requestData() {
        AmuletApi.INSTANCE.getAmuletList(list -> {
            // A null list leaves the categories as they were and does not start sync.
            if (list != null) {
                List<AmuletListTypeBean> loaded = new ArrayList<>();
                // Null categories are dropped, so publish and kindOf can read each one without
                // checking.
                for (AmuletListTypeBean type : list) if (type != null) loaded.add(type);
                categories = loaded;
                sync();
            }
            return Unit.INSTANCE;
        });
    }

    /** Loads the user's records again and regroups the amulets. */
    public void sync() {
        AmuletApi.INSTANCE.getUserAmulets(list -> {
            // A null result keeps the previous records, but the groups are still rebuilt from them
            // once categories are loaded.
            if (list != null) records = list;
            if (categories != null) publish();
            return Unit.INSTANCE;
        });
    }

    /** The user's records as amulets, newest stage kept per record. */
    public List<LingFu> getUserLingFus() {
        List<LingFu> result = new ArrayList<>();
        for (AmuletDetailUserInfoBean record : records) result.add(toUserLingFu(record));
        return result;
    }

    private LingFu toUserLingFu(AmuletDetailUserInfoBean record) {
        // The kind is taken from whichever category lists this amulet id, else 0; a non-numeric
        // amulet id becomes 0.
        LingFu fu = new LingFu(kindOf(record.getAmuletId()), parseInt(record.getAmuletId()), record.getName());
        fu.fuId = record.getListId();
        // When several flags are set, JIACHI is chosen over KAIGUANG, and KAIGUANG over QINGFU.
        fu.status = record.isJiaChiStatus() ? LingFu.STATUS_JIACHI : record.isKaiGuangStatus() ? LingFu.STATUS_KAIGUANG : LingFu.STATUS_QINGFU;
        fu.expired = record.isExpired();
        fu.userLabel.name = record.getWishName();
        fu.userLabel.time = record.getWishBirthday();
        fu.userLabel.addr = record.getWishAddress();
        fu.userLabel.wish = record.getWishContent();
        return fu;
    }

    private int kindOf(String amuletId) {
        if (categories != null) {
            for (AmuletListTypeBean type : categories) {
                if (type.getList() == null) continue;
                for (AmuletListItemBean item : type.getList()) {
                    // The first category that lists the id wins; a non-numeric category id gives
                    // 0.
                    if (item.getId().equals(amuletId)) return parseInt(type.getCategoryId());
                }
            }
        }
        return 0;
    }

    private void publish() {
        List<List<DadeFuyunItemsCreator.LingFuWrapper>> groups = new ArrayList<>();
        // All seven groups exist even when empty, so a listener can index by kind - 1.
        for (int i = 0; i < KIND_COUNT; i++) groups.add(new ArrayList<>());
        for (AmuletListTypeBean type : categories) {
            int kind = parseInt(type.getCategoryId());
            // For example, category id "8", or "abc" (parsed as 0), is skipped.
            if (kind < 1 || kind > KIND_COUNT || type.getList() == null) continue;
            List<DadeFuyunItemsCreator.LingFuWrapper> rows = groups.get(kind - 1);
            for (AmuletListItemBean item : type.getList()) {
                LingFu fu = new LingFu(kind, parseInt(item.getId()), item.getName());
                fu.effect = item.getEffectShort();
                fu.list = new ArrayList<>();
                for (AmuletDetailUserInfoBean record : records) {
                    if (record.getAmuletId().equals(item.getId())) {
                        LingFu mine = toUserLingFu(record);
                        fu.list.add(mine);
                        // The amulet takes the numerically highest status among the user's records
                        // for it, starting from the LingFu's own status.
                        fu.status = Math.max(fu.status, mine.status);
                    }
                }
                // Items fill left, centre, then right of the last row, and a new row starts once
                // that row has a right item; five items give one full row and one with left and
                // centre.
                DadeFuyunItemsCreator.LingFuWrapper row = rows.isEmpty() ? null : rows.get(rows.size() - 1);
                if (row == null || row.right != null) {
                    row = new DadeFuyunItemsCreator.LingFuWrapper();
                    rows.add(row);
                }
                if (row.left == null) row.left = fu;
                else if (row.centre == null) row.centre = fu;
                else row.right = fu;
            }
        }
        // data is replaced before listeners are told, so getData inside a callback returns the new
        // grouping.
        data = groups;
        // A copy is iterated, so a listener may add or remove listeners during its callback.
        for (LingFuItemListener listener : new ArrayList<>(listeners)) listener.onDataLoaded(groups);
    }

    /**
     * Null and non-numeric strings give 0, because Integer.parseInt throws NumberFormatException
     * for both.
     */
    private static int parseInt(String value) {
        try {
            return Integer.parseInt(value);
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
