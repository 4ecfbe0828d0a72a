/*
 * Draws the text itself line by line and stretches each line so it fills the view's full width.
 * onDraw replaces TextView's own drawing, since it never calls super.onDraw. It takes the line
 * breaks from the TextView's Layout. Lines that wrapped and are not the last line go to
 * drawJustifiedLine, which spreads the spare width evenly between characters. Other lines are
 * drawn left-aligned. onDraw stores measuredWidth and the current baseline lineY in fields that
 * drawJustifiedLine reads, so drawJustifiedLine depends on onDraw having set them first.
 */
package com.talvavan.elrevan.lib.system.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.Layout;
import android.text.TextPaint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * 实现两端对齐效果的TextView。
 */
public class JustifyTextView extends AppCompatTextView {

    /**
     * Baseline y of the line being drawn; reset and advanced by onDraw and read by
     * drawJustifiedLine.
     */
    public int lineY;
    public int measuredWidth;

    public JustifyTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    @Override
    public void onDraw(Canvas canvas) {
        TextPaint paint = getPaint();
        paint.setColor(getCurrentTextColor());
        paint.drawableState = getDrawableState();
        measuredWidth = getMeasuredWidth();

        String text = getText().toString();

        // The first baseline is placed one text size below the top, not at the Layout's own
        // baseline; later lines advance from here by textHeight.
        lineY = 0;
        lineY += getTextSize();

        Layout layout = getLayout();
        if (layout == null) {
            return;
        }

        Paint.FontMetrics fm = paint.getFontMetrics();
        // Line pitch is the font height scaled by the view's line spacing: ascent -30 and descent
        // 8 give 38, and a multiplier of 1.2 plus 0 gives 45 after int truncation.
        int textHeight = (int) Math.ceil(fm.descent - fm.ascent);
        textHeight = (int) (textHeight * layout.getSpacingMultiplier() + layout
                .getSpacingAdd());

        //逐行遍历
        for (int i = 0; i < layout.getLineCount(); i++) {
            //获取指定行开始的索引
            int lineStart = layout.getLineStart(i);
            //获取指定行结束的索引
            int lineEnd = layout.getLineEnd(i);
            //获取某一行上面的字符串的实际宽度
            float width = Layout.getDesiredWidth(text, lineStart, lineEnd,
                    getPaint());
            //截取字符串
            String line = text.substring(lineStart, lineEnd);
            //非末行且不以换行结尾时两端对齐，否则直接绘制
            if (this.isWrappedLine(line) && i < layout.getLineCount() - 1) {
                // Reached only when the line ends by wrapping rather than by '\n', and is not the
                // final line.
                this.drawJustifiedLine(canvas, lineStart, line,
                        width);
            } else {
                // The last line, and lines ended by an explicit newline, keep their natural width
                // at x 0.
                canvas.drawText(line, 0, lineY, paint);
            }
            //进行新行的切换
            lineY += textHeight;
        }
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
    }

    /**
     * True when the line has more than three characters and begins with two ASCII spaces.
     */
    public final boolean isIndented(int lineStart, String text) {
        return (text.length() > 3
                && text.charAt(0) == ' ' && text.charAt(1) == ' ');
    }

    /**
     * A line whose last character is not '\n' was broken by wrapping; null or empty lines count as
     * not wrapped.
     */
    public final boolean isWrappedLine(String text) {
        if (text == null || text.length() == 0) {
            return false;
        }
        return text.charAt(text.length() - 1) != '\n';
    }

    /**
     * @param canvas    画布
     * @param lineStart 起始索引
     * @param line      字符串
     * @param lineWidth 宽度
     */
    public final void drawJustifiedLine(Canvas canvas, int lineStart,
                                        String line, float lineWidth) {
        float preDrawWidth = 0f;
        boolean isIndented = this.isIndented(lineStart, line);
        // The two ASCII spaces are drawn as they are and then removed, so they take no extra
        // spacing.
        if (isIndented) {
            String indent = "  ";
            canvas.drawText(indent, 0, lineY, getPaint());
            preDrawWidth += Layout.getDesiredWidth(indent, getPaint());
            line = line.substring(2);
        }

        // 间隙数
        int gapCount = line.length() - 1;

        //先绘制前两个全角字符
        int preIndentCount = 0;
        //如果多于两个字符，且前两个字符为全角空格
        if ((line.length() > 2)
                && line.charAt(0) == '\u3000' && line.charAt(1) == '\u3000') {
            // Two leading full-width spaces are drawn together at natural width, so no gap is
            // widened between them.
            String preIndent = line.substring(0, 2);
            canvas.drawText(preIndent, preDrawWidth, lineY, getPaint());
            preDrawWidth += Layout.getDesiredWidth(preIndent, getPaint());
            preIndentCount += 2;
        }
        // 每个字符需要增加的间隙
        float extraSpaceEveryChar = (measuredWidth - lineWidth) / gapCount;

        // Each character is drawn one by one at its own width plus the extra gap; the gap added
        // after the last character draws nothing.
        for (int j = preIndentCount; j < line.length(); j++) {
            String c = String.valueOf(line.charAt(j));
            float cw = Layout.getDesiredWidth(c, getPaint());
            canvas.drawText(c, preDrawWidth, lineY, getPaint());
            preDrawWidth += cw + extraSpaceEveryChar;
        }
    }
}
