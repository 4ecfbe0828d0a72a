/*
 * Shared entry point for push setup. It holds the list of push channel registrars that register()
 * walks in order, the handler given to message dispatchers, and a static analytics event name that
 * the message handlers read. The list starts with a Umeng registrar. setRegister replaces the
 * whole list, while addRegister and enableGetui append to it, so those calls should come before
 * register(). The token getters read registration IDs from the OPPO, vivo and Umeng clients and
 * return an empty string in place of an empty or null value.
 */
package com.velviria.push.core;

import android.content.Context;
import android.text.TextUtils;

import com.heytap.msp.push.HeytapPushManager;
import com.velviria.push.core.bizs.register.GetuiRegister;
import com.velviria.push.core.bizs.register.IRegister;
import com.velviria.push.core.bizs.register.UmengRegister;
import com.velviria.push.core.bizs.register.phonesystempush.IPhoneSystemPush;
import com.umeng.message.PushAgent;
import com.vivo.push.PushClient;

import pushhandle.DefaultMsgHandler;
import pushhandle.MsgHandler;
import pushhandle.MsgHandlerHolder;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/*
 * 推送入口：注册推送、设置推送消息处理、获取各推送平台的 token
 */
public class MMCPushAgent {

    /**
     * 推送消息埋点
     */
    public static String ANALYTICS_POINT = "";
    /**
     * Volatile so that the double-checked locking in getInstance publishes a fully built instance
     * to other threads.
     */
    private static volatile MMCPushAgent INSTANCE;
    /**
     * An empty array used only as a lock object.
     */
    private static final int[] S_LOCK = new int[0];
    //注册的 push  IRegister  "友盟"
    private IRegister mIRegister;
    //处理推送消息
    private MsgHandler mMsgHandlerBiz;
    //可以注册多款推送  定义Registers集合
    private List<IRegister> mRegisters;

    /**
     * The first null test avoids taking the lock once the instance exists. The second stops two
     * threads that both saw null from each building an instance.
     */
    public static MMCPushAgent getInstance() {
        if (INSTANCE == null) {
            synchronized (S_LOCK) {
                if (INSTANCE == null) {
                    INSTANCE = new MMCPushAgent();
                }
            }
        }
        return INSTANCE;
    }

    private MMCPushAgent() {
        mMsgHandlerBiz = new DefaultMsgHandler();//默认方式处理推送消息
        mIRegister = new UmengRegister();//默认注册友盟推送
        mRegisters = new ArrayList<IRegister>();//可以注册多款推送  定义Registers集合
        mRegisters.add(mIRegister);//集合中加入 注册友盟推送
    }

    /**
     * A null handler is ignored. A non-null one is stored here and also in MsgHandlerHolder, so
     * code reading either place sees the same handler.
     */
    public void setCustomerMsgHandler(MsgHandler msgHandler) {
        if (msgHandler != null) {
            mMsgHandlerBiz = msgHandler;
            MsgHandlerHolder.msgHandler = msgHandler;
        }
    }

    /**
     * Unlike addRegister, this drops every registrar added before, including one added by
     * enableGetui, and leaves only the given one.
     */
    public void setRegister(IRegister register) {
        if (register != null) {
            mIRegister = register;
            mRegisters.clear();//设置 IRegister 时清空集合，只包含当前注册的
            mRegisters.add(mIRegister);
        }
    }

    public IRegister getIRegister() {
        return mIRegister;
    }

    public MsgHandler getCustomerMagHandler() {
        return mMsgHandlerBiz;
    }

    /**
     * Duplicates are not checked, so adding the same registrar twice makes register() call it
     * twice.
     */
    public void addRegister(IRegister register) {
        if (register != null) {
            mRegisters.add(register);
        }
    }

    /**
     * The field is static, so every message handler sees the same value. A null or empty value
     * makes them skip this analytics event.
     */
    public void setPushAnalytics(String point) {
        ANALYTICS_POINT = point;
    }

    /**
     * 依次调用集合中每个 IRegister 的 register 方法
     */
    public void register(Context mContext, String pushEntry) {
        // Registrars are called in insertion order on the caller's thread.
        for (IRegister register : mRegisters) {
            register.register(mContext, pushEntry);
        }
    }

    /**
     * 厂商推送OPPO
     *
     * @return token
     */
    public String getOppoToken(Context context) {
        String oppoToken = HeytapPushManager.getRegisterID();
        if (TextUtils.isEmpty(oppoToken)) {
            return "";
        }
        return oppoToken;
    }

    /**
     * 厂商推送VIVO
     *
     * @return token
     */
    public String getVivoToken(Context context) {
        String regId = PushClient.getInstance(context).getRegId();
        if (TextUtils.isEmpty(regId)) {
            return "";
        }
        return regId;
    }

    /**
     * 友盟推送
     *
     * @return token
     */
    public String getUmengToken(Context context) {
        String regId = PushAgent.getInstance(context).getRegistrationId();
        if (TextUtils.isEmpty(regId)) {
            return "";
        }
        return regId;
    }

    /**
     * 负责 厂商推送 初始化
     */
    public void registerPhoneSystemPush(Context context, IPhoneSystemPush iRegister) {
        // This is separate from the registrar list: the vendor push starts only when this method
        // is called.
        iRegister.register(context);
    }

    /**
     * 个推：启用时加入注册集合，关闭时从集合中移除
     */
    public void enableGetui(boolean enable) {
        // Each call with true appends a new GetuiRegister. Calling with false removes every
        // GetuiRegister through the iterator, so the list is not changed behind the loop's back.
        if (enable) {
            GetuiRegister getuiRegister = new GetuiRegister();
            mRegisters.add(getuiRegister);
        } else {
            Iterator<IRegister> iterator = mRegisters.iterator();
            while (iterator.hasNext()) {
                if (iterator.next() instanceof GetuiRegister) {
                    iterator.remove();
                }
            }
        }
    }
}
