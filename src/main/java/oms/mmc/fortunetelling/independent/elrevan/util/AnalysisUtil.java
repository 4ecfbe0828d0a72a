package oms.mmc.fortunetelling.independent.elrevan.util;

import android.content.Context;

import oms.mmc.fortunetelling.independent.elrevan.data.MingGongFactory;

/** Readies the analysis of a new person: the chart factory that the analysis pages read. */
public final class AnalysisUtil {
    private AnalysisUtil() {
    }

    public static void prepare(Context context) {
        MingGongFactory.getInstance(context);
    }
}
