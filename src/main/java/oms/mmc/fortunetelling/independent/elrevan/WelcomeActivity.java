/*
 * Shows the startup screen. It sets up the app, fixes which contact is current, starts loading the
 * contact list in the background, and checks every 500 ms until that load reports back. It then
 * opens the home screen or the login screen and finishes. The loading flag and the contacts list
 * are shared between the repository callbacks and continueStartup. The handler must be created in
 * onCreate before the first continueStartup call, because that call may post to it.
 */
package oms.mmc.fortunetelling.independent.elrevan;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import appinit.AppInitializer;

import com.talvavan.elrevan.lib.system.repository.network.ElreVanContactRepository;
import com.talvavan.elrevan.lib.system.ui.activity.home.ElreVanHomeActivity;
import analytics.Analytics;
import com.talvavan.elrevan.lib.system.data.contact.ContactStore;
import com.nostra13.universalimageloader.core.DefaultConfigurationFactory;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;


import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;

import kotlin.Unit;

import oms.mmc.app.BaseActionBarActivity;
import oms.mmc.fortunetelling.independent.elrevan.bean.ElrevanContact;
import oms.mmc.fortunetelling.independent.elrevan.provider.PayController;
import oms.mmc.fortunetelling.independent.elrevan.util.SplashHelper;

import router.LoginRouter;

import startup.StartupTask;

import task.TaskRunner;

import user.UserManager;

public class WelcomeActivity extends BaseActionBarActivity {


    public Handler handler = null;
    /**
     * Stays true until the repository calls either the success or the failure callback.
     * continueStartup keeps rescheduling itself while this is true.
     */
    public boolean loading = true;
    /**
     * Stays null if the load fails. finishWithContacts then falls back to the locally stored
     * contacts.
     */
    public List<ElrevanContact> contacts = null;
    /**
     * Posted again by each continueStartup call that finds loading still true. onDelayElapsed
     * skips the work once the activity is finishing.
     */
    public final Runnable startRunnable = this::onDelayElapsed;

    private void onDelayElapsed() {
        if (!isFinishing()) {
            continueStartup();
        }
    }
    private Unit onContactsLoaded(List<ElrevanContact> elrevanContacts) {
        loading = false;
        contacts = elrevanContacts;
        return null;
    }
    private Unit onContactsFailed() {
        loading = false;
        return null;
    }
    /**
     * No-op result for the repository's fourth callback.
     */
    public static Unit ignoreResult() {
        return null;
    }
    public final void openHome() {
        final Intent intent = new Intent(WelcomeActivity.this, ElreVanHomeActivity.class);
        // Both extras are passed on unchanged and may be null if the launching intent lacked them.
        intent.putExtra("main_yuncheng_person_ids", getIntent().getStringExtra("main_yuncheng_person_ids"));
        intent.putExtra(ElreVanHomeActivity.Companion.getActionContent(), getIntent().getStringExtra(ElreVanHomeActivity.Companion.getActionContent()));
        startActivity(intent);
    }

    /**
     * If the current contact is the example contact, it is replaced by the first stored contact
     * when one exists. Otherwise the example contact is deleted from the store, and the current
     * contact is set again to itself.
     */
    public final void ensureExampleContact() {
        String contactId = UserManager.getInstance().getCurrentContactId();
        if(contactId.equals("ELREVAN_EXAMPLE_CONATCT_ID")){
            List<ElrevanContact> elrevanContacts =ContactStore.getInstance().getContacts();
            if(elrevanContacts != null && elrevanContacts.size() > 0 && elrevanContacts.get(0) != null) {
                UserManager.getInstance().setCurrentContact(elrevanContacts.get(0));
            }
        }else{
            ContactStore.getInstance().deleteContact("ELREVAN_EXAMPLE_CONATCT_ID");
            ElrevanContact firstContact = UserManager.getInstance().getCurrentContact();
            if (firstContact != null) {
                UserManager.getInstance().setCurrentContact(firstContact);
            }
        }
    }

    /**
     * Routes in this order: a non-empty loaded list goes home, setting its first entry as current
     * only if no contact is current. Otherwise, a non-null first local contact becomes current and
     * the screen goes home. Otherwise the login screen opens. The activity finishes in every
     * branch unless it was already finishing.
     */
    public final void finishWithContacts(List<ElrevanContact> elrevanContacts) {
        if (isFinishing()) return;
        if (elrevanContacts != null && elrevanContacts.size() > 0) {
            if(UserManager.getInstance().getCurrentContact()==null) {
                UserManager.getInstance().setCurrentContact(elrevanContacts.get(0));
            }
            openHome();
        }else {
            List<ElrevanContact> localContacts = ContactStore.getInstance().getContacts();
            if (localContacts != null && localContacts.size() > 0 && localContacts.get(0) != null) {
                UserManager.getInstance().setCurrentContact(localContacts.get(0));
                openHome();
            } else {
                LoginRouter.Helper helper = LoginRouter.INSTANCE;
                helper.openLogin(this, helper.getDefaultMode(), false);
            }
        }
        finish();
    }

    public final void loadContacts() {
        // Passes success and failure callbacks that update the shared state, null as the third
        // argument, and a no-op as the fourth.
        ElreVanContactRepository.getContactList(contacts -> {
            onContactsLoaded(contacts);
            return null;
        }, () -> {
            onContactsFailed();
            return null;
        }, null, () -> {
            WelcomeActivity.ignoreResult();
            return null;
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //使用初始化
        AppInitializer.init(getApplicationContext());
        // Logs the startup event before the agreement check. Showing the agreement does not stop
        // the rest of startup.
        Analytics.trackEvent(this, "Startup", "启动图");
        if (!AgreementHelper.hasAgreed(this)) {
            AgreementHelper.showAgreement(this);
        }

        // Runs before loadContacts, so the example-contact cleanup is done before the list is
        // fetched.
        ensureExampleContact();
        loadContacts();

        TaskRunner.INSTANCE.post(new StartupTask());
        // Created before either continueStartup call, because continueStartup posts to it while
        // loading.
        handler = new Handler(getMainLooper());
        // When the launch carries action content, SDK setup, stats setup and payment preparation
        // are skipped, and routing starts at once.
        if (getIntent().getStringExtra(ElreVanHomeActivity.Companion.getActionContent()) != null) {
            continueStartup();
            return;
        }
        SplashHelper.initSdk(this);
        SplashHelper.initStat(this);
        PayController controller = PayController.getInstance(this);
        if (!controller.isReady()) {
            // Payment preparation runs on a pool from the image-loader factory with 5 threads,
            // minimum priority and FIFO order, so onCreate does not block on it.
            Executor executor = DefaultConfigurationFactory.createExecutor(5, Thread.MIN_PRIORITY, QueueProcessingType.FIFO);
            executor.execute(controller::prepare);
            if (executor instanceof ExecutorService) {
                // Lets the queued preparation finish, then the pool threads end.
                ((ExecutorService) executor).shutdown();
            }
        }
        continueStartup();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removing the pending runnable and all messages stops a queued check from routing after
        // the screen is destroyed.
        if (handler != null) {
            if (startRunnable != null) {
                handler.removeCallbacks(startRunnable);
            }
            handler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * For example, if the contacts arrive after 1.2 s, checks run at 0, 0.5, 1.0 and 1.5 s, and
     * routing happens at 1.5 s. There is no time limit: polling continues until a callback clears
     * loading or onDestroy removes the runnable.
     */
    public final void continueStartup() {
        if (!loading) {
            finishWithContacts(contacts);
        } else {
            handler.postDelayed(startRunnable,500);
        }
    }
}
