package oms.mmc.luck_lijichi.lijichi.model.bean;

import com.wz.platform.compass.bean.CompassBean;

import java.util.List;

/** The 立极尺 home's row of compass faces; in the app-check mode it shows as an empty block. */
public class LiJiChiRvBean {
    private final boolean appCheck;
    private final List<CompassBean> list;

    public LiJiChiRvBean(boolean appCheck, List<CompassBean> list) {
        this.appCheck = appCheck;
        this.list = list;
    }

    public boolean isAppCheck() {
        return appCheck;
    }

    public List<CompassBean> getList() {
        return list;
    }
}
