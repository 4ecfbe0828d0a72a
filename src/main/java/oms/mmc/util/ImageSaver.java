package oms.mmc.util;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import java.io.OutputStream;

/** Saves pictures to the gallery, and small helpers of the screens that do. */
public final class ImageSaver {
    /** Gives the app's channel values (MARKET_CHANNEL, MARKET_ID, UMENG_CHANNEL) by key. */
    public interface ChannelProvider {
        String getChannel(Context context, String key);
    }

    private static ChannelProvider channelProvider;

    private ImageSaver() {
    }

    public static void setChannelProvider(ChannelProvider provider) {
        channelProvider = provider;
    }

    /** Opens [url] in the phone's browser; nothing when it is empty or no app takes it. */
    public static void openUrl(Context context, String url) {
        if (context == null || url == null || url.isEmpty()) return;
        start(context, new Intent(Intent.ACTION_VIEW, Uri.parse(url)), "no app opens " + url);
    }

    /**
     * Opens WeChat's mini program [originalId] at [path] for the WeChat app [appId], through WeChat's
     * business link; nothing when WeChat is not installed.
     */
    public static void launchMiniProgram(Context context, String appId, String originalId, String path) {
        Uri uri = Uri.parse("weixin://dl/business/").buildUpon().appendQueryParameter("appid", appId)
                .appendQueryParameter("username", originalId).appendQueryParameter("path", path).build();
        start(context, new Intent(Intent.ACTION_VIEW, uri), "WeChat opens no mini program " + originalId);
    }

    /** Starts [intent] from [context] (in a new task when it is no activity); logs [failure] when no app takes it. */
    private static void start(Context context, Intent intent, String failure) {
        if (!(context instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            FyLogger.e("ImageSaver", failure, e);
        }
    }

    /**
     * Shares [bitmap] (saved to the gallery in [format] at [quality]) through the phone's share
     * sheet, with [title] and [shareTitle] as its text; [channel], when given, is the package of
     * the app to share to.
     */
    public static void shareImage(Context context, Bitmap bitmap, Bitmap.CompressFormat format, int quality,
                                  String channel, String title, String shareTitle) {
        Uri uri = saveBitmap(context, bitmap, format, quality, null, title, shareTitle);
        if (uri == null) return;
        Intent intent = new Intent(Intent.ACTION_SEND).setType(format == Bitmap.CompressFormat.PNG ? "image/png" : "image/jpeg")
                .putExtra(Intent.EXTRA_STREAM, uri).addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        share(context, intent, channel, title, shareTitle);
    }

    /** Shares [title] and [shareTitle] as text through the phone's share sheet (to [channel]'s app when given). */
    public static void shareText(Context context, String channel, String title, String shareTitle) {
        share(context, new Intent(Intent.ACTION_SEND).setType("text/plain"), channel, title, shareTitle);
    }

    private static void share(Context context, Intent intent, String channel, String title, String shareTitle) {
        if (context == null) return;
        if (title != null && !title.isEmpty()) intent.putExtra(Intent.EXTRA_TITLE, title);
        if (shareTitle != null && !shareTitle.isEmpty()) intent.putExtra(Intent.EXTRA_TEXT, shareTitle);
        if (channel != null && !channel.isEmpty()) intent.setPackage(channel);
        start(context, Intent.createChooser(intent, title), "no app shares to " + channel);
    }

    /** True when the activity is gone or going. */
    public static boolean isActivityFinished(Activity activity) {
        return activity == null || activity.isFinishing() || activity.isDestroyed();
    }

    /** True when the context is an activity that is gone or going. */
    public static boolean isFinished(Context context) {
        return context instanceof Activity && isActivityFinished((Activity) context);
    }

    public static int dip2px(Context context, float dp) {
        return DensityUtil.dp2px(context, dp);
    }

    /** Saves [bitmap] as a JPEG named [fileName] in the gallery; the picture's address, or null. */
    public static Uri saveBitmap(Context context, Bitmap bitmap, String fileName) {
        return saveBitmap(context, bitmap, Bitmap.CompressFormat.JPEG, 90, fileName, null, null);
    }

    /**
     * Saves [bitmap] in [format] to the gallery's Pictures folder, named [fileName] (a time stamp
     * when empty), with an optional title and description; the picture's address, or null.
     */
    public static Uri saveBitmap(Context context, Bitmap bitmap, Bitmap.CompressFormat format, int quality,
                                 String fileName, String title, String description) {
        if (context == null || bitmap == null) return null;
        String name = fileName == null || fileName.isEmpty() ? String.valueOf(System.currentTimeMillis()) : fileName;
        String mime = format == Bitmap.CompressFormat.PNG ? "image/png" : "image/jpeg";
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DISPLAY_NAME, name);
        values.put(MediaStore.Images.Media.MIME_TYPE, mime);
        values.put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES);
        if (title != null && !title.isEmpty()) values.put(MediaStore.Images.Media.TITLE, title);
        if (description != null && !description.isEmpty()) values.put(MediaStore.Images.Media.DESCRIPTION, description);
        ContentResolver resolver = context.getContentResolver();
        Uri uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        if (uri == null) return null;
        try (OutputStream out = resolver.openOutputStream(uri)) {
            if (out == null || !bitmap.compress(format, quality, out)) {
                resolver.delete(uri, null, null);
                return null;
            }
            return uri;
        } catch (Exception e) {
            resolver.delete(uri, null, null);
            return null;
        }
    }

    /** Saves what view shows as a picture in the phone's gallery, then runs done. */
    public static void saveImage(android.content.Context context, android.view.View view, Runnable done) {
        if (view.getWidth() > 0 && view.getHeight() > 0) {
            android.graphics.Bitmap bitmap = android.graphics.Bitmap.createBitmap(view.getWidth(), view.getHeight(), android.graphics.Bitmap.Config.ARGB_8888);
            view.draw(new android.graphics.Canvas(bitmap));
            android.provider.MediaStore.Images.Media.insertImage(context.getContentResolver(), bitmap, "image_" + System.currentTimeMillis(), null);
        }
        if (done != null) done.run();
    }
}
