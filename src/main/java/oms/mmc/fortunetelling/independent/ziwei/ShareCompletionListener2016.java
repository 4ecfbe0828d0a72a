package oms.mmc.fortunetelling.independent.ziwei;

/** The 2016 reading's share sound ended: its player is released and the page may share again. */
public class ShareCompletionListener2016 extends ShareCompletionListener {
    public ShareCompletionListener2016(LiuNianDetailActivity2016 activity) {
        super(() -> activity.sharing = false);
    }
}
