// Stand-in for the support library's NestedScrollingParent, which SmartRefreshLayout (io.github.scwang90 2.1.0)
// implements; Gradle's Jetifier would point it at AndroidX's, whose members it has.
package android.support.v4.view;

public interface NestedScrollingParent extends androidx.core.view.NestedScrollingParent {
}
