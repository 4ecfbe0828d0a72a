package com.velviria.lib.jieyizhuanqu.bean;

/** The 解疑 server's plain answer: its code (200 when done) and message. */
public class JieYiBaseCode {
    private int code;
    private String msg;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
