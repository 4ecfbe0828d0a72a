package adapter;

/** The adapter of a scrolling list of the old list framework (a RecyclerView adapter). */
public interface ScrollListAdapter {
}
