package config;

/** The keys of the pages that load their server-configured content (MainPageLoader). */
public final class PageConfig {
    public static final String PAGE_FU = "dadefuyun";

    private PageConfig() {
    }
}
