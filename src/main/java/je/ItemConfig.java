package je;

/**
 * A list adapter's config: which row view types stay pinned at the top as the list scrolls.
 */
public interface ItemConfig {
    boolean isStickyViewType(int viewType);
}
