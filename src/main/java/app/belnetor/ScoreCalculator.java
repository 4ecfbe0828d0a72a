package app.belnetor;

import android.text.TextUtils;

import com.wz.platform.common.bean.AlmanacData;

/**
 * A day's score for one matter, 0 to 100: 60, +20 when the matter is among the day's 宜 and -20 when
 * among its 忌, +5 for each of its 吉神 and -5 for each of its 凶神.
 */
public class ScoreCalculator {

    public static int getScore(AlmanacData data, String name) {
        int score = 60;
        if (("#" + data.yidata + "#").contains("#" + name + "#")) {
            score += 20;
        }
        if (("#" + data.jidata + "#").contains("#" + name + "#")) {
            score -= 20;
        }
        score += 5 * count(data.jishen) - 5 * count(data.xiongshen);
        return Math.max(0, Math.min(100, score));
    }

    private static int count(String names) {
        return TextUtils.isEmpty(names) ? 0 : ListTextSplitter.split(names).length;
    }
}
