// Stand-in for the maker's online-config SDK's text hook (the config itself is config.ApiClient): keeps the
// translator the app gives it for config texts.
package online;

import android.content.Context;

public class OnlineConfigManager {
    private static Translator translator;

    public interface Translator {
        String translate(Context context, String languageId, String key);
    }

    public static void setTranslator(Translator t) { translator = t; }
}
