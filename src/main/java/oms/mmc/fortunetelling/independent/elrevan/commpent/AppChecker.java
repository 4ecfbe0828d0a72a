package oms.mmc.fortunetelling.independent.elrevan.commpent;

/** An application that chooses how the 流月 page offers its pay: the pay-type chooser or the plain month dialog. */
public interface AppChecker {
    boolean usePayTypeDialog();
}
