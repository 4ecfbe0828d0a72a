package com.velviria.cangbaoge.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.TextView;

import com.velviria.cangbaoge.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * The treasure shop's guide, page by page from [start]; "next" on the last page closes it, or, unless [closeOnLast],
 * starts it over. Shown once a day at most.
 */
public class IntroductionsDialog extends Dialog {
    private static final String PREFS = "cbg_introduction";

    private final String[] pages;
    private final boolean closeOnLast;
    private int page;

    public IntroductionsDialog(Activity activity, int start, boolean closeOnLast) {
        super(activity);
        pages = activity.getResources().getStringArray(R.array.cbg_introductions);
        page = Math.max(0, Math.min(start, pages.length - 1));
        this.closeOnLast = closeOnLast;
    }

    /** Whether the guide has not been shown today; asking marks today. */
    public static boolean shouldShowToday(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String today = new SimpleDateFormat("yyyyMMdd", Locale.US).format(new Date());
        if (today.equals(prefs.getString("shown_on", ""))) {
            return false;
        }
        prefs.edit().putString("shown_on", today).apply();
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cbg_introductions_dialog);
        final TextView text = findViewById(R.id.cbg_introduction_text);
        text.setText(pages[page]);
        findViewById(R.id.cbg_introduction_next).setOnClickListener(v -> {
            if (page < pages.length - 1) {
                text.setText(pages[++page]);
            } else if (closeOnLast) {
                dismiss();
            } else {
                page = 0;
                text.setText(pages[page]);
            }
        });
    }
}
