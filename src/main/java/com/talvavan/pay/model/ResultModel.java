package com.talvavan.pay.model;

import java.io.Serializable;
import java.util.List;

/**
 * A page of items from the pay/order service (orders, records, channels, products).
 */
public class ResultModel<T> implements Serializable {
    private List<T> list;
    private Meta meta;

    public List<T> getList() {
        return list;
    }

    public void setList(List<T> list) {
        this.list = list;
    }

    public Meta getMeta() { return meta; }
    public void setMeta(Meta meta) { this.meta = meta; }

    /** The paging of a list answer: meta.page.total_page. */
    public static class Meta implements Serializable {
        private Page page;

        public Page getPage() { return page; }
        public void setPage(Page page) { this.page = page; }
    }

    public static class Page implements Serializable {
        @com.google.gson.annotations.SerializedName("total_page")
        private int totalPage;

        /** The number of items over all pages. */
        private int total;

        public int getTotal() { return total; }
        public void setTotal(int total) { this.total = total; }

        public int getTotalPage() { return totalPage; }
        public void setTotalPage(int totalPage) { this.totalPage = totalPage; }
    }
}
