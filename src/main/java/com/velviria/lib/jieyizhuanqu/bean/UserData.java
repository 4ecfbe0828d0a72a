package com.velviria.lib.jieyizhuanqu.bean;

import m5.c_2;

public class UserData {

   @c_2("name")
   private String Name;

   @c_2("solar")
   private String DateString;

   @c_2("gender")
   private String Gender;

   public String getName() {
      return Name;
   }

   public String getDateString() {
      return DateString;
   }

   /**
    * Returns the raw stored string; no mapping to 男 or 女 happens here.
    */
   public String getGender() {
      return Gender;
   }
}
