/*
 * Maps a Gson result item with title, description lines and score. Score stays -1 when the JSON
 * omits it.
 */
package com.velviria.lib.jieyizhuanqu.bean;

import com.google.gson.annotations.SerializedName;

public class ResultData {

   @SerializedName("title")
   private String Title;

   @SerializedName("description")
   private String[] Description;

   @SerializedName("score")
   int Score = -1;

   public String getTitle() {
      return Title;
   }

   public String[] getDescription() {
      return Description;
   }

   public int getScore() {
      return Score;
   }
}
