/*
 * Maps a JSON payload onto nested Gson beans: a module name, a source block for the requesting
 * app, channel and platform, and a subject whose content list holds one entry per person with
 * birth data and that person's services. Gson fills the private fields directly through the
 * @SerializedName keys, so the snake_case JSON names must match the payload, not the Java field
 * names. The getters and setters only read and replace references, and nothing is copied or
 * validated. Any key missing from the JSON leaves its field null. The outer bean and its nested
 * beans down to ServiceBean implement Serializable, so the tree can be written out as one object.
 */
package com.talvavan.elrevan.lib.system.v3pay.bean;

import java.io.Serializable;
import java.util.List;

import com.google.gson.annotations.SerializedName;

/**
 * Root of the tree. Gson sets these three references and the getters return them as they are, so
 * callers must null-check source and subject before reading deeper.
 */
public class ContentDataBean implements Serializable {

    /**
     * 模块名称
     */
    @SerializedName("module")
    private String module;
    /**
     * 头部信息
     */
    @SerializedName("source")
    private SourceBean source;

    /**
     * 数据主体
     */
    @SerializedName("subject")
    private SubjectBean subject;

    /**
     * Header block of the payload. Its three string fields come from app_id, channel and platform,
     * and this class does nothing else with them.
     */
    public static class SourceBean implements Serializable {
        /**
         * 来源应用
         */
        @SerializedName("app_id")
        private String appId;
        /**
         * 来源服务
         */
        @SerializedName("channel")
        private String channel;
        /**
         * 请求设备
         */
        @SerializedName("platform")
        private String platform;

        public String getAppId() {
            return appId;
        }

        public String getChannel() {
            return channel;
        }

        public String getPlatform() {
            return platform;
        }

        public void setAppId(String appId) {
            this.appId = appId;
        }

        public void setChannel(String channel) {
            this.channel = channel;
        }

        public void setPlatform(String platform) {
            this.platform = platform;
        }
    }

    /**
     * Body of the payload: a name plus the ordered content list. Gson builds the list as
     * ContentBean objects, and it stays null rather than empty when the key is absent.
     */
    public static class SubjectBean implements Serializable {

        @SerializedName("name")
        private String name;

        @SerializedName("content")
        private List<ContentBean> content;


        /**
         * One person entry. Birthday, calendar type and hour stay as raw strings, so any parsing
         * happens in the caller. Gender and time_zone_diff use boxed Integer, so an absent key can
         * be told apart from zero.
         */
        public static class ContentBean implements Serializable {

            /**
             * 姓名
             */
            @SerializedName("name")
            private String name;

            /**
             * 出生时间
             */
            @SerializedName("birthday")
            private String birthday;


            /**
             * 历法类型
             */
            @SerializedName("calendar_type")
            private String calendarType;


            /**
             * 出生时辰
             */
            @SerializedName("default_hour")
            private String defaultHour;

            /**
             * 性别
             */
            @SerializedName("gender")
            private Integer gender;

            /**
             * 时区
             */
            @SerializedName("time_zone_diff")
            private Integer timeZoneDiff;


            /**
             * 数据
             */

            @SerializedName("services")
            private List<ServiceBean> services;

            public String getBirthday() {
                return birthday;
            }

            public String getCalendarType() {
                return calendarType;
            }

            public String getDefaultHour() {
                return defaultHour;
            }

            public Integer getGender() {
                return gender;
            }

            public String getName() {
                return name;
            }

            public List<ServiceBean> getServices() {
                return services;
            }

            public Integer getTimeZoneDiff() {
                return timeZoneDiff;
            }


            public void setBirthday(String birthday) {
                this.birthday = birthday;
            }

            public void setCalendarType(String calendarType) {
                this.calendarType = calendarType;
            }

            public void setDefaultHour(String defaultHour) {
                this.defaultHour = defaultHour;
            }

            public void setGender(Integer gender) {
                this.gender = gender;
            }


            public void setName(String name) {
                this.name = name;
            }

            public void setServices(List<ServiceBean> services) {
                this.services = services;
            }

            public void setTimeZoneDiff(Integer timeZoneDiff) {
                this.timeZoneDiff = timeZoneDiff;
            }


            /**
             * Entry in a person's services list. Unlike the other beans, its field is public; Gson
             * fills it from the service key.
             */
            public static class ServiceBean implements Serializable {
                /**
                 * 服务名称
                 */
                @SerializedName("service")
                public String service;

                public DetailBean getServiceDetail() {
                    return null;
                }

                public String getService() {
                    return service;
                }

                public static class DetailBean {

                }
            }

        }


        public List<ContentBean> getContent() {
            return content;
        }

        public String getName() {
            return name;
        }


        public void setContent(List<ContentBean> content) {
            this.content = content;
        }

        public void setName(String name) {
            this.name = name;
        }
    }

    public String getModule() {
        return module;
    }

    public SourceBean getSource() {
        return source;
    }

    public SubjectBean getSubject() {
        return subject;
    }

    public void setModule(String module) {
        this.module = module;
    }

    public void setSource(SourceBean source) {
        this.source = source;
    }

    public void setSubject(SubjectBean subject) {
        this.subject = subject;
    }
}
