package source;

/** Where an analytics event's page was opened from. */
public final class PageSource {
    /** A page opened with no source named. */
    public static final String DEFAULT_SOURCE = "default";

    private PageSource() {
    }
}
