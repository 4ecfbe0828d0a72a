package oms.mmc.ziwei.model;

/** The master's 开运方法 for a chart: who gives it (name), its heading and its text. */
public class KaiYunInfo {
    private final String name;
    private final String title;
    private final String content;

    public KaiYunInfo(String name, String title, String content) {
        this.name = name;
        this.title = title;
        this.content = content;
    }

    public String getName() {
        return name;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }
}
