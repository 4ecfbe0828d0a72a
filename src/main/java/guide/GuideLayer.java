package guide;

/** A guide laid over a screen (GuideHelper.showGuide); its listener hears when the user takes it away. */
public interface GuideLayer {
    interface OnDismissListener {
        void onDismiss();
    }
}
