package com.velviria.lib.jieyizhuanqu.bean;

import db.b;

import java.util.Date;

import m5.c_2;

public class OrderUserData {

    @c_2("name")
    private String Name;

    @c_2("gender")
    private String Gender;

    @c_2("birthday")
    private String Birthday;

    @c_2("has_hour")
    private int HasHour;

    private boolean isisExactHour;

    public String getName() {
        return Name;
    }

    /**
     * Opposite default to OrderRecordData: only "1" gives 男, and any other value gives 女. Gender
     * must be non-null.
     */
    public String getGender() {
        if (Gender.equals("1")) {
            return "男";
        }
        return "女";
    }

    public String getBirthday() {
        // Birthday is whole seconds as a decimal string; the long cast keeps seconds × 1000 from
        // overflowing int.
        return bb.c_2.b(new Date(Integer.parseInt(Birthday) * (long) 1000), getHasHour());
    }

    public boolean getHasHour() {

        return b.b_2.a(HasHour);
    }
}
