package delegate;

/**
 * Keeps a screen's extras.
 */
public interface ExtraDelegate extends ExtrasSetter {
}
