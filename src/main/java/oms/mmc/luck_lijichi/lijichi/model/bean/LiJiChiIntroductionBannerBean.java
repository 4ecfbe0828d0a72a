package oms.mmc.luck_lijichi.lijichi.model.bean;

/** One entry of the 立极尺 home's banner row: its picture and the action it starts (upload, take_photo, history). */
public class LiJiChiIntroductionBannerBean {
    private final int imgId;
    private final String type;

    public LiJiChiIntroductionBannerBean(int imgId, String type) {
        this.imgId = imgId;
        this.type = type;
    }

    public int getImgId() {
        return imgId;
    }

    public String getType() {
        return type;
    }
}
