/*
 * Builds and shows a single big-picture notification for a Umeng UMessage whose extra map carries
 * action, actioncontent, titletext, contentext and bigimgurl. The constructor reads those keys
 * once into fields. notifyBigPic fills the shared NotificationCompat builder and points its tap at
 * NotifyManagerIntentService with the action data. On a background thread it then loads the
 * picture through MessageDispatcher and builds the notification. It hops back to the main looper
 * to broadcast the message and post the notification under NOTIFY_ID.
 */
package com.velviria.push.core.notify;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.core.app.NotificationCompat;

import com.velviria.push.core.MMCPushAgent;
import com.umeng.message.entity.UMessage;

import pushhandle.MessageDispatcher;

import java.util.Map;

/**
 * the notify util for UMessage
 * @ClassName: NotifyUtil
 */
public class NotifyUtil {
    private Context mContext;
    private NotificationCompat.Builder mBuilder;
    private NotificationManager mManager;

    private String mTitletext;
    private String mContentext;
    private String mBigPicUrl;
    private Bitmap mLargeIcon;
    private int mSmallIconId;

    private String mAction;
    private String mActionContent;

    /**
     * Handler bound to the main looper; the worker thread uses it to send the broadcast and
     * notification back on the main thread.
     */
    private Handler mHandler;

    private UMessage mUMessage;

    /**
     * Fixed id used both for notify and as the PendingIntent request code. Each new notification
     * therefore replaces the previous one, and FLAG_UPDATE_CURRENT overwrites the same pending
     * intent's extras.
     */
    public final static int NOTIFY_ID = 250;

    /**
     * msg and its extra map must be non-null or this constructor throws. Keys that are missing
     * simply leave the matching field null.
     */
    public NotifyUtil(Context context, UMessage msg, Bitmap largeIcon, int smallIconId) {
        mContext = context;
        mUMessage = msg;
        mBuilder = new NotificationCompat.Builder(mContext);
        mManager = (NotificationManager)mContext.getSystemService(Context.NOTIFICATION_SERVICE);
        mHandler = new Handler(Looper.getMainLooper());
        mLargeIcon = largeIcon;
        mSmallIconId = smallIconId;

        Map<String, String> extra = mUMessage.extra;
        mAction = extra.get("action");
        mActionContent = extra.get("actioncontent");
        mTitletext = extra.get("titletext");
        mContentext = extra.get("contentext");
        mBigPicUrl = extra.get("bigimgurl");
    }

    /**
     * 发送普通广播
     */
    private void sendBroadCast() {
        // Broadcasts the fixed action with action and actioncontent re-read from the current
        // mUMessage, plus the title and content cached in the constructor.
        Intent intent = new Intent();
        intent.setAction("com.velviria.umpush.msg.coming");
        Map<String, String> extra = mUMessage.extra;
        String action = extra.get("action");
        String actioncontent = extra.get("actioncontent");

        intent.putExtra("action", action);
        intent.putExtra("actioncontent", actioncontent);
        intent.putExtra("titletext", mTitletext);
        intent.putExtra("contentext", mContentext);
        mContext.sendBroadcast(intent);
    }

    /**
     * Copies the cached text and icons into the builder, with auto-cancel and maximum priority,
     * then derives the default sound, light and vibrate flags.
     */
    private void setCompatBuilder() {
        mBuilder.setContentTitle(mTitletext);
        mBuilder.setContentText(mContentext);
        mBuilder.setTicker(mTitletext);
        mBuilder.setLargeIcon(mLargeIcon);
        mBuilder.setSmallIcon(mSmallIconId);
        mBuilder.setAutoCancel(true);
        mBuilder.setPriority(Notification.PRIORITY_MAX);
        boolean play_lights = mUMessage.play_lights;
        boolean play_vibrate = mUMessage.play_vibrate;

        // Flags are ORed from the message. For example, lights and sound without vibrate gives
        // DEFAULT_LIGHTS | DEFAULT_SOUND, and no flags gives 0, meaning no defaults.
        int defaults = 0;
        if (play_lights) {
            defaults = NotificationCompat.DEFAULT_LIGHTS;
        }

        if (play_vibrate) {
            defaults = defaults | NotificationCompat.DEFAULT_VIBRATE;
        }

        if (mUMessage.play_sound) {
            defaults = defaults | NotificationCompat.DEFAULT_SOUND;
        }
        mBuilder.setDefaults(defaults);
    }

    /**
     * 大图
     */
    public void notifyBigPic() {
        setCompatBuilder();

        // The dispatcher is given the agent's customer message handler before it is used below to
        // load the picture.
        final MessageDispatcher dealWith =  new MessageDispatcher();
        dealWith.setMsgHandler(MMCPushAgent.getInstance().getCustomerMagHandler());
        Intent intent = new Intent(mContext, NotifyManagerIntentService.class);;
        intent.putExtra("action", mAction);
        intent.putExtra("actioncontent", mActionContent);
        // Tapping starts NotifyManagerIntentService with the action and actioncontent rather than
        // opening an activity directly.
        PendingIntent contentIntent = PendingIntent.getService(mContext, NOTIFY_ID, intent,
                PendingIntent.FLAG_UPDATE_CURRENT);
        mBuilder.setContentIntent(contentIntent);

        mUMessage.getRaw().toString();

        // The URL must be non-empty after trimming. A value such as " " fails the second test, and
        // then no notification is built or shown at all.
        if (!TextUtils.isEmpty(mBigPicUrl) &&
                !TextUtils.isEmpty(mBigPicUrl.trim())) {

            new Thread(new Runnable() {
                @Override
                public void run() {

                    // loadBitmap runs on this worker thread. If it returns null, the notification
                    // is still built and shown, only without the big-picture style.
                    Bitmap bitmap = dealWith.loadBitmap(mContext, mBigPicUrl.trim());
                    if (bitmap != null) {
                        NotificationCompat.BigPictureStyle bigPicStyle =
                                new NotificationCompat.BigPictureStyle();
                        bigPicStyle.bigPicture(bitmap);
                        bigPicStyle.bigLargeIcon(mLargeIcon);
                        bigPicStyle.setBigContentTitle(mTitletext);
                        bigPicStyle.setSummaryText(mContentext);

                        //大图模式
                        mBuilder.setStyle(bigPicStyle);
                    }

                    final Notification notification = mBuilder.build();

                    // On the main looper the broadcast is sent first, then the notification is
                    // posted.
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            //发送广播
                            sendBroadCast();
                            mManager.notify(NOTIFY_ID, notification);
                        }
                    });
                }
            }).start();
        }
    }

    /**
     * Swaps only the message. sendBroadCast and setCompatBuilder read the new one, but the title,
     * content, action and picture URL stay as the constructor read them.
     */
    public void setUMessage(UMessage msg) {
        mUMessage = msg;
    }
}
