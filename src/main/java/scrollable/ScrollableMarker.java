package scrollable;

/** A view that the old list framework scrolls (a list or a scroll view). */
public interface ScrollableMarker {
}
