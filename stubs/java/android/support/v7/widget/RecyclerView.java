// Stand-in for the support library class that SmartRefreshLayout (io.github.scwang90 2.1.0, built on the support
// library) names; Gradle's Jetifier would point it at AndroidX's, which it is.
package android.support.v7.widget;

public class RecyclerView extends androidx.recyclerview.widget.RecyclerView {
    public RecyclerView(android.content.Context context) {
        super(context);
    }
}
