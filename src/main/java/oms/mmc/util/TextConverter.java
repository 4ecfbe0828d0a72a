package oms.mmc.util;

import android.icu.text.Transliterator;

import java.util.Locale;

/**
 * Shows Chinese text in the script of the user's language: simplified text becomes traditional
 * for Taiwan, Hong Kong, Macao and other traditional-script locales.
 */
public final class TextConverter {
    private static Transliterator toTraditional;

    private TextConverter() {
    }

    public static String convert(String text) {
        if (text == null || !usesTraditional(Locale.getDefault())) return text;
        if (toTraditional == null) toTraditional = Transliterator.getInstance("Hans-Hant");
        return toTraditional.transliterate(text);
    }

    public static boolean usesTraditional(Locale locale) {
        if (!"zh".equals(locale.getLanguage())) return false;
        if ("Hant".equals(locale.getScript())) return true;
        if ("Hans".equals(locale.getScript())) return false;
        String country = locale.getCountry();
        return "TW".equals(country) || "HK".equals(country) || "MO".equals(country);
    }
}
