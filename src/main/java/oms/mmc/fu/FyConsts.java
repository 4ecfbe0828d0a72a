package oms.mmc.fu;

/** The older amulet screen's tables: per kind (1 to 7), the string array of its amulets' special tips, by amulet. */
public final class FyConsts {
    public static final int[] FUTYPETIPS = {
            R.array.fy_fu_no_tips, R.array.fy_fu_no_tips, R.array.fy_fu_no_tips, R.array.fy_fu_no_tips,
            R.array.fy_fu_no_tips, R.array.fy_fu_no_tips, R.array.fy_fu_teshu_tips
    };

    private FyConsts() {
    }
}
