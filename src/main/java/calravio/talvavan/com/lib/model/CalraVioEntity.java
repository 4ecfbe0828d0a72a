package calravio.talvavan.com.lib.model;

/** The 测算 page's server-configured entries. */
public class CalraVioEntity {

    /** One entry (a material): its title, picture, and what a tap opens (action with its content and extend info). */
    public static class MaterialBean {
        private String title;
        private String img_url;
        private String action;
        private String content;
        private String extend_info;

        public String getTitle() { return title; }
        public String getImg_url() { return img_url; }
        public String getAction() { return action; }
        public String getContent() { return content; }
        public String getExtend_info() { return extend_info; }
    }
}
