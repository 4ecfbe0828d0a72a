/*
 * Bound service that handles login and logout broadcasts for this app and runs the user-data sync.
 * onBind creates a SyncBinder and registers loginReceiver, so broadcasts are handled only after a
 * client has bound. Clients use the binder to install preSyncTask, postSyncTask and afterLoginTask
 * hooks, which the service runs around the sync request. A login broadcast of type 1 or 3 with a
 * logged-in account starts the sync, reports the device, notifies the partner and MingDeng, and
 * stores the account in LoginStateStore. Type 2 clears the session and the stored login fields,
 * and every sync result ends with broadcastRefresh so screens reload person and subscription data.
 */
package com.talvavan.elrevan.lib.system.service;

import account.AccountHelper;
import com.wz.platform.home.util.LoginSyncHelper;
import loginstate.LoginStateStore;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import callback.JsonCallback;

import com.talvavan.mingdeng.MingDengService;
import com.talvavan.elrevan.lib.system.repository.network.NetworkClient;
import com.lzy.okgo.model.HttpParams;

import net.sydalor.CallbackResult;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import oms.mmc.fortunetelling.fate.elrevan2014.library.R;
import oms.mmc.fortunetelling.independent.elrevan.util.EventLogger;
import oms.mmc.fortunetelling.independent.elrevan.util.StatParams;

import org.json.JSONException;
import org.json.JSONObject;

import oms.mmc.util.DeviceIdHelper;
import oms.mmc.util.FyLogger;

import user.UserSession;

/**
 * Service用来处理用户资料同步和登录回调相关问题
 *
 */

public class ElrevanSyncService extends Service {
    /**
     * Hooks set through SyncBinder; each may be null and is checked before it runs. preSyncTask
     * runs at the start of startSync, postSyncTask runs on every result of the sync request, and
     * afterLoginTask runs from finishLoginFlow when the sync does not end with status ok.
     */
    public Runnable preSyncTask;
    public Runnable postSyncTask;
    public Runnable afterLoginTask;

    /**
     * A broadcast is ignored unless its talvavan_login_pkg extra equals this app's package name,
     * so a missing or empty extra is dropped. The talvavan_login_type extra defaults to 0, which
     * matches no branch and does nothing.
     */
    public BroadcastReceiver loginReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent == null) {
                return;
            }
            String packageName = intent.getStringExtra("talvavan_login_pkg");
            if (TextUtils.isEmpty(packageName) || !packageName.equals(context.getPackageName())) {
                return;
            }
            int type = intent.getIntExtra("talvavan_login_type", 0);
            AccountHelper accountHelper = AccountHelper.getInstance();
            // Types 1 and 3 share the login path, but it runs only when AccountHelper already
            // reports a login; otherwise the broadcast has no effect.
            if (type == 1 || type == 3) {
                boolean loginSuccess = accountHelper.isLogin();
                new StringBuilder().append("Marlo 登录成功的处理  ").append(loginSuccess);
                if (loginSuccess) {
                    // The steps run in this order on the receiver's thread. notifyPartnerLogin
                    // passes true here, because it reads the same AccountHelper flag this branch
                    // has just checked. saveLoginInfo comes last and reads the token, user id and
                    // user-center id from AccountHelper at that moment.
                    startSync();             // 开始同步
                    prepareLoginState();     // 准备登录状态
                    checkDeviceStatus();     // 提交设备信息
                    notifyPartnerLogin(context); // 通知登录状态变化
                    syncMingdengLogin(context);
                    saveLoginInfo(context);
                }
            } else if (type == 2) {
                // 退出登录
                broadcastRefresh();        // 刷新人物数据
                // clearSessionCache runs before notifyPartnerLogin, so the partner callback is
                // reached through UserSession after its clear(). The flag it passes is
                // AccountHelper's login state at that moment.
                clearSessionCache();       // 清除用户缓存
                notifyPartnerLogin(context);   // 通知登录状态变化
                clearUserData(context);       // 清除数据
                LoginSyncHelper.INSTANCE.clearLogin();    // 清除登录配置
            }
        }
    };

    /**
     * Binder returned from onBind. Its setters replace the service's hook fields directly, and
     * passing null removes a hook; a hook stays in place until it is replaced.
     */
    public class SyncBinder extends Binder {
        // 同步结束
        public void setPostSyncTask(@Nullable Runnable task) {
            postSyncTask = task;
        }

        // 执行同步
        public void startSync() {
            // The qualified call reaches the outer service's startSync; an unqualified startSync()
            // here would call this binder method itself.
            ElrevanSyncService.this.startSync();
        }

        // 结束流程
        public void setAfterLoginTask(@Nullable Runnable task) {
            afterLoginTask = task;
        }

        // 准备同步
        public void setPreSyncTask(@Nullable Runnable task) {
            preSyncTask = task;
        }

    }

    public SyncBinder binder;

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        binder = new SyncBinder();
        IntentFilter filter = new IntentFilter();
        filter.addAction("mmc.talvavan.login.action");
        // RECEIVER_NOT_EXPORTED keeps other apps from delivering to this receiver, and the filter
        // admits only the action mmc.talvavan.login.action.
        ContextCompat.registerReceiver(this, loginReceiver, filter, ContextCompat.RECEIVER_NOT_EXPORTED);
        return binder;
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public void onDestroy() {
        if (loginReceiver != null) {
            // Unregistering pairs with the registration in onBind. NetworkClient is then asked to
            // cancel the requests associated with this service before it is torn down.
            unregisterReceiver(loginReceiver);
        }
        NetworkClient.getInstance().cancelRequests(this);
        super.onDestroy();
    }

    /**
     * 通知登录状态变化
     */
    public final void notifyPartnerLogin(Context context) {
        // Does nothing unless a callback is registered on UserSession. It passes AccountHelper's
        // current login flag, so the same method serves both the login and the logout paths.
        if (UserSession.getInstance().getCallback() != null) {
            UserSession.getInstance().getCallback().onLoginStateChanged(AccountHelper.getInstance().isLogin());
        }
    }

    /**
     * 保存登录的用户信息到本地
     */
    public final void saveLoginInfo(Context context) {
        // Copies the account from AccountHelper into LoginStateStore: the login flag set to true,
        // then the user id, token and user-center id. AccountHelper must hold user info, because
        // the user-center id is read from getUserInfo() directly.
        LoginSyncHelper.INSTANCE.syncLogin();
        LoginStateStore.Companion.getInstance(context).setLogin(true);
        LoginStateStore.Companion.getInstance(context).setUserId(AccountHelper.getInstance().getUserId());
        LoginStateStore.Companion.getInstance(context).setToken(AccountHelper.getInstance().getToken());
        LoginStateStore.Companion.getInstance(context).setUserCenterId(AccountHelper.getInstance().getUserInfo().getUserCenterId());
    }

    /**
     * 准备登录状态，当前无处理
     */
    public final void prepareLoginState() {

    }


    /**
     * 提交设备信息
     */
    public final void checkDeviceStatus() {
        // user_id is added only when the account is logged in and has a non-empty user id;
        // device_id is always sent.
        HttpParams params = new HttpParams();
        if (AccountHelper.getInstance().isLogin() && !TextUtils.isEmpty(AccountHelper.getInstance().getUserInfo().getUserId())) {
            params.put("user_id", AccountHelper.getInstance().getUserInfo().getUserId());
        }
        params.put("device_id", DeviceIdHelper.getDeviceSn(getApplicationContext()));
        // The request runs on the io scheduler and results are observed on the main thread. A
        // failed request only logs its message through FyLogger, so the report's outcome never
        // affects the login flow.
        NetworkClient.getInstance().reportDevice(this, params)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(@NonNull Disposable disposable) throws Exception {
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(String s) {
                        new StringBuilder().append("Marlo result:").append(s);
                        JSONObject object = null;
                        try {
                            object = new JSONObject(s);
                            // getString throws JSONException when code is absent, and the catch
                            // below handles it.
                            String code = object.getString("code");
                            boolean available = "200".equals(code);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        FyLogger.e("ElrevanSyncService", "Marlo throwable:" + e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    public final void syncMingdengLogin(Context context) {
        MingDengService.getInstance().login(context);
    }

    /**
     * 开始同步
     */
    public final void startSync() {
        if (null != preSyncTask) {
            // preSyncTask runs synchronously on the caller's thread, before the start toast and
            // the request.
            preSyncTask.run();
        }
        Toast.makeText(getApplicationContext(), R.string.elrevan_toast_tips_start_sync, Toast.LENGTH_SHORT).show();

        // Both callbacks run postSyncTask first and broadcastRefresh last. finishLoginFlow, which
        // logs a failure event and runs afterLoginTask, is reached on a request error, on any
        // status other than ok, and on a body that cannot be parsed. Only status ok logs the
        // success event instead.
        NetworkClient.getInstance().syncUserData(this)
                .execute(new JsonCallback<String>(String.class) {
                    @Override
                    public void onError(CallbackResult<String> response) {
                        super.onError(response);
                        int code = response.getCode();
                        String msg = response.getMessage();
                        // The token-expired toast requires both code 401 and the exact message
                        // Unauthorized; a 401 with any other message shows no extra toast.
                        if (code == 401 && "Unauthorized".equals(msg)) {
                            Toast.makeText(getApplicationContext(),
                                    getString(R.string.elrevan_dialog_tips_toekn_un),
                                    Toast.LENGTH_SHORT).show();
                        }
                        if (null != postSyncTask) {
                            postSyncTask.run();
                        }
                        finishLoginFlow();
                        broadcastRefresh();
                    }

                    @Override
                    public void onSuccess(CallbackResult<String> response) {
                        if (null != postSyncTask) {
                            postSyncTask.run();
                        }
                        String result = response.getBody();
                        try {
                            JSONObject object = new JSONObject(result);
                            // For example, a body with status ok shows the success toast and logs
                            // the success event. A body with status fail goes to finishLoginFlow,
                            // and a body without status throws and also ends there.
                            String status = object.getString("status");
                            if ("ok".equals(status)) {
                                Toast.makeText(getApplicationContext(), R.string.elrevan_toast_tips_success_sync,
                                        Toast.LENGTH_SHORT).show();
                                // 同步成功
                                EventLogger.Companion.getInstance().onEvent(getApplicationContext(), StatParams.EVENT_SYNC_SUCCESS, StatParams.LABEL_SYNC_SUCCESS);
                            } else {
                                // 同步失败
                                finishLoginFlow();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            finishLoginFlow();
                        }
                        broadcastRefresh();
                    }
                });

        String token = AccountHelper.getInstance().getToken();
        // Separately from the sync request, the token is refreshed through UserSession whenever
        // AccountHelper holds a non-empty one. The listener ignores the result.
        if (!TextUtils.isEmpty(token)) {
            UserSession.getInstance().refreshToken(getApplicationContext(),
                    new UserSession.TokenRefreshListener() {
                        @Override
                        public void onResult(boolean data) {
                        }
                    });
        }
        // 2s后刷新
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // Runs 2000 ms after startSync, on the looper of the thread that called it; new
                // Handler() requires that thread to have a looper.
                LoginSyncHelper.INSTANCE.syncLogin();
            }
        }, 2000);
    }

    /**
     * 清除用户缓存
     */
    public final void clearSessionCache() {
        UserSession.getInstance().clear();
    }

    /**
     * 结束流程
     */
    public final void finishLoginFlow() {
        // Reached only from the sync failure paths, so the failure event is logged once per failed
        // sync, before afterLoginTask runs.
        EventLogger.Companion.getInstance().onEvent(getApplicationContext(), StatParams.EVENT_SYNC_FAIL, StatParams.LABEL_SYNC_FAIL);

        if (null != afterLoginTask) {
            afterLoginTask.run();
        }
    }

    /**
     * 发送刷新广播
     */
    public final void broadcastRefresh() {
        // Sends two broadcasts: talvavan_elrevan_refresh_person with talvavan_elrevan_login set to
        // true, then mmc.talvavan.elrevan.action.click with talvavan_elrevan_load_subs set to
        // true. Both set only an action and no target. This runs after every sync result and at
        // the start of logout.
        Intent intent = new Intent();
        intent.setAction("talvavan_elrevan_refresh_person");
        intent.putExtra("talvavan_elrevan_login", true);
        sendBroadcast(intent);

        Intent iSubForHour = new Intent();
        iSubForHour.setAction("mmc.talvavan.elrevan.action.click");
        iSubForHour.putExtra("talvavan_elrevan_load_subs", true);
        sendBroadcast(iSubForHour);
    }

    public final void clearUserData(Context context) {
        // Resets the fields that saveLoginInfo writes: the user id, token and user-center id
        // become empty strings and the login flag becomes false, after LoginSyncHelper.clearLogin.
        LoginSyncHelper.INSTANCE.clearLogin();
        LoginStateStore.Companion.getInstance(context).setUserId("");
        LoginStateStore.Companion.getInstance(context).setLogin(false);
        LoginStateStore.Companion.getInstance(context).setToken("");
        LoginStateStore.Companion.getInstance(context).setUserCenterId("");
    }
}
