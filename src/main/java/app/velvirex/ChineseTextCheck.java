/*
 * Decides whether a string is made only of CJK-related characters. It strips a fixed set of ASCII
 * and full-width punctuation, trims the rest, requires at least two remaining characters, and
 * checks each one against a list of Unicode blocks.
 */
package app.velvirex;

import java.util.regex.Pattern;

public class ChineseTextCheck {

    public static boolean isChineseText(String text) {
        // The pattern is compiled again on every call, and the characters it strips do not count
        // toward the length check below.
        String cleaned = Pattern.compile("[?,-.\u3002\uff1b\uff0c;'\\[\\]{}~!@#$%^&*()_+|\\-\\\\~\uff01@#\uffe5%\u2026\u2026&*\uff08\uff09\u2014\u2014+|\u3001]").matcher(text).replaceAll("").trim();
        char[] chars = cleaned.toCharArray();
        // A string left empty or with one character after stripping returns false, so a single
        // ideograph is rejected.
        boolean result = cleaned.length() >= 2;
        if (!result) {
            return false;
        }
        result = true;
        for (int i = 0; i < cleaned.length(); ++i) {
            if (ChineseTextCheck.isChineseChar(chars[i])) continue;
            result = false;
            break;
        }
        return result;
    }

    private static boolean isChineseChar(char c) {
        Character.UnicodeBlock unicodeBlock = Character.UnicodeBlock.of(c);
        // Punctuation and full-width form blocks are accepted as well, so full-width letters also
        // pass.
        if (unicodeBlock == Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS || unicodeBlock == Character.UnicodeBlock.CJK_COMPATIBILITY_IDEOGRAPHS || unicodeBlock == Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS_EXTENSION_A || unicodeBlock == Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS_EXTENSION_B || unicodeBlock == Character.UnicodeBlock.CJK_SYMBOLS_AND_PUNCTUATION || unicodeBlock == Character.UnicodeBlock.HALFWIDTH_AND_FULLWIDTH_FORMS || unicodeBlock == Character.UnicodeBlock.GENERAL_PUNCTUATION) {
            return true;
        }
        return false;
    }
}
