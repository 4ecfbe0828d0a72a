package check;

/** Argument checks. */
public final class NullCheckUtil {
    private NullCheckUtil() {
    }

    /** Throws NullPointerException when {@code value} is null. */
    public static <T> T checkNotNull(T value) {
        if (value == null) {
            throw new NullPointerException();
        }
        return value;
    }
}
