// Stand-in for the data binding runtime (androidx.databinding:databinding-runtime, an AAR served only by Google Maven): the members the app and its binding classes call.
package androidx.databinding;

/** A value that tells its listeners when it is set to another value. */
public class ObservableField<T> extends BaseObservable {
    private T value;

    public ObservableField() {
    }

    public ObservableField(T value) {
        this.value = value;
    }

    public T get() {
        return value;
    }

    public void set(T value) {
        if (value != this.value) {
            this.value = value;
            notifyChange();
        }
    }
}
