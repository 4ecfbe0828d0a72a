package cbghelper;

import android.app.Activity;

import java.lang.ref.WeakReference;

import oms.mmc.util.ImageSaver;
import repository.GoodsRepository;

/**
 * What the treasure shop's home was opened for (its ext_data): the goods are loaded from the shop's server and the
 * listener is told once they are kept; {@link #COUPON} (its coupon tapped) opens the VIP page, where it is used.
 */
public class Describable {
    public static final int COUPON = 23;

    public interface OnDataChangedListener {
        void onDataChanged();
    }

    private static final Describable INSTANCE = new Describable();
    private OnDataChangedListener listener;
    private WeakReference<Activity> attached = new WeakReference<>(null);

    public static Describable getInstance() {
        return INSTANCE;
    }

    public void setOnDataChangedListener(OnDataChangedListener listener) {
        this.listener = listener;
    }

    /** The screen the listener belongs to: goods that arrive after it closed are not handed on. */
    public void attach(Activity activity) {
        attached = new WeakReference<>(activity);
    }

    public void handle(final Activity activity, int extData) {
        if (extData == COUPON) {
            VipManager.getInstance(activity).getProvider().openVip(activity, "coupon");
            return;
        }
        GoodsRepository.getInstance(activity).load(activity, new Runnable() {
            @Override
            public void run() {
                Activity screen = attached.get();
                if (listener != null && screen != null && !ImageSaver.isActivityFinished(screen)) {
                    listener.onDataChanged();
                }
            }
        });
    }

    /** After sign-in the shop's goods are the user's: they are loaded again. */
    public void handleAfterLogin(Activity activity, int extData, boolean fromLogin) {
        handle(activity, extData);
    }
}
