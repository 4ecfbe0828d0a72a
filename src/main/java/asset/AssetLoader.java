package asset;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;

/** Opens an entry of the app's assets: [file], or [entry] inside the folder [file] when given. */
public class AssetLoader {
    public static InputStream open(Context context, String file, String entry) throws IOException {
        return context.getAssets().open(entry == null || entry.isEmpty() ? file : file + "/" + entry);
    }
}
