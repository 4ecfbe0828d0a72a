package model;

/** One of the 财位罗盘's five positions on its buy page: title, detail, picture and subtitle. */
public class LuopanBuyItem {
    public final String title;
    public final String detail;
    public final int imageRes;
    public final String sub;

    public LuopanBuyItem(String title, String detail, int imageRes, String sub) {
        this.title = title;
        this.detail = detail;
        this.imageRes = imageRes;
        this.sub = sub;
    }
}
