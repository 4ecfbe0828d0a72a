/*
 * Blocks an activity until a remote service confirms this device when FyLogger.isDebug is set. On
 * the first check it sends the device id in a GET request. Until the service answers with code 1,
 * a dialog that cannot be cancelled leaves only ways to finish the activity. A success is cached
 * as isAdd in the "device" SharedPreferences, so later calls return before any request is made.
 */
package oms.mmc.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.widget.Toast;

import com.lzy.okgo.request.GetRequest;

import callback.RequestCallback;
import http.HttpClient;
import net.sydalor.CallbackResult;

import org.json.JSONObject;

/**
 * 设备号验证工具类
 * <p>
 * 设备注册工具类
 */
public class DeviceRegistrar {

    /**
     * 设备注册检查
     */
    public static void checkRegistration(Activity activity) {
        // Runs only when FyLogger.isDebug is set; otherwise this method does nothing.
        if (FyLogger.isDebug) {
            // A private preferences file named "device" holds the flag; a stored true means an
            // earlier check already passed.
            final SharedPreferences mDevice = activity.getSharedPreferences("device", Context.MODE_PRIVATE);
            if (mDevice.getBoolean("isAdd", false)) {
                return;
            }
            String url = "https://android.service.example/api/check";
            GetRequest<String> request = HttpClient.get(url);
            // The device id goes out as the "device" query parameter; the same id is read again in
            // onSuccess for the dialog text.
            request.params("device", DeviceUtils.getDeviceId(activity));
            request.execute(new RequestCallback() {
                @Override
                public void onError(CallbackResult<String> cr) {
                    // The response can arrive after the activity has finished, and showing a
                    // dialog on a finished activity would fail, so late callbacks are dropped.
                    if (ImageSaver.isActivityFinished(activity)) {
                        return;
                    }
                    // Any failed request leaves no way to continue: the dialog cannot be
                    // dismissed, and its only button finishes the activity.
                    AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                    builder.setMessage("请开启网络，或者接口访问失败啦，退出吧");
                    builder.setCancelable(false);
                    builder.setNegativeButton("退出", new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            activity.finish();
                        }
                    });
                    builder.show();
                }

                @Override
                public void onSuccess(CallbackResult<String> cr) {
                    if (ImageSaver.isActivityFinished(activity)) {
                        return;
                    }
                    try {
                        JSONObject jsonObject = new JSONObject(cr.getBody());
                        String deviceId = DeviceUtils.getDeviceId(activity);
                        // Only code 1 counts as registered. commit writes synchronously, so the
                        // flag is on disk before the callback returns and the next check skips the
                        // request.
                        if (jsonObject.getInt("code") == 1) {
                            SharedPreferences.Editor showTitlePre = mDevice.edit();
                            showTitlePre.putBoolean("isAdd", true);
                            showTitlePre.commit();
                        } else {
                            // For any other code the dialog shows the device id. Both buttons end
                            // the activity; the positive one first copies the id to the clipboard
                            // so it can be registered elsewhere.
                            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                            builder.setMessage("该设备号还没添加到Android平台，请前往添加\n" + deviceId);
                            builder.setCancelable(false);
                            builder.setPositiveButton("复制", new DialogInterface.OnClickListener() {

                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
                                    ClipData clip = ClipData.newPlainText(null, deviceId);
                                    clipboard.setPrimaryClip(clip);
                                    Toast.makeText(activity, "已复制", Toast.LENGTH_LONG).show();
                                    activity.finish();
                                }
                            });
                            builder.setNegativeButton("退出", new DialogInterface.OnClickListener() {

                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    activity.finish();
                                }
                            });
                            builder.show();
                        }
                    } catch (Exception e) {
                        Toast.makeText(activity, "解析异常，请联系李明处理", Toast.LENGTH_LONG).show();
                        activity.finish();
                        e.printStackTrace();
                    }
                }

            });
        }
    }
}
