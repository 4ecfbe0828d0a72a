/*
 * Loads single lamps and lamp packs through LampApi, rewrites their text with LampTextConverter,
 * arranges them into display rows and reports them to the caller's callbacks. Each loader does
 * nothing once the activity is finished, sends cached responses through the same handler as
 * network ones, and prints and swallows any exception thrown while parsing or calling back. Lamps
 * are filtered and grouped in threes, while packs are paired in twos. After delivering the data, a
 * loader may look up the item named by currentTag. Tags containing "###" name a pack by the text
 * after the separator, and other tags name a lamp id.
 */
package app.lamp;

import android.app.Activity;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.talvavan.mingdeng.model.GroupLampList;
import com.talvavan.mingdeng.model.GroupLampModel;
import com.talvavan.mingdeng.model.LampModel;

import listener.LampLoadCallback;
import listener.LampMatchCallback;

import callback.JsonCallback;
import callback.RequestCallback;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import net.sydalor.CallbackResult;

import oms.mmc.util.ImageSaver;

import org.json.JSONObject;

import com.google.gson.reflect.TypeToken;

/**
 * Handles lamp data fetching, parsing, and grouping.
 */
public class LampRepository {

    /**
     * Arrange / filter the lamps based on valid status and time.
     */
    static List arrangeLamps(List<LampModel> lamps) {
        // Returns a raw List of three-element rows. The passed list itself is changed in place.
        return filterAndGroupLamps(lamps);
    }

    /**
     * Keeps the shown, unexpired lamps and splits them into rows of three.
     */
    private static List<List<LampModel>> filterAndGroupLamps(List<LampModel> lampList) {
        // Removes entries from lampList itself through the iterator, so the caller's list loses
        // hidden and expired lamps and gains padding. The list must therefore be mutable.
        Iterator<LampModel> iterator = lampList.iterator();
        while (iterator.hasNext()) {
            LampModel model = iterator.next();
            // A lamp is kept when is_show is non-zero and end_time is zero or negative (never
            // expires) or still ahead in epoch seconds. For example, end_time 1700 with the clock
            // at 1699.8 s gives 1700 - 1699 = 1 > 0, so the lamp stays.
            if (model.getIs_show() != 0
                    && (model.getEnd_time() <= 0
                    || (model.getEnd_time() - System.currentTimeMillis() / 1000) > 0)) {
                continue;
            }
            iterator.remove();
        }

        // Pad to a multiple of three
        if (lampList.size() % 3 == 1) {
            // With a remainder of one, the same empty LampModel instance is added twice; e.g. 7
            // lamps become 9, giving three rows. An empty list stays empty and yields no rows.
            LampModel padding = new LampModel();
            lampList.add(padding);
            lampList.add(padding);
        } else if (lampList.size() % 3 == 2) {
            lampList.add(new LampModel());
        }

        List<List<LampModel>> results = new ArrayList<>();
        List<LampModel> sliceList = new ArrayList<>();
        for (int i = 0; i < lampList.size(); i++) {
            sliceList.add(lampList.get(i));
            // Indices 2, 5, 8 and so on close a row. Because the size is now a multiple of three,
            // no partial row is left over in sliceList.
            if (i % 3 == 2) {
                results.add(sliceList);
                sliceList = new ArrayList<>();
            }
        }
        return results;
    }

    /**
     * Load pack groups from remote server and match with [currentTag].
     */
    public static void loadGroupLamps(Activity activity, String currentTag, 
                                      LampLoadCallback loadCallback, 
                                      LampMatchCallback matchCallback) {
        LampApi.fetchPacks(new JsonCallback<List<GroupLampModel>>() {
            @Override
            public void onCacheSuccess(CallbackResult<List<GroupLampModel>> response) {
                super.onCacheSuccess(response);
                // A cached response goes through exactly the same handling as a network response.
                onSuccess(response);
            }

            @Override
            public void onSuccess(CallbackResult<List<GroupLampModel>> response) {
                // Returns before touching any callback when the activity is already finished.
                if (ImageSaver.isActivityFinished(activity)) return;
                try {
                    List<GroupLampModel> groupLampModelList = response.getBody();
                    // A null or empty body returns before either callback, so loadCallback hears
                    // nothing about an empty result.
                    if (groupLampModelList == null || groupLampModelList.size() <= 0) return;

                    for (GroupLampModel model : groupLampModelList) {
                        model.setName(LampTextConverter.localizeText(model.getName()));
                    }

                    // Places two groups per row, rounding up; e.g. 5 groups give 2 + 1 = 3 rows,
                    // and the last row has only GroupLamp1 set.
                    int listSize = groupLampModelList.size() / 2;
                    if (groupLampModelList.size() % 2 != 0) {
                        listSize++;
                    }

                    List<GroupLampList> groupLampLists = new ArrayList<>();
                    for (int i = 0; i < listSize; i++) {
                        GroupLampList groupLampList = new GroupLampList();
                        int index = i * 2;
                        groupLampList.setGroupLamp1(groupLampModelList.get(index));
                        index++;
                        if (index < groupLampModelList.size()) {
                            groupLampList.setGroupLamp2(groupLampModelList.get(index));
                        }
                        groupLampLists.add(groupLampList);
                    }

                    if (loadCallback != null) {
                        loadCallback.onGroupsLoaded(groupLampLists);
                    }

                    // Match tag if requested
                    if (matchCallback != null && !TextUtils.isEmpty(currentTag) && !matchCallback.isCancelled()) {
                        // Matching runs only after the rows are delivered and only while the
                        // callback is not cancelled. For "home###p7" the pack id is "p7", and the
                        // first group with that pack_id is reported. A tag ending in "###" splits
                        // into one part, so index 1 throws and the catch absorbs it.
                        if (currentTag.contains("###")) {
                            String packId = currentTag.split("###")[1];
                            for (int i = 0; i < groupLampModelList.size(); i++) {
                                if (!TextUtils.isEmpty(groupLampModelList.get(i).getPack_id())
                                        && groupLampModelList.get(i).getPack_id().equals(packId)) {
                                    matchCallback.onPackMatched(groupLampModelList.get(i));
                                    break;
                                }
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Load single lamps from remote server and match with [currentTag].
     */
    public static void loadLamps(Activity activity, String currentTag, 
                                 LampLoadCallback loadCallback, 
                                 LampMatchCallback matchCallback) {
        LampApi.fetchLampList(new RequestCallback() {
            @Override
            public void onCacheSuccess(CallbackResult<String> response) {
                super.onCacheSuccess(response);
                onSuccess(response);
            }

            @Override
            public void onSuccess(CallbackResult<String> response) {
                if (ImageSaver.isActivityFinished(activity)) return;
                try {
                    // The whole raw body is localised before JSON parsing, so the replacements
                    // apply to every field, not only to names.
                    String body = LampTextConverter.localizeText(response.getBody());
                    JSONObject jsonObject = new JSONObject(body);
                    String content = jsonObject.getString("content");

                    Gson gson = new Gson();
                    TypeToken<List<LampModel>> typeRef = new TypeToken<List<LampModel>>() {};
                    List<LampModel> lampModelList = gson.fromJson(content, typeRef.getType());
                    // The list is reversed before arranging, so rows and tag matches follow the
                    // reverse of the server's order.
                    Collections.reverse(lampModelList);

                    // arrangeLamps mutates lampModelList, so onLampsLoaded receives the already
                    // filtered and padded list alongside its rows.
                    List lampList = arrangeLamps(lampModelList);

                    if (loadCallback != null) {
                        loadCallback.onLampsLoaded(lampModelList, lampList);
                    }

                    // Match tag if requested
                    if (matchCallback != null && !TextUtils.isEmpty(currentTag) && !matchCallback.isCancelled()) {
                        // Only tags without "###" are compared with lamp ids; pack tags are left
                        // to loadGroupLamps.
                        if (!currentTag.contains("###")) {
                            for (int i = 0; i < lampModelList.size(); i++) {
                                if (!TextUtils.isEmpty(lampModelList.get(i).getLamp_id())
                                        && lampModelList.get(i).getLamp_id().equals(currentTag)) {
                                    matchCallback.onLampMatched(lampModelList.get(i));
                                    break;
                                }
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }
}
