/*
 * Maps a Gson person with a name, a date string from the solar key, and a gender, all returned
 * unconverted.
 */
package com.velviria.lib.jieyizhuanqu.bean;

import com.google.gson.annotations.SerializedName;

public class UserData {

   @SerializedName("name")
   private String Name;

   @SerializedName("solar")
   private String DateString;

   @SerializedName("gender")
   private String Gender;

   public String getName() {
      return Name;
   }

   public String getDateString() {
      return DateString;
   }

   public String getGender() {
      return Gender;
   }
}
