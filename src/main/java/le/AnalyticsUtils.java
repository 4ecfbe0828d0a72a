package le;

/**
 * The helper of a list row's view, released when the row is recycled.
 */
public interface AnalyticsUtils {
    void recycle();
}
