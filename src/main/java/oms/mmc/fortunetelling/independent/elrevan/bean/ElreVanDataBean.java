/*
 * Models the older edition's doushu answer as one DataBean under data. The DataBean holds four
 * charts of the same MingPanKan shape (natal, yearly, monthly, daily) and the readings beside
 * them. Only the outer holder has a setter. The nested classes expose getters alone, so their
 * fields are filled by reflection when the answer is parsed. Any part the filter did not request
 * stays null.
 */
package oms.mmc.fortunetelling.independent.elrevan.bean;

import com.wz.platform.elrevan.bean.ElreVanDaShiZengYanBean;
import com.wz.platform.elrevan.bean.ElreVanMingPanDetailBean;

import java.io.Serializable;
import java.util.List;

/**
 * The older edition's answer of the 紫微斗数 call (`/algorithm/v1/elrevan/doushu`): the parts its filter asks for.
 * The charts (命盘, 流年, 流月, 流日) are twelve palaces and a centre; the readings are the main edition's beans.
 */
public class ElreVanDataBean implements Serializable {
    private DataBean data;

    public DataBean getData() { return data; }
    public void setData(DataBean data) { this.data = data; }

    public static class DataBean implements Serializable {
        private MingPanKan mingPanKan;
        private MingPanKan liuNianYunCheng;
        private MingPanKan liuYueMingPan;
        private MingPanKan liuRiMingPan;
        private List<ElreVanMingPanDetailBean> mingPanDetail;
        /**
         * A list of lists: each inner list groups several ElreVanLiuNianXiangPiBean blocks, so
         * readers walk two levels.
         */
        private List<List<ElreVanLiuNianXiangPiBean>> liuNianXiangPi;
        private List<ElreVanLiuYueYunChengBean> liuYueYunCheng;
        /**
         * This type resolves to the imported platform class, because a single-type import shadows
         * the same-named class in this package.
         */
        private ElreVanDaShiZengYanBean daShiZengYan;
        private ElreVanDailyYunChengBean dailyYunCheng;

        public MingPanKan getMingPanKan() { return mingPanKan; }
        public MingPanKan getLiuNianYunCheng() { return liuNianYunCheng; }
        public MingPanKan getLiuYueMingPan() { return liuYueMingPan; }
        public MingPanKan getLiuRiMingPan() { return liuRiMingPan; }
        public ElreVanDailyYunChengBean getDailyYunCheng() { return dailyYunCheng; }
        public List<ElreVanMingPanDetailBean> getMingPanDetail() { return mingPanDetail; }
        public List<List<ElreVanLiuNianXiangPiBean>> getLiuNianXiangPi() { return liuNianXiangPi; }
        public List<ElreVanLiuYueYunChengBean> getLiuYueYunCheng() { return liuYueYunCheng; }
        public ElreVanDaShiZengYanBean getDaShiZengYan() { return daShiZengYan; }
    }

    /** One chart: the twelve palaces in branch order (子 first) and the centre's texts. */
    public static class MingPanKan implements Serializable {
        /**
         * The list size is not checked here, so code that indexes branches 0 to 11 must guard
         * against a shorter or null list.
         */
        private List<TwelveGong> twelveGong;
        private CenterText centerText;

        public List<TwelveGong> getTwelveGong() { return twelveGong; }
        public CenterText getCenterText() { return centerText; }
    }

    public static class CenterText implements Serializable {
        private String name;
        /**
         * Kept as display text here, unlike the int gender of a contacts record.
         */
        private String gender;
        private String solar;
        private String lunar;
        private String wuXingJu;
        private String minggong;
        private String shenggong;

        public String getName() { return name; }
        public String getGender() { return gender; }
        public String getSolar() { return solar; }
        public String getLunar() { return lunar; }
        public String getWuXingJu() { return wuXingJu; }
        public String getMinggong() { return minggong; }
        public String getShenggong() { return shenggong; }
    }
}
