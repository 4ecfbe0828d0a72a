// Stand-in for the support library class that SmartRefreshLayout (io.github.scwang90 2.1.0, built on the support
// library) names; Gradle's Jetifier would point it at AndroidX's, which it is.
package android.support.v4.view;

public interface ScrollingView extends androidx.core.view.ScrollingView {
}
