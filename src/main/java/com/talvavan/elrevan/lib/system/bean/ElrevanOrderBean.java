package com.talvavan.elrevan.lib.system.bean;

import java.util.ArrayList;
import java.util.List;

/** The order server's page of a user's (else a device's) paid orders. */
public class ElrevanOrderBean {
    private int status;
    private ContentBean content;

    public int getStatus() { return status; }
    public ContentBean getContent() { return content; }

    public static class ContentBean {
        private int current_page;
        private int total_page;
        private List<ListsBean> lists = new ArrayList<>();

        public int getCurrent_page() { return current_page; }
        public int getTotal_page() { return total_page; }
        public List<ListsBean> getLists() { return lists; }

        /** One order: its id, what was bought, when it was paid and the kind of goods (importtype). */
        public static class ListsBean {
            private String orderid;
            private String productname;
            private String paytime;
            private String importtype;

            public String getOrderid() { return orderid; }
            public String getProductname() { return productname; }
            public String getPaytime() { return paytime; }
            public String getImporttype() { return importtype; }
        }
    }
}
