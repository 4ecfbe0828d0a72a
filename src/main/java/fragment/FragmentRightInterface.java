package fragment;

/** A page fragment that takes its host's activity results and back key (handleBack). */
public interface FragmentRightInterface {
    boolean handleBack();
}
