package oms.mmc.fortunetelling.independent.ziwei;

/** The natal chart's share sound ended: its player is released. */
public class MingPanShareCompletionListener extends ShareCompletionListener {

    public MingPanShareCompletionListener(MingPanActivity activity) {
        super(() -> { });
    }
}
