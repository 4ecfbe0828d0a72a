package delegate;

/**
 * A screen whose content view comes from its view delegate.
 */
public interface ExtrasListener extends ViewDelegate {
    ViewDelegate getViewDelegate();
}
