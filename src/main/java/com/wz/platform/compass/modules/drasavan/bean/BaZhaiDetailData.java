/*
 * Carries the 八宅 analysis as Serializable nested beans, so the whole tree can be serialized as one
 * object. changJingBean holds one RoomBean per scene, and each RoomBean has its 宫位 meaning and a
 * list of scene analyses. fangWei lists the directions with their paid service. All fields are
 * public and may be null, and the classes hold no logic.
 */
package com.wz.platform.compass.modules.drasavan.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 八宅分析：各场景（大门、阳台、厕所、卧室、餐厅、书房、厨房、大厅）的宫位与场景分析，及各方位的付费服务
 */
public class BaZhaiDetailData implements Serializable {
    public ChangJingBean changJingBean;
    public List<FangWeiBean> fangWei;

    public static class ChangJingBean implements Serializable {
        public RoomBean gatebean;
        public RoomBean balconybean;
        public RoomBean washroombean;
        public RoomBean bedroombean;
        public RoomBean restaurantbean;
        public RoomBean studybean;
        public RoomBean kitchenbean;
        public RoomBean saloonbean;
    }

    public static class RoomBean implements Serializable {
        public GongWeiFenXiBean gongWeiFenXiBean;
        public List<ChangJingFenXiBean> changJingFenXiBeanList;
    }

    /** 宫位分析：yiyi 为以“、”分隔的含义 */
    public static class GongWeiFenXiBean implements Serializable {
        public String yiyi;
    }

    /** 场景分析：decList 每条为“标题：内容” */
    public static class ChangJingFenXiBean implements Serializable {
        public List<String> decList;
    }

    public static class FangWeiBean implements Serializable {
        public String fangWei;
        public String payservice;
    }
}
