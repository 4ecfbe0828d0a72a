/*
 * Shows a cached or default icon at once and queues the view with its URL. loadTask runs on the
 * main thread and hands each queued pair to one background thread, which fetches icons one at a
 * time and posts each bitmap back to be cached and shown. A view's tag holds the URL it last asked
 * for, so a late result for a reused view is cached but not shown.
 */
package oms.mmc.fortunetelling.gm.treasury.baoku;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import com.lzy.okgo.OkGo;

import java.io.InputStream;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import okhttp3.Request;

/**
 * 应用图标的加载器：先显示默认图标，在后台下载图标并缓存；列表滚动时（paused）不下载，界面销毁后（released）不再显示。
 */
public class ImageLoader {
	private final int defaultIcon;
	public volatile boolean paused;
	public volatile boolean released;
	public final ExecutorService executor = Executors.newSingleThreadExecutor();
	public final Handler handler = new Handler(Looper.getMainLooper());
	private final Map<String, Bitmap> cache = new HashMap<>();
	/**
	 * Keyed by view, so a view asked for again before its turn keeps only its latest URL.
	 */
	private final Map<ImageView, String> pending = new LinkedHashMap<>();

	/** 把等待中的图标交给后台下载；暂停时稍后再试。 */
	public final Runnable loadTask = new Runnable() {
		@Override
		public void run() {
			if (released) return;
			if (paused) {
				handler.postDelayed(this, 300);
				return;
			}
			for (final Map.Entry<ImageView, String> entry : new LinkedHashMap<>(pending).entrySet()) {
				pending.remove(entry.getKey());
				executor.execute(new Runnable() {
					@Override
					public void run() {
						final Bitmap bitmap = fetch(entry.getValue());
						handler.post(new Runnable() {
							@Override
							public void run() {
								if (bitmap == null || released) return;
								cache.put(entry.getValue(), bitmap);
								// Skips views that display has meanwhile rebound to another URL.
								if (entry.getValue().equals(entry.getKey().getTag())) entry.getKey().setImageBitmap(bitmap);
							}
						});
					}
				});
			}
		}
	};

	public ImageLoader(int defaultIcon) {
		this.defaultIcon = defaultIcon;
	}

	public void display(ImageView view, String url) {
		view.setTag(url);
		Bitmap cached = url == null ? null : cache.get(url);
		if (cached != null) {
			view.setImageBitmap(cached);
			return;
		}
		view.setImageResource(defaultIcon);
		if (url == null || url.isEmpty()) return;
		pending.put(view, url);
		// Removing first keeps a burst of display calls down to a single queued run.
		handler.removeCallbacks(loadTask);
		handler.post(loadTask);
	}

	private static Bitmap fetch(String url) {
		try (InputStream in = OkGo.getInstance().getOkHttpClient().newCall(new Request.Builder().url(url).build()).execute().body().byteStream()) {
			return BitmapFactory.decodeStream(in);
		} catch (Exception e) {
			return null;
		}
	}

	public void clear() {
		pending.clear();
		cache.clear();
	}
}
