/*
 * Abstract lock-screen activity. On create it registers itself with ScreenLockActivityManager and
 * wraps setContentView with ScreenLockUIDelegate setup. It then loads the most recent ready push
 * record and hands it to the subclass. The record's import type goes into the shared Bundle and
 * decides whether Back is blocked. A finished slide passes the record to the lock handler and
 * sends an unlock broadcast before the UI finishes.
 */
package oms.mmc.push.lock;

import android.app.Activity;
import android.os.Bundle;

import oms.mmc.push.lock.constants.ScreenLockConstants;
import oms.mmc.push.lock.helper.ScreenLockUIDelegate;
import oms.mmc.push.lock.model.ScreenLockPushInfoModel;
import oms.mmc.push.lock.server.iml.ScreenLockPushInfoController;
import oms.mmc.push.lock.util.ScreenLockActivityManager;
import oms.mmc.push.lock.util.ScreenLockBroadcastUtil;
import oms.mmc.push.lock.util.ScreenLockMobEventUtil;
import oms.mmc.push.lock.util.ScreenLockSettingHelper;

public abstract class BaseScreenLockActivity extends Activity implements IScreenLockUI {


    /**
     * Created in onCreate before super.onCreate; onPostCreate and onScrollFinish both depend on
     * it.
     */
    private ScreenLockUIDelegate mUiDelegate;

    /**
     * 是否禁止back键
     */
    private boolean mIsDisableBackKey;

    /**
     * Carries the import type under bundle_key_push_info_import_type;
     * LocalNotifyScreenLockController reads it through getBundle to decide whether to force-finish
     * this screen.
     */
    private Bundle mBundle;

    public abstract void onDisplayLastReadyPushInfo(ScreenLockPushInfoModel pushInfoModel);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // 管理
        ScreenLockActivityManager.getActivityManager()
                .addActivity(this);

        // The delegate must exist before the full-screen and pre-create calls that follow.
        mUiDelegate = new ScreenLockUIDelegate(this);

        // 全屏 UI
        if (hasFullScreenUi()) {
            mUiDelegate.fullScreenUi();
        }

        // 创建前的初始化操作
        mUiDelegate.onCreateBefore();

        // The delegate's full-screen and pre-create steps run before super.onCreate, and its
        // post-create step runs after setContentView; keep this order when adding setup.
        super.onCreate(savedInstanceState);

        // The subclass layout must be in place before onCreateAfter and onFindView run below.
        setContentView(getLayoutId());

        // 创建后的初始化操作
        mUiDelegate.onCreateAfter();

        // 左右滑动的方向
        mUiDelegate.setEdgeSlideOrientation(initEdgeSlideOrientation());

        // init view
        onFindView();

        // 获取数据
        readLastReadyPushInfo();
    }

    /**
     * Runs once per onCreate. With no ready record it only logs an exception event, leaving
     * mIsDisableBackKey false so Back works, and onDisplayLastReadyPushInfo is not called.
     */
    private void readLastReadyPushInfo() {

        ScreenLockPushInfoController controller = new ScreenLockPushInfoController();

        // 查询最新一条可以显示的数据
        ScreenLockPushInfoModel pushInfoModel = controller.queryRecentlyReadyPushInfo();

        if (pushInfoModel != null) {

            // Reuses a Bundle that getBundle may already have created.
            if (mBundle == null) {
                mBundle = new Bundle();
            }
            mBundle.putString("bundle_key_push_info_import_type", pushInfoModel.getImportType());

            // MobEvent start
            ScreenLockMobEventUtil.onScreenLockEvent(ScreenLockMobEventUtil.MobEvent.SCREEN_LOCK_DISPLAY_PUSH_IMAGE_SUCCESS, ScreenLockMobEventUtil.MobEventType.getTargetImportType(pushInfoModel.getImportType()));

            // 是否禁止Back键
            if (ScreenLockConstants.ImportType.isPushType(pushInfoModel.getImportType())) {
                // Push and local records each read their own back-key setting.
                mIsDisableBackKey = ScreenLockSettingHelper.obtainIsDisableBackKeySetting(ScreenLockConstants.ImportType.Push, getActivity());
            } else if (ScreenLockConstants.ImportType.isLocalType(pushInfoModel.getImportType())) {
                mIsDisableBackKey = ScreenLockSettingHelper.obtainIsDisableBackKeySetting(ScreenLockConstants.ImportType.LocalNotify, getActivity());
            } else {
                // Any other import type blocks Back outright.
                mIsDisableBackKey = true;
            }

            onDisplayLastReadyPushInfo(pushInfoModel);
        } else {
            // MobEvent Exception
            ScreenLockMobEventUtil.onScreenLockEvent(ScreenLockMobEventUtil.MobEvent.SCREEN_LOCK_DISPLAY_PUSH_IMAGE_EXCEPTION_READY_LAST_PUSH_INFO_IS_NULL, ScreenLockMobEventUtil.MobEventType.getTargetImportType(null));
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ScreenLockActivityManager.getActivityManager()
                .removeActivity(this);
    }

    /**
     * 左右滑动后的 UI 方向
     */
    public int initEdgeSlideOrientation() {
        // Default value handed to setEdgeSlideOrientation in onCreate; subclasses override it to
        // change the slide direction.
        return 1;
    }

    public abstract int getLayoutId();

    public abstract void onFindView();

    /**
     * 强制销毁，不带切换动画
     */
    @Override
    public void forceFinish() {
        finish();
        // Must come right after finish to replace that call's exit transition.
        overridePendingTransition(0, 0);
    }

    /**
     * 是否是全屏UI
     */
    public abstract boolean hasFullScreenUi();

    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);

        // The delegate's post-create step runs after the framework's.
        mUiDelegate.onPostCreate();
    }


    @Override
    public void onUserLeaveHint() {
        super.onUserLeaveHint();
        // Navigating away finishes the lock screen at once, with no animation.
        forceFinish();
    }

    /**
     * Final, so the unlock sequence cannot be changed; subclasses customise it through
     * onScrollFinishAfter and onSendScreenLockUnlockMsg.
     */
    @Override
    public final void onScrollFinish() {

        // 获取 push 数据
        ScreenLockPushInfoModel pushInfo = mUiDelegate.onScrollFinish();

        // Handler and broadcast failures are caught so finishUI below still runs; a null record
        // skips both and only logs an event.
        if (pushInfo != null) {
            // MobEvent start
            ScreenLockMobEventUtil.onScreenLockEvent(ScreenLockMobEventUtil.MobEvent.USER_SLIDE_UNLOCK_SUCCESS, ScreenLockMobEventUtil.MobEventType.getTargetImportType(pushInfo.getImportType()));

            try {
                // 回调业务层处理
                onScrollFinishAfter(pushInfo);

                // 发布广播
                ScreenLockBroadcastUtil.sendScreenLockUnlockBroadcast(pushInfo.getImportType(), onSendScreenLockUnlockMsg(pushInfo.getImportType()));
            } catch (Exception e) {
                e.printStackTrace();
                // MobEvent exception
                ScreenLockMobEventUtil.onScreenLockEvent(ScreenLockMobEventUtil.MobEvent.USER_SLIDE_UNLOCK_EXCEPTION, ScreenLockMobEventUtil.MobEventType.getTargetImportType(pushInfo.getImportType()));
            }
        } else {
            // MobEvent error
            ScreenLockMobEventUtil.onScreenLockEvent(ScreenLockMobEventUtil.MobEvent.USER_SLIDE_UNLOCK_EXCEPTION_PUSH_INFO_IS_NULL, ScreenLockMobEventUtil.MobEventType.getTargetImportType(null));
        }

        // finish
        mUiDelegate.finishUI();
    }

    /**
     * 回调给业务层处理
     */
    public void onScrollFinishAfter(ScreenLockPushInfoModel pushInfo) {
        // A null handler from ScreenLockAgent throws NullPointerException here, which
        // onScrollFinish catches and reports as an unlock exception.
        ScreenLockAgent.getInstance().getScreenLockHandler().onHandleSlideScreenLockFinish(BaseScreenLockActivity.this, pushInfo);
    }

    /**
     * 发送周期锁解锁的广播数据<br>
     * @return 返回处理之后的 Bundle 数据
     */
    public Bundle onSendScreenLockUnlockMsg(String importType) {
        // By default the unlock broadcast carries no extra data; subclasses may return a Bundle
        // built from the import type.
        return null;
    }

    @Override
    public void onBackPressed() {
        // mIsDisableBackKey is set only in readLastReadyPushInfo; until a record is found it is
        // false, so Back is allowed.
        if (!mIsDisableBackKey) {
            super.onBackPressed();
        }
    }

    @Override
    public Bundle getBundle() {
        // Lazily created so callers get a non-null Bundle even when no record was loaded; in that
        // case the import type key is absent.
        if (mBundle == null) {
            mBundle = new Bundle();
        }
        return mBundle;
    }

}
