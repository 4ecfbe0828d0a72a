/*
 * Models a host-table JSON response for Gson. It holds a code string, a message, and a data object
 * whose list maps groups of forward domains to one target domain. Each field is bound to its JSON
 * key by SerializedName, so renaming a Java field does not change the wire format.
 */
package com.lzy.okgo.model;

import java.io.Serializable;
import java.util.List;

import com.google.gson.annotations.SerializedName;

public class MMCHostBean implements Serializable {

    /**
     * Kept as a string; MMCHostManage treats only the exact value "200" as success.
     */
    @SerializedName("code")
    private String code;

    @SerializedName("data")
    private MMCHostListData data;

    @SerializedName("msg")
    private String msg;

    public static class MMCHostListData implements Serializable {

        /**
         * Null when the JSON has no list key, so readers must check it before iterating.
         */
        @SerializedName("list")
        private List<MMCHostData> list;

        public static class MMCHostData implements Serializable {

            /**
             * Domains searched for inside URLs; each one found is replaced by targetDomain.
             */
            @SerializedName("forward_domains")
            private List<String> forwardDomains;

            /**
             * Replacement domain for every entry in forwardDomains; an empty value leaves the URL
             * unchanged.
             */
            @SerializedName("target_domain")
            private String targetDomain;

            public List<String> getForwardDomains() {
                return forwardDomains;
            }

            public String getTargetDomain() {
                return targetDomain;
            }

            public void setForwardDomains(List<String> forwardDomains) {
                this.forwardDomains = forwardDomains;
            }

            public void setTargetDomain(String targetDomain) {
                this.targetDomain = targetDomain;
            }
        }

        public List<MMCHostData> getList() {
            return list;
        }

        public void setList(List<MMCHostData> list) {
            this.list = list;
        }
    }

    public String getCode() {
        return code;
    }

    public MMCHostListData getData() {
        return data;
    }

    public String getMsg() {
        return msg;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setData(MMCHostListData data) {
        this.data = data;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
