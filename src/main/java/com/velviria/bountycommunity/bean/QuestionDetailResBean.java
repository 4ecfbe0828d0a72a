/*
 * Wraps the detail response: a result code and message beside the QuestionDetailDataBean payload,
 * each exposed only through a getter.
 */
package com.velviria.bountycommunity.bean;

import java.io.Serializable;

/** The server's answer for a question's detail. */
public class QuestionDetailResBean implements Serializable {
    private int code;
    private String msg;
    private QuestionDetailDataBean data;

    public int getCode() { return code; }
    public String getMsg() { return msg; }
    public QuestionDetailDataBean getData() { return data; }
}
