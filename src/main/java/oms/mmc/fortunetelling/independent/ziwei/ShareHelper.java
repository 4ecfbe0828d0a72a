package oms.mmc.fortunetelling.independent.ziwei;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import oms.mmc.fortunetelling.fate.elrevan2014.library.R;

/**
 * The chart screens' share: the screen's content drawn into a picture (on the UI thread), kept in the app's cache
 * and handed to the phone's share chooser; the action bar comes back afterwards. Run from the share thread.
 */
final class ShareHelper {
    private ShareHelper() {
    }

    static void shareScreen(final Activity activity, final Runnable done) {
        activity.runOnUiThread(() -> {
            try {
                View content = activity.getWindow().getDecorView();
                if (content.getWidth() <= 0 || content.getHeight() <= 0) return;
                Bitmap bitmap = Bitmap.createBitmap(content.getWidth(), content.getHeight(), Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(bitmap);
                canvas.drawColor(Color.WHITE);
                content.draw(canvas);
                File file = new File(activity.getCacheDir(), "elrevan_share.png");
                try (FileOutputStream out = new FileOutputStream(file)) {
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                }
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setType("image/png");
                intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(file));
                intent.putExtra(Intent.EXTRA_TEXT, activity.getString(R.string.elrevan_plug_app_share_tips));
                activity.startActivity(Intent.createChooser(intent, null));
            } catch (IOException | RuntimeException e) {
                oms.mmc.util.AppLog.warn(e.toString());
            } finally {
                if (done != null) done.run();
            }
        });
    }
}
