package geju;

/** Two texts of one section shown together: the main stars' and the 四化's. */
public class SectionPair {
    public final CharSequence first;
    public final CharSequence second;

    public SectionPair(CharSequence first, CharSequence second) {
        this.first = first;
        this.second = second;
    }
}
