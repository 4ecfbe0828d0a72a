package com.velviria.bountycommunity.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/** The server's answer for a page of a question's answers, or of one answer's replies. */
public class QuestionCommentListResBean implements Serializable {
    private int code;
    private String msg;
    private Data data;

    public int getCode() { return code; }
    public String getMsg() { return msg; }
    public Data getData() { return data; }

    public static class Data implements Serializable {
        private List<QuestionCommentSingleData> list = new ArrayList<>();

        public List<QuestionCommentSingleData> getList() { return list; }
    }
}
