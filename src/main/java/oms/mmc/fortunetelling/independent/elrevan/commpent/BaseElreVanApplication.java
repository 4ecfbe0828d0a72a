package oms.mmc.fortunetelling.independent.elrevan.commpent;

import android.app.Activity;
import android.content.Context;

import com.umeng.update.UpdateResponse;

import oms.mmc.app.MMCApplication;
import oms.mmc.fortunetelling.fate.elrevan2014.library.R;
import oms.mmc.version.VersionManagerRegistry;

/**
 * Defaults for subclasses: the Weixin row is shown, and push and BaoKu do nothing.
 */
public class BaseElreVanApplication extends MMCApplication {
    public int[] guideImages = new int[] {
            R.drawable.elrevan_plug_new_guide_01,
            R.drawable.elrevan_plug_new_guide_02,
            R.drawable.elrevan_plug_new_guide_03,
            R.drawable.elrevan_plug_new_guide_04,
            R.drawable.elrevan_plug_new_guide_05
    };

    public void initPush() {
    }
    public int[] tabImages = new int[]{
            R.drawable.elrevan_plug_nor,
            R.drawable.elrevan_plug_sel,
    };

    public boolean isWeixinHidden(){
        // false makes SettingActivity show the Weixin row and attach its listener.
        return false;
    }

    /** The edition's version managers by key (initVersionManagers registers them at start). */
    public final VersionManagerRegistry versionRegistry = new VersionManagerRegistry();

    @Override
    public void onCreate() {
        super.onCreate();
        initVersionManagers();
    }

    protected void initVersionManagers() {
    }

    /** A newer version found by the update service: an edition shows it (here nothing is shown). */
    public void showUpdate(Context context, UpdateResponse updateResponse) {
    }

    /** The market channel the edition was published in (none here). */
    public String getChannel() {
        return null;
    }

    /**
     * Does nothing here, so the BaoKu row stays inert unless a subclass overrides this.
     */
    public void openBaoKu(Activity activity) {
    }

    /** Whether the whole app is bought: this edition sells its readings one by one, so it is not. */
    public boolean isPaid() {
        return false;
    }

}
