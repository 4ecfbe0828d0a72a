/*
 * Wires this edition's services into the app's startup and answers the base application's hooks
 * for it. BaseElreVanApplication.onCreate runs initVersionManagers, so the super.onCreate call
 * here registers the pay and main UI version managers before the SDK, logger and push setup that
 * follow. The overrides report that the Weixin row is hidden, read the market channel from
 * manifest meta-data, open the treasury screen, and show updates in a dialog that cannot be
 * dismissed. Push registration happens both in onCreate and in initPush.
 */
package oms.mmc.fortunetelling.independent.elrevan;

import android.app.Activity;
import android.content.Context;

import com.velviria.base.sdk.SdkInitializer;
import com.velviria.push.core.MMCPushAgent;
import pushhandle.MsgHandler;
import com.umeng.message.PushAgent;
import com.umeng.update.UpdateResponse;

import oms.mmc.util.AppLog;
import oms.mmc.util.AppUtil;
import oms.mmc.util.FyLogger;
import oms.mmc.fortunetelling.fate.elrevan2014.library.R;
import oms.mmc.fortunetelling.gm.treasury.BaoKuActivity;
import oms.mmc.fortunetelling.independent.elrevan.commpent.BaseElreVanApplication;
import oms.mmc.version.VersionManagerRegistry;
import payment.PayVersionManager;
import oms.mmc.widget.UpdateDialog;

public class ElreVanApplication extends BaseElreVanApplication {

    int[] guideImageIds = new int[] {
            R.drawable.elrevan_plug_new_guide_01,
            R.drawable.elrevan_plug_new_guide_02,
            R.drawable.elrevan_plug_new_guide_03,
            R.drawable.elrevan_plug_new_guide_04,
            R.drawable.elrevan_plug_new_guide_05
    };
    int[] tabImageIds = new int[]{
            R.drawable.elrevan_plug_nor,
            R.drawable.elrevan_plug_sel,
    };

    @Override
    public final boolean isWeixinHidden() {
        return true;
    }

    @Override
    protected final void initVersionManagers() {
        // Runs the base registrations first. The base method is empty, so only the two keys below
        // end up in the shared registry.
        super.initVersionManagers();
        VersionManagerRegistry manager = this.versionRegistry;
        // Other code fetches these managers from versionRegistry by these exact key strings, so
        // renaming a key breaks those lookups.
        manager.register("pay_version_manager_key", PayVersionManager.class);
        manager.register("main_ui_version_manager_key", MainUiVersionManager.class);
    }

    @Override
    public final void openBaoKu(Activity activity) {
        BaoKuActivity.start(activity);
    }

    @Override
    public final void initPush() {
        // Registers with the package name before the base initPush runs. The base initPush does
        // nothing.
        MMCPushAgent.getInstance().register(getApplicationContext(), getPackageName());
        super.initPush();
    }

    @Override
    public final void showUpdate(Context context, UpdateResponse updateResponse) {
        UpdateDialog dialog = new UpdateDialog(context);
        dialog.setUpdateResponse(updateResponse);
        // Makes the dialog non-cancelable, so back or an outside tap cannot close it. The user
        // must answer through the UpdateListener, which is given this application.
        dialog.cancelable = false;
        dialog.setListener(new UpdateListener(this));
        dialog.alertDialog.show();
    }

    @Override
    public final String getChannel() {
        // Returns the value of the "UMENG_CHANNEL" meta-data entry from the manifest.
        return AppUtil.getMetaValue(this, "UMENG_CHANNEL");
    }

    @Override
    public void onCreate() {
        // Must come first. The base onCreate calls initVersionManagers, which fills
        // versionRegistry.
        super.onCreate();
        SdkInitializer.init(this);
        // Makes FyLogger's debug output follow the same AppLog.isDebug flag used for push debug
        // mode below.
        FyLogger.setDebug(AppLog.isDebug);

        // Umeng推送
        MMCPushAgent.getInstance();

        String umengToken = MMCPushAgent.getInstance().getUmengToken(getApplicationContext());
        String entryClass = null;
        MsgHandler handler = MMCPushAgent.getInstance().getCustomerMagHandler();
        // Registers with a null entry class here, then again with the package name at the end of
        // this method.
        MMCPushAgent.getInstance().register(getApplicationContext(), entryClass);
        Context context = getApplicationContext();
        boolean isDebug = AppLog.isDebug;
        PushAgent mPushAgent = PushAgent.getInstance(context);
        mPushAgent.setDebugMode(isDebug);
        MMCPushAgent.getInstance().register(getApplicationContext(), getPackageName());


    }


}
