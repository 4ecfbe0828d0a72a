package oms.mmc.fortunetelling.independent.elrevan.view;

/** Listens to a HidingScrollView's scrolling (setOnScrollListener). */
public interface ScrollListener {
}
