/*
 * Maps one Gson tab, with its name taken from tab_name and its ResultData items taken from data.
 */
package com.velviria.lib.jieyizhuanqu.bean;

import com.google.gson.annotations.SerializedName;

public class TabResultData {

    @SerializedName("tab_name")
   String TabName;

    @SerializedName("data")
    ResultData[] Data;

    public ResultData[] getData() {
        return Data;
    }

    public String getTabName() {
        return TabName;
    }
}
