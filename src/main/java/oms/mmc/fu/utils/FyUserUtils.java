package oms.mmc.fu.utils;

import android.content.Context;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import java.util.ArrayList;
import java.util.List;

import data.LingFuDataManager;
import oms.mmc.fu.module.bean.LingFu;
import oms.mmc.fu.ui.creator.DadeFuyunItemsCreator;

/** The user's amulets of the older 大德 screens. */
public final class FyUserUtils {
    /** An amulet id whose row, once shown with a single record, shows the 请符 guide; -1 for none. */
    public static int pendingFuId = -1;
    /** The paper colours of the seven kinds. */
    private static final int[] KIND_COLORS = {0xFFFFD54F, 0xFFFFB74D, 0xFFFFF176, 0xFFE57373, 0xFFAED581, 0xFF90CAF9, 0xFFCE93D8};
    /** The amulet last signed on the amulet screen. */
    public static int lastFuId = -1;

    private FyUserUtils() {
    }

    /** The user's amulets as last loaded. */
    public static List<LingFu> loadLocalList(Context context) {
        return LingFuDataManager.getInstance(context).getUserLingFus();
    }

    public static List<LingFu> getLingFuList(Context context) {
        return loadLocalList(context);
    }

    /**
     * The amulet [id] among the kind [kindIndex] (from 0) of the loaded rows, else the one at position [id] of its kind
     * (the older screens count a kind's amulets from 0); null when there is neither.
     */
    public static LingFu findLingFu(List<List<DadeFuyunItemsCreator.LingFuWrapper>> list, int kindIndex, int id) {
        List<LingFu> kind = kindOf(list, kindIndex);
        for (LingFu fu : kind) {
            if (fu.getId() == id) {
                return fu;
            }
        }
        return id >= 0 && id < kind.size() ? kind.get(id) : null;
    }

    /** Another amulet of the same kind that the user has not asked for yet; null when there is none. */
    public static LingFu findRecommendFu(List<List<DadeFuyunItemsCreator.LingFuWrapper>> list, int kindIndex, int id) {
        for (LingFu fu : kindOf(list, kindIndex)) {
            if (fu.getId() != id && !fu.isQingfu()) {
                return fu;
            }
        }
        return null;
    }

    private static List<LingFu> kindOf(List<List<DadeFuyunItemsCreator.LingFuWrapper>> list, int kindIndex) {
        List<LingFu> result = new ArrayList<>();
        if (list == null || kindIndex < 0 || kindIndex >= list.size()) {
            return result;
        }
        for (DadeFuyunItemsCreator.LingFuWrapper row : list.get(kindIndex)) {
            for (LingFu fu : new LingFu[]{row.left, row.centre, row.right}) {
                if (fu != null) {
                    result.add(fu);
                }
            }
        }
        return result;
    }

    /** The amulet's paper: its kind's colour, its name written down the middle. */
    public static Bitmap createFuBitmap(Context context, LingFu fu) {
        if (fu == null) {
            return null;
        }
        float density = context.getResources().getDisplayMetrics().density;
        Bitmap bitmap = Bitmap.createBitmap((int) (120 * density), (int) (240 * density), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(KIND_COLORS[Math.floorMod(fu.getType() - 1, KIND_COLORS.length)]);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.BLACK);
        paint.setTextSize(28 * density);
        paint.setTextAlign(Paint.Align.CENTER);
        String name = fu.fuName == null ? "" : fu.fuName;
        float step = paint.getTextSize() * 1.2f;
        float y = (bitmap.getHeight() - step * name.length()) / 2 + paint.getTextSize();
        for (int i = 0; i < name.length(); i++) {
            canvas.drawText(name.substring(i, i + 1), bitmap.getWidth() / 2f, y + i * step, paint);
        }
        return bitmap;
    }

    /** A picture fitted to the screen's width, as a preview shows it. */
    public static Bitmap processBitmap(Context context, Bitmap bitmap) {
        int width = context.getResources().getDisplayMetrics().widthPixels;
        if (bitmap == null || width <= 0 || bitmap.getWidth() <= width) {
            return bitmap;
        }
        return Bitmap.createScaledBitmap(bitmap, width, bitmap.getHeight() * width / bitmap.getWidth(), true);
    }
}
