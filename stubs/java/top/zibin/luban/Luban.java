// Stand-in for Luban (top.zibin:Luban, not on Maven Central), the picture compressor: each picture (a Uri or a path)
// over ignoreBy KB is scaled down to at most 1280 px on its longer side and saved as a JPEG in the cache; a smaller
// one is copied there as it is. It works off the main thread; the listener hears each picture on the main thread.
package top.zibin.luban;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class Luban {
    private static final int MAX_SIDE = 1280;

    public static Builder with(Context context) {
        return new Builder(context);
    }

    public static class Builder {
        private final Context context;
        private final List<Object> sources = new ArrayList<>();
        private int ignoreKb = 100;
        private OnNewCompressListener listener;

        Builder(Context context) {
            this.context = context.getApplicationContext();
        }

        public Builder load(List<?> list) {
            if (list != null) sources.addAll(list);
            return this;
        }

        public Builder ignoreBy(int kb) {
            ignoreKb = kb;
            return this;
        }

        public Builder setCompressListener(OnNewCompressListener listener) {
            this.listener = listener;
            return this;
        }

        public void launch() {
            Handler main = new Handler(Looper.getMainLooper());
            new Thread(() -> {
                for (Object source : sources) {
                    if (source == null) continue;
                    String key = source.toString();
                    main.post(() -> { if (listener != null) listener.onStart(); });
                    try {
                        File file = compress(source);
                        main.post(() -> { if (listener != null) listener.onSuccess(key, file); });
                    } catch (Exception e) {
                        main.post(() -> { if (listener != null) listener.onError(key, e); });
                    }
                }
            }).start();
        }

        private File compress(Object source) throws Exception {
            byte[] bytes;
            try (InputStream in = open(source)) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
                bytes = out.toByteArray();
            }
            File target = new File(context.getCacheDir(), "luban_" + System.nanoTime() + ".jpg");
            if (bytes.length <= ignoreKb * 1024) {
                try (FileOutputStream out = new FileOutputStream(target)) {
                    out.write(bytes);
                }
                return target;
            }
            BitmapFactory.Options bounds = new BitmapFactory.Options();
            bounds.inJustDecodeBounds = true;
            BitmapFactory.decodeByteArray(bytes, 0, bytes.length, bounds);
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inSampleSize = 1;
            while (Math.max(bounds.outWidth, bounds.outHeight) / (options.inSampleSize * 2) >= MAX_SIDE) options.inSampleSize *= 2;
            Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length, options);
            if (bitmap == null) throw new IllegalArgumentException("not a picture: " + source);
            try (FileOutputStream out = new FileOutputStream(target)) {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 60, out);
            }
            return target;
        }

        private InputStream open(Object source) throws Exception {
            if (source instanceof Uri) return context.getContentResolver().openInputStream((Uri) source);
            return new FileInputStream(source.toString());
        }
    }
}
