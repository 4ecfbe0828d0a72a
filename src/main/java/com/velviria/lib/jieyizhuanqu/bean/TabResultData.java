package com.velviria.lib.jieyizhuanqu.bean;

import m5.c_2;

public class TabResultData {

    @c_2("tab_name")
   String TabName;

    @c_2("data")
    ResultData[] Data;

    /**
     * Returns the stored array itself, so changes to its elements show up in this object.
     */
    public ResultData[] getData() {
        return Data;
    }

    public String getTabName() {
        return TabName;
    }
}
