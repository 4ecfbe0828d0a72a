package zi;

/** Marks a screen that sets up its own action bar (the toolbar of its layout). */
public interface ActionBarCallback {
}
