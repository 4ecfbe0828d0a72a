/*
 * Builds an error code and message from a failed response body read as JSON. It starts from code
 * -1 and a default network-error message, and keeps those values when the body is missing or is
 * not valid JSON.
 */
package com.lzy.okgo.utils;

import android.text.TextUtils;

import org.json.JSONObject;

import net.sydalor.CallbackResult;

public class HttpErrorUtil {

    /**
     * Global switch read on every call; it only changes which message key is tried first.
     */
    public static boolean isEnglish = false;

    public static ErrorInfo getErrorInfo(CallbackResult<?> response) {
        ErrorInfo info = new ErrorInfo();
        info.setCode(-1);
        info.setMsg("网络错误，请稍后重试");
        // Any failure, such as a null response, null body or non-JSON text, is caught here and the
        // defaults are returned.
        try {
            String errorBodyStr = response.getResponse().body().string();
            JSONObject errorObj = new JSONObject(errorBodyStr);
            // optInt gives 0 when the key is absent, so a body like {"msg":"x"} yields code 0
            // rather than -1.
            int code = errorObj.optInt("code");
            if (code != -1) {
                info.setCode(code);
            }
            // The first non-empty key wins. For {"tips":"A","msg":"B"} the result is "A" by
            // default and "B" when isEnglish is set.
            String[] msgKeyInfo = new String[]{"tips", "msg", "message"};
            if (isEnglish) {
                msgKeyInfo = new String[]{"msg", "tips", "message"};
            }
            for (int i = 0; i < msgKeyInfo.length; i++) {
                String msgKey = msgKeyInfo[i];
                String msgStr = errorObj.optString(msgKey);
                if (!TextUtils.isEmpty(msgStr)) {
                    info.setMsg(msgStr);
                    break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return info;
    }

    /**
     * Setters return this so code and message can be chained.
     */
    public static class ErrorInfo {
        private int code;
        private String msg;

        public int getCode() {
            return code;
        }

        public String getMsg() {
            return msg;
        }

        public ErrorInfo setCode(int code) {
            this.code = code;
            return this;
        }

        public ErrorInfo setMsg(String msg) {
            this.msg = msg;
            return this;
        }
    }
}
