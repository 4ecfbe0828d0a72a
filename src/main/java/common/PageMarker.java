package common;

/** Marks a fragment that is a page of its own. */
public interface PageMarker {
}
