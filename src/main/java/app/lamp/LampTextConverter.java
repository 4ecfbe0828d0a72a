package app.lamp;

import com.talvavan.mingdeng.MingdengPluginHelper;

/**
 * Replaces wording about wealth and luck in lamp texts.
 */
public class LampTextConverter {

    /**
     * Replaces wealth and luck wording with neutral terms, in both
     * Simplified and Traditional Chinese, when the plugin flag is set.
     */
    public static String localizeText(String originalText) {
        // Nothing is replaced unless isTraditional is set, even though both scripts are handled
        // below.
        if (!MingdengPluginHelper.getInstance().isTraditional()) {
            return originalText;
        }
        // Replacements run in order, each on the previous result. The four-character phrases come
        // before 鸿运/鴻運 so they are not turned into 吉祥当头. The patterns are regex alternations of
        // literal words.
        return originalText
                .replaceAll("(?:财运|求财|招财)", "事业")   // wealth → career
                .replaceAll("(?:鸿运当头|鴻運當頭)", "吉祥如意") // great fortune → auspicious
                .replaceAll("(?:转运|鸿运)", "吉祥")         // change of luck → auspicious
                .replaceAll("(?:好运|除厄)", "祈福")          // good luck → blessing
                .replaceAll("(?:功效)", "介绍")               // efficacy → introduction
                .replaceAll("(?:聚财)", "财富")               // gather wealth → riches
                .replaceAll("(?:財運|求財|招財)", "事業")
                .replaceAll("(?:轉運|鴻運)", "吉祥")
                .replaceAll("(?:好運|除厄)", "祈福")
                .replaceAll("(?:功效)", "介紹")
                .replaceAll("(?:聚財)", "財富")
                ;
    }
}
