/*
 * Keeps a domain rewrite table and uses it to rewrite request URLs. refreshLocalHostData fetches
 * the table from the main endpoint; on a failed or non-200 reply it retries once against the
 * standby endpoint, then reports through MMCHostCallback. A successful fetch is saved to
 * preferences and memory before the callback runs. checkMMCHost loads the saved table lazily on
 * first use and swaps the first matching forward domain for its target. Instances come only from
 * getInstance, which also initializes PrefsUtil on first creation.
 */
package com.lzy.okgo.utils;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.lzy.okgo.model.MMCHostBean;
import com.lzy.okgo.request.GetRequest;

import callback.JsonCallback;

import oms.mmc.util.PrefsUtil;

import net.sydalor.CallbackResult;

public class MMCHostManage {

    /**
     * Defaults that configLocalCheckApiHost can overwrite; only non-empty arguments replace them.
     */
    private String LOCAL_MAIN_HOST_API = "https://primary.example/api/forward_domain"; //本地校验接口域名，主域名
    private String LOCAL_STANDBY_HOST_API = "https://standby.example/api/forward_domain"; //本地校验接口域名，备用域名

    /**
     * Preference key under which the table is stored as JSON.
     */
    private final String SP_LOCAL_HOST_DATA_KEY = "mmc_sp_local_host_data_key";

    /**
     * In-memory copy of the table; null means it has not been loaded from preferences yet.
     */
    private MMCHostBean.MMCHostListData exactHostCheckData;

    private static MMCHostManage mInstance;

    private MMCHostManage() {

    }

    private MMCHostBean.MMCHostListData getHostCheckData() {
        // Reads preferences only while the field is null. An empty or unparsable entry installs an
        // empty table, so later calls skip the read. If PrefsUtil throws, the field stays null and
        // the next call tries again.
        if (exactHostCheckData == null) {
            try {
                MMCHostBean.MMCHostListData data = parseHostListData(PrefsUtil.getString(SP_LOCAL_HOST_DATA_KEY));
                if (data != null) {
                    exactHostCheckData = data;
                } else {
                    exactHostCheckData = new MMCHostBean.MMCHostListData();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return exactHostCheckData;
    }

    /**
     * Asynchronous; the result arrives later through the callback, not as a return value.
     */
    private void getHostData(Boolean isMainHost, MMCHostCallback callback) {
        String requestUrl;
        if (isMainHost) {
            requestUrl = LOCAL_MAIN_HOST_API;
        } else {
            requestUrl = LOCAL_STANDBY_HOST_API;
        }
        GetRequest<MMCHostBean> request = new GetRequest<>(requestUrl);
        request.execute(new JsonCallback<MMCHostBean>() {
            @Override
            public void onSuccess(CallbackResult<MMCHostBean> response) {
                // Only a body whose code is exactly "200" counts as success; anything else falls
                // through to the retry or failure path.
                if (response.getBody() != null && "200".equals(response.getBody().getCode())) {
                    MMCHostBean.MMCHostListData data = response.getBody().getData();
                    // Saved before the callback runs, so checkMMCHost already sees the new table
                    // when the caller is notified.
                    saveHostData(data);
                    if (callback != null) {
                        callback.onResult(true, data, null);
                    }
                } else {
                    // The retry passes false, so a failing standby request reports the error
                    // instead of retrying again.
                    if (isMainHost) {
                        //主域名获取数据失败，使用备用域名
                        requestStandbyHostData(MMCHostManage.this, false, callback);
                    } else {
                        //备用域名获取数据失败
                        String msg = null;
                        if (response.getBody() != null) {
                            msg = response.getBody().getMsg();
                        }
                        if (callback != null) {
                            // The body's own msg is preferred; if it is empty, HttpErrorUtil
                            // parses the raw error body and falls back to its default text.
                            callback.onResult(false, null, TextUtils.isEmpty(msg) ? HttpErrorUtil.getErrorInfo(response).getMsg() : msg);
                        }
                    }
                }
            }

            @Override
            public void onError(CallbackResult<MMCHostBean> response) {
                super.onError(response);
                if (isMainHost) {
                    //主域名获取数据失败，使用备用域名
                    requestStandbyHostData(MMCHostManage.this, false, callback);
                } else {
                    //备用域名获取数据失败
                    if (callback != null) {
                        callback.onResult(false, null, HttpErrorUtil.getErrorInfo(response).getMsg());
                    }
                }
            }
        });
    }

    public static MMCHostManage getInstance() {
        if (mInstance == null) {
            synchronized (MMCHostManage.class) {
                if (mInstance == null) {
                    mInstance = new MMCHostManage();
                    // Runs once, together with the first creation of the instance, inside the
                    // lock.
                    PrefsUtil.init();
                }
            }
        }
        return mInstance;
    }

    /**
     * Returns null for empty input or JSON that Gson cannot parse.
     */
    private MMCHostBean.MMCHostListData parseHostListData(String json) {
        if (!TextUtils.isEmpty(json)) {
            try {
                Gson gson = new Gson();
                return gson.fromJson(json, MMCHostBean.MMCHostListData.class);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    //检查host是否需要替换，返回值可能不一样
    public String checkMMCHost(String url) {
        if (!TextUtils.isEmpty(url)) {
            MMCHostBean.MMCHostListData data = getHostCheckData();
            if (data != null) {
                if (data.getList() != null) {
                    for (MMCHostBean.MMCHostListData.MMCHostData hostData : data.getList()) {
                        if (hostData.getForwardDomains() == null) {
                            continue;
                        }
                        for (String host : hostData.getForwardDomains()) {
                            if (!TextUtils.isEmpty(host)) {
                                if (url.contains(host)) {
                                    if (!TextUtils.isEmpty(hostData.getTargetDomain())) {
                                        // String.replace swaps every occurrence of the host in the
                                        // URL, not just the first.
                                        return url.replace(host, hostData.getTargetDomain());
                                    }
                                    // A match with an empty target stops checking that entry's
                                    // domains and moves on to the next entry.
                                    break;
                                }
                            }
                        }
                    }
                }
            }
        }
        return url;
    }

    public void configLocalCheckApiHost(String mainApiHost, String standbyApiHost) {
        if (!TextUtils.isEmpty(mainApiHost)) {
            LOCAL_MAIN_HOST_API = mainApiHost;
        }
        if (!TextUtils.isEmpty(standbyApiHost)) {
            LOCAL_STANDBY_HOST_API = standbyApiHost;
        }
    }

    /**
     * 重新刷新本地保存的Host Data数据
     *
     * @param callback boolean:是否成功，MMCHostListData:数据本文，String:错误提示文字
     */
    public void refreshLocalHostData(MMCHostCallback callback) {
        getHostData(true, callback);
    }

    public void saveHostData(MMCHostBean.MMCHostListData data) {
        // Null data stores an empty string and clears the in-memory copy; the next lookup then
        // installs an empty table.
        String json = "";
        try {
            if (data != null) {
                Gson gson = new GsonBuilder().create();
                json = gson.toJson(data);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        PrefsUtil.putString(SP_LOCAL_HOST_DATA_KEY, json);
        exactHostCheckData = data;
    }

    //备用服务器域名请求
    static void requestStandbyHostData(MMCHostManage instance, Boolean isMainHost, MMCHostCallback callback) {
        instance.getHostData(isMainHost, callback);
    }

    public interface MMCHostCallback {
        /**
         * isSuccess true comes with data and a null message; false comes with null data and an
         * error message.
         */
        void onResult(Boolean isSuccess, MMCHostBean.MMCHostListData data, String errorMsg);
    }
}
