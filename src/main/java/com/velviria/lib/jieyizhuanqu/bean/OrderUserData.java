/*
 * Maps one tested person from JSON through Gson, and its getters turn the raw gender code and
 * seconds-based birthday into display text.
 */
package com.velviria.lib.jieyizhuanqu.bean;

import java.util.Date;

import com.google.gson.annotations.SerializedName;

public class OrderUserData {

    @SerializedName("name")
    private String Name;

    @SerializedName("gender")
    private String Gender;

    @SerializedName("birthday")
    private String Birthday;

    @SerializedName("has_hour")
    private int HasHour;

    private boolean isisExactHour;

    public String getName() {
        return Name;
    }

    /**
     * "1" gives 男 and anything else gives 女. A null Gender throws.
     */
    public String getGender() {
        if (Gender.equals("1")) {
            return "男";
        }
        return "女";
    }

    /**
     * Seconds become milliseconds through the long multiply. formatBirthday gets the date plus
     * whether has_hour equals 1.
     */
    public String getBirthday() {
        return util.DateFormatter.formatBirthday(new Date(Integer.parseInt(Birthday) * (long) 1000), getHasHour());
    }

    public boolean getHasHour() {

        return HasHour == 1;
    }
}
