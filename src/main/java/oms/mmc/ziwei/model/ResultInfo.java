package oms.mmc.ziwei.model;

/** A palace's analysis summary lines: the palace, its main, lucky and unlucky stars, its 吉凶 and the guide line. */
public class ResultInfo {
    private String gongWei;
    private String zhuXing;
    private String jiXing;
    private String xiongXing;
    private String gongweiJixong;
    private CharSequence yinDaoYu;

    public void setGongWei(String gongWei) {
        this.gongWei = gongWei;
    }

    public void setZhuXing(String zhuXing) {
        this.zhuXing = zhuXing;
    }

    public void setJiXing(String jiXing) {
        this.jiXing = jiXing;
    }

    public void setXiongXing(String xiongXing) {
        this.xiongXing = xiongXing;
    }

    public void setGongweiJixong(String gongweiJixong) {
        this.gongweiJixong = gongweiJixong;
    }

    public void setYinDaoYu(CharSequence yinDaoYu) {
        this.yinDaoYu = yinDaoYu;
    }
}
