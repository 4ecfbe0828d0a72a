package adjustconfig;

/** The GM edition's Adjust app token (the maker's key is not in this build). */
public final class AdjustKeys {
    public static final String appToken = "";

    private AdjustKeys() {
    }
}
