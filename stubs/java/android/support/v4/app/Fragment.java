// Stand-in for the support library's Fragment (com.android.support, not on Maven Central), which
// arouter-compiler 1.5.2 looks up by name while it sorts @Route classes (Gradle's Jetifier would
// point it at androidx). Nothing in the app uses it.
package android.support.v4.app;

public class Fragment {
}
