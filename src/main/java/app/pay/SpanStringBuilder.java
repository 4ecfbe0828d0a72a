/*
 * SpannableStringBuilder that returns itself from its append methods so calls can be chained.
 * Spans are attached only to the text just appended, all with one shared flag.
 */
package app.pay;

import android.text.Spannable;
import android.text.SpannableStringBuilder;

public class SpanStringBuilder extends SpannableStringBuilder {
    private int spanFlags = Spannable.SPAN_EXCLUSIVE_EXCLUSIVE;

    public SpanStringBuilder() {
        super("");
    }

    @Override
    public SpanStringBuilder append(CharSequence text) {
        super.append(text);
        return this;
    }

    public SpanStringBuilder appendWithSpan(CharSequence text, Object span) {
        append(text);
        // The span covers only the new text: appending "cde" to "ab" gives start 2 and end 5.
        applySpan(span, length() - text.length(), length());
        return this;
    }

    public SpanStringBuilder appendWithSpans(CharSequence text, Object... spans) {
        append(text);
        int start = length() - text.length();
        int end = length();
        for (Object span : spans) {
            applySpan(span, start, end);
        }
        return this;
    }

    public void applySpan(Object what, int start, int end) {
        setSpan(what, start, end, spanFlags);
    }

    public SpanStringBuilder(CharSequence text) {
        super(text);
    }
}
