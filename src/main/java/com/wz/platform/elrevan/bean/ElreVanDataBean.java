package com.wz.platform.elrevan.bean;

import java.io.Serializable;
import java.util.List;

/** 紫微斗数解析接口的返回：按 filter 取的各部分 */
public class ElreVanDataBean implements Serializable {
    private DataBean data;

    public DataBean getData() { return data; }
    public void setData(DataBean data) { this.data = data; }

    public static class DataBean implements Serializable {
        private List<ElreVanMingPanDetailBean> mingPanDetail;
        private ZhuXingLable zhuXingLable;
        private List<List<ElreVanLiuNianXiangPiBean>> liuNianXiangPi;
        private List<ElreVanLiuYueYunChengBean> liuYueYunCheng;
        private ElreVanDaShiZengYanBean daShiZengYan;

        public List<ElreVanMingPanDetailBean> getMingPanDetail() { return mingPanDetail; }
        public void setMingPanDetail(List<ElreVanMingPanDetailBean> mingPanDetail) { this.mingPanDetail = mingPanDetail; }

        public ZhuXingLable getZhuXingLable() { return zhuXingLable; }
        public void setZhuXingLable(ZhuXingLable zhuXingLable) { this.zhuXingLable = zhuXingLable; }

        public List<List<ElreVanLiuNianXiangPiBean>> getLiuNianXiangPi() { return liuNianXiangPi; }
        public void setLiuNianXiangPi(List<List<ElreVanLiuNianXiangPiBean>> liuNianXiangPi) { this.liuNianXiangPi = liuNianXiangPi; }

        public List<ElreVanLiuYueYunChengBean> getLiuYueYunCheng() { return liuYueYunCheng; }
        public void setLiuYueYunCheng(List<ElreVanLiuYueYunChengBean> liuYueYunCheng) { this.liuYueYunCheng = liuYueYunCheng; }

        public ElreVanDaShiZengYanBean getDaShiZengYan() { return daShiZengYan; }
        public void setDaShiZengYan(ElreVanDaShiZengYanBean daShiZengYan) { this.daShiZengYan = daShiZengYan; }
    }

    public static class ZhuXingLable implements Serializable {
        private List<String> lable;

        public List<String> getLable() { return lable; }
        public void setLable(List<String> lable) { this.lable = lable; }
    }
}
