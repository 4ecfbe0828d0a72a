package com.velviria.lib.jieyizhuanqu.bean;

import m5.c_2;

public class ResultData {

   @c_2("title")
   private String Title;

   @c_2("description")
   private String[] Description;

   /**
    * Starts at -1, which getScore returns until a value is assigned.
    */
   @c_2("score")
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
