package api;

/** A page that loads its content when it is first shown. */
public interface LazyLoadable {
    void onLazyLoad();
}
