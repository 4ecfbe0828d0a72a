// Stand-in for the data binding runtime (androidx.databinding:databinding-runtime, an AAR served only by Google Maven): the members the app and its binding classes call.
package androidx.databinding;

public interface DataBindingComponent {
}
