/*
 * Gson model for a two-level list of tabs. The root holds CategoryBean tabs under the key list.
 * Each tab has a title, an id and its own list of DataBean entries, also under the key list, and
 * each entry has a title and a target string. All three classes are Serializable with fixed
 * serialVersionUID values.
 */
package com.wz.platform.belnetor.bean;

import java.io.Serializable;
import java.util.List;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

//万年历内容数据模型
public class ZeriTabData implements Serializable {
    /**
     * Java serialization checks this value on reading; changing it breaks instances serialized
     * earlier.
     */
    private static final long serialVersionUID = -2297008718095494804L;
    @Expose
    @SerializedName("list")
    private List<CategoryBean> list;

    public List<CategoryBean> getList() {
        return list;
    }

    public void setList(List<CategoryBean> list) {
        this.list = list;
    }

    public static class CategoryBean implements Serializable {
        private static final long serialVersionUID = -5381671743906591692L;

        /**
         * The field is named title but reads the JSON key category; only DataBean's title reads
         * the key title.
         */
        @SerializedName("category")
        @Expose
        private String title;//tab标题
        @SerializedName("id")
        @Expose
        private String id;//tab的id
        /**
         * Reuses the key list at this level too, here bound to the field data.
         */
        @SerializedName("list")
        @Expose
        private List<DataBean> data;

        public List<DataBean> getData() {
            return data;
        }

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public void setData(List<DataBean> data) {
            this.data = data;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public static class DataBean implements Serializable {
            private static final long serialVersionUID = 1371080632203296914L;
            @SerializedName("title")
            @Expose
            private String title;//每一项的标题
            /**
             * Kept as the raw string from JSON; nothing in this class parses it.
             */
            @SerializedName("target")
            @Expose
            private String target;//每一项的目标

            public String getTarget() {
                return target;
            }

            public String getTitle() {
                return title;
            }

            public void setTarget(String target) {
                this.target = target;
            }

            public void setTitle(String title) {
                this.title = title;
            }
        }
    }
}
