/*
 * Each draw lays the view out as a 4 x 4 grid, with the twelve edge cells in branch order and a 2
 * x 2 centre, then paints the palaces, the centre and, when a palace is focused, lines from it to
 * its three partners. focusIndex is the shared state: a tap, setLeftData or setGongBean sets it,
 * and drawGong and drawSanFangSiZheng read it. The chart is picked from the data bean by the
 * request type, at construction and again in setDataBean. A tap reads gongRects, which are laid
 * out on demand if no draw has run yet.
 */
package mingpan;

import android.app.Activity;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;

import java.util.ArrayList;
import java.util.List;

import oms.mmc.fortunetelling.fate.elrevan2014.library.R;
import oms.mmc.fortunetelling.independent.elrevan.bean.ElreVanDataBean;
import oms.mmc.fortunetelling.independent.elrevan.bean.ElreVanLiuNianXiangPiBean;
import oms.mmc.fortunetelling.independent.elrevan.bean.ElreVanLiuYueYunChengBean;
import oms.mmc.fortunetelling.independent.elrevan.bean.TwelveGong;
import oms.mmc.fortunetelling.independent.elrevan.net.ElreVanRequestType;
import oms.mmc.fortunetelling.independent.elrevan.view.MingPanView;

/**
 * Draws one chart of the 紫微 server (命盘, 流年, 流月 or 流日, by the request type) as the classic square: the twelve
 * palaces around the edge by branch (巳 top left, 寅 bottom left, 亥 bottom right), each with its stars and their 四化
 * on top and its name, stem and branch and decade below; the centre holds the person's data and the 分析 button.
 * A tap on a palace focuses it with its 三方四正 (the palace, the one facing it and its two trines) and tells the
 * OnGongTouchListener its index (branch order, 子 = 0); a tap outside the palaces tells -1; a tap on the centre's
 * button opens the analysis through the OnCenterClickListener.
 */
public class MingPanAdapter extends MingAdapter {

    /**
     * Called on every single tap that misses the analysis button, including taps that hit no
     * palace.
     */
    public interface OnGongTouchListener {
        void onGongTouch(int position);
    }

    /**
     * A tap inside fenxiRect comes here, before any palace is checked, whenever a listener is set.
     */
    public interface OnCenterClickListener {
        void openAnalysis();
    }

    /** Column and row of each branch's cell in the 4 x 4 grid, 子 first. */
    protected static final int[][] CELLS = {
            {2, 3}, {1, 3}, {0, 3}, {0, 2}, {0, 1}, {0, 0}, {1, 0}, {2, 0}, {3, 0}, {3, 1}, {3, 2}, {3, 3}};

    /**
     * Null when the bean or its data is null; then no palaces are drawn and every tap reports -1.
     */
    protected ElreVanDataBean.MingPanKan chart;
    /**
     * Rebuilt on each draw; entry i is branch i's cell, the same index as in the chart's palace
     * list.
     */
    protected final List<Rect> gongRects = new ArrayList<>();
    protected final Rect centerRect = new Rect();
    protected final Rect fenxiRect = new Rect();
    /**
     * Shared by every draw step, so each step sets its own style and colour before it draws.
     */
    protected final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * -1 means no focus; otherwise a branch index from 0 to 11, used directly as an index into
     * gongRects.
     */
    protected int focusIndex = -1;

    protected OnGongTouchListener gongTouchListener;
    protected OnCenterClickListener centerClickListener;
    protected Drawable fenxiBtnDrawable;
    protected Drawable centerBgDrawable;
    protected Drawable shareLogoDrawable;
    protected Drawable shareLogoQianseDrawable;
    protected Drawable shareLogoSmallDrawable;
    protected Drawable watermarkDrawable;
    /**
     * These defaults hold until the page sets its own colours through the setters below.
     */
    protected int gongNameBgColor = Color.LTGRAY;
    protected int gongLineColor = Color.GRAY;
    protected int sanFangSiZhengLineColor = Color.RED;
    protected int gongBgFocusColor = Color.YELLOW;
    protected int siHuaBgColor = Color.MAGENTA;

    /**
     * The chart is picked here; gongIndex stays 0 unless the other constructor sets it.
     */
    public MingPanAdapter(Activity activity, MingPanView mingPanView, ElreVanDataBean dataBean, ElreVanRequestType type) {
        super(activity, mingPanView);
        this.type = type;
        this.chart = chartOf(dataBean, type);
    }

    /** A reading page's small chart: its data comes later (setDataBean), the palace it reads from its bean. */
    public MingPanAdapter(Activity activity, ElreVanDataBean dataBean, MingPanView mingPanView, int gongIndex, ElreVanRequestType type) {
        // The main constructor runs first and picks the chart, then the palace index is stored.
        this(activity, mingPanView, dataBean, type);
        this.gongIndex = gongIndex;
    }

    /**
     * Kept so that setDataBean picks the same kind of chart from new data.
     */
    protected ElreVanRequestType type;
    /** The place of a reading page's chart among its page's charts. */
    protected int gongIndex;

    /**
     * Only the chart is replaced, and focusIndex is kept; notifyDataSetChanged re-measures and
     * redraws the view.
     */
    public void setDataBean(ElreVanDataBean dataBean) {
        this.chart = chartOf(dataBean, type);
        notifyDataSetChanged();
    }

    /**
     * Only stores the index: it neither redraws nor changes the focus.
     */
    public void setCurrentGong(int gongIndex) {
        this.gongIndex = gongIndex;
    }

    /** The 流年 reading's palace is focused. */
    public void setLeftData(ElreVanLiuNianXiangPiBean.Left left) {
        // A null bean clears the focus. The bean's index is used as it is, so it must be -1 or
        // 0..11, because drawing indexes gongRects with it.
        focusIndex = left == null ? -1 : left.getGongIndex();
        notifyDataSetChanged();
    }

    /** The 流月 reading's palace is focused. */
    public void setGongBean(ElreVanLiuYueYunChengBean.GoogViewBean bean) {
        // The same rule applies: a null bean clears the focus, and otherwise the index must be -1
        // or 0..11.
        focusIndex = bean == null ? -1 : bean.getGongIndex();
        notifyDataSetChanged();
    }

    /**
     * Any request type other than the three listed falls back to the natal chart, mingPanKan.
     */
    protected static ElreVanDataBean.MingPanKan chartOf(ElreVanDataBean dataBean, ElreVanRequestType type) {
        if (dataBean == null || dataBean.getData() == null) return null;
        ElreVanDataBean.DataBean data = dataBean.getData();
        switch (type) {
            case liuNianYunCheng:
                return data.getLiuNianYunCheng();
            case liuYueMingPan:
                return data.getLiuYueMingPan();
            case liuRiMingPan:
                return data.getLiuRiMingPan();
            default:
                return data.getMingPanKan();
        }
    }

    /** An index moved round the twelve palaces: -1 is 11, 12 is 0. */
    public static int wrapIndex(int index) {
        // Java's % keeps the sign, so 12 is added before the second %: -13 % 12 = -1, plus 12
        // gives 11, and 11 % 12 = 11.
        return ((index % 12) + 12) % 12;
    }

    public List<TwelveGong> getTwelveGong() {
        // A missing list gives a new empty one, so callers loop without null checks; the list may
        // hold fewer than twelve palaces.
        return chart == null || chart.getTwelveGong() == null ? new ArrayList<>() : chart.getTwelveGong();
    }

    /** The palaces' cells in the view, in branch order. */
    public List<Rect> getGongRects() {
        // Uses the view's current size. Before the view has a size, every rect is empty and
        // contains no point.
        if (gongRects.isEmpty()) layout(mingPanView.getWidth(), mingPanView.getHeight());
        return gongRects;
    }

    public int getFocusIndex() {
        return focusIndex;
    }

    protected void layout(int width, int height) {
        // Integer division drops the remainder. A 401 px wide view gives cw = 100, and the last
        // column ends at 400.
        int cw = width / 4;
        int ch = height / 4;
        gongRects.clear();
        for (int[] cell : CELLS) {
            // For example, 子's {2, 3} is the third column of the bottom row, at (2cw, 3ch)-(3cw,
            // 4ch).
            gongRects.add(new Rect(cell[0] * cw, cell[1] * ch, (cell[0] + 1) * cw, (cell[1] + 1) * ch));
        }
        centerRect.set(cw, ch, 3 * cw, 3 * ch);
        // With a 400 x 400 view, cw = ch = 100, so the centre is (100,100)-(300,300) and the
        // button is (150,250)-(250,288), because 100 / 8 = 12.
        fenxiRect.set(centerRect.centerX() - cw / 2, centerRect.bottom - ch / 2, centerRect.centerX() + cw / 2,
                centerRect.bottom - ch / 8);
    }

    @Override
    public void drawContent(Canvas canvas) {
        // Laid out again on every draw, so a change in the view's size is followed.
        layout(mingPanView.getWidth(), mingPanView.getHeight());
        // The text size is a seventh of a cell's width, but never below 8. A 100 px cell gives
        // about 14.3.
        float text = gongRects.isEmpty() ? 12 : Math.max(8, gongRects.get(0).width() / 7f);
        paint.setTextSize(text);
        List<TwelveGong> gongs = getTwelveGong();
        // Draws only as many palaces as both lists hold.
        for (int i = 0; i < gongRects.size() && i < gongs.size(); i++) {
            drawGong(canvas, gongs.get(i), gongRects.get(i), i, text);
        }
        drawCenter(canvas, text);
        // Drawn last, so the lines lie over the palaces and the centre.
        if (focusIndex >= 0) drawSanFangSiZheng(canvas);
    }

    protected boolean inSanFangSiZheng(int index) {
        if (focusIndex < 0) return false;
        // d is the forward distance from the focus: 0 is the palace itself, 4 and 8 are its
        // trines, and 6 faces it. With focus 10, index 2 gives wrapIndex(-8) = 4, so it is in the
        // group.
        int d = wrapIndex(index - focusIndex);
        return d == 0 || d == 4 || d == 6 || d == 8;
    }

    protected void drawGong(Canvas canvas, TwelveGong gong, Rect rect, int index, float text) {
        paint.setStyle(Paint.Style.FILL);
        // The fill draws first and the outline after it, so the outline stays visible. Only the
        // group's outlines take the 三方四正 colour.
        paint.setColor(index == focusIndex ? gongBgFocusColor : Color.WHITE);
        canvas.drawRect(rect, paint);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(inSanFangSiZheng(index) ? sanFangSiZhengLineColor : gongLineColor);
        canvas.drawRect(rect, paint);
        paint.setStyle(Paint.Style.FILL);
        // The first baseline sits one text height, plus 2 px, below the cell's top.
        float y = rect.top + text + 2;
        if (gong.getTopText() != null) {
            for (TwelveGong.TopTextBean star : gong.getTopText()) {
                String hua = star.getTopXingDiText_huaxing();
                // The colour follows the star's type: 主 is dark red, 煞 is dark grey, and any other
                // type is blue.
                paint.setColor("主".equals(star.getTopXingDiText_type()) ? Color.rgb(160, 20, 20)
                        : "煞".equals(star.getTopXingDiText_type()) ? Color.DKGRAY : Color.rgb(20, 90, 160));
                canvas.drawText(star.getTopXingDiText_text(), rect.left + 3, y, paint);
                if (hua != null && !hua.isEmpty()) {
                    // The 四化 badge starts just after the star's name, 2 px beyond the name's 3 px
                    // inset.
                    float x = rect.left + 5 + paint.measureText(star.getTopXingDiText_text());
                    paint.setColor(siHuaBgColor);
                    // The badge's box runs from one text height above the baseline to 2 px below
                    // it; the white label is then drawn on top.
                    canvas.drawRect(x, y - text, x + paint.measureText(hua) + 2, y + 2, paint);
                    paint.setColor(Color.WHITE);
                    canvas.drawText(hua, x + 1, y, paint);
                }
                y += text + 1;
            }
        }
        TwelveGong.BottomText bottom = gong.getBottomText();
        // Without bottom text, the palace shows no name, stem and branch, or decade.
        if (bottom == null) return;
        String name = bottom.getBottomText_text();
        // Measured at the current text size. A null name still leaves a 4 px wide box.
        float nameWidth = paint.measureText(name == null ? "" : name) + 4;
        paint.setColor(gongNameBgColor);
        // The name box sits at the bottom right, the stem and branch at the bottom left, and the
        // decade one line above them.
        canvas.drawRect(rect.right - nameWidth - 2, rect.bottom - text - 6, rect.right - 2, rect.bottom - 2, paint);
        paint.setColor(Color.BLACK);
        if (name != null) canvas.drawText(name, rect.right - nameWidth, rect.bottom - 5, paint);
        if (bottom.getBottomText_ganzhi() != null) canvas.drawText(bottom.getBottomText_ganzhi(), rect.left + 3, rect.bottom - 5, paint);
        if (bottom.getBottomText_daxian() != null) {
            canvas.drawText(bottom.getBottomText_daxian(), rect.left + 3, rect.bottom - text - 8, paint);
        }
    }

    /**
     * The drawing order is background, then watermark, then the person's lines, then the button,
     * so each later item lies on top.
     */
    protected void drawCenter(Canvas canvas, float text) {
        if (centerBgDrawable != null) {
            centerBgDrawable.setBounds(centerRect);
            centerBgDrawable.draw(canvas);
        }
        if (watermarkDrawable != null) {
            // The watermark is a square a sixth of the centre's width, inset 4 px from the
            // centre's top-right corner.
            int s = centerRect.width() / 6;
            watermarkDrawable.setBounds(centerRect.right - s - 4, centerRect.top + 4, centerRect.right - 4, centerRect.top + 4 + s);
            watermarkDrawable.draw(canvas);
        }
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.BLACK);
        if (chart != null && chart.getCenterText() != null) {
            ElreVanDataBean.CenterText c = chart.getCenterText();
            float y = centerRect.top + text * 2;
            for (String line : new String[]{c.getName(), c.getGender(), c.getSolar(), c.getLunar(), c.getWuXingJu(),
                    c.getMinggong(), c.getShenggong()}) {
                // Null or empty entries are skipped without leaving a gap.
                if (line == null || line.isEmpty()) continue;
                canvas.drawText(line, centerRect.left + text, y, paint);
                y += text * 1.4f;
            }
        }
        // The button is drawn only when both a drawable and a listener are set.
        if (fenxiBtnDrawable != null && centerClickListener != null) {
            fenxiBtnDrawable.setBounds(fenxiRect);
            fenxiBtnDrawable.draw(canvas);
            paint.setColor(Color.WHITE);
            String word = context.getString(R.string.elrevan_plug_mingpan_fenxi);
            // The label is centred across the button, with its baseline a third of the text size
            // below the button's middle.
            canvas.drawText(word, fenxiRect.centerX() - paint.measureText(word) / 2, fenxiRect.centerY() + text / 3, paint);
        }
    }

    /**
     * Lines run from the focused palace's centre to the palaces 4, 6 and 8 steps on.
     */
    protected void drawSanFangSiZheng(Canvas canvas) {
        paint.setColor(sanFangSiZhengLineColor);
        paint.setStrokeWidth(2);
        Rect from = gongRects.get(focusIndex);
        for (int step : new int[]{4, 6, 8}) {
            Rect to = gongRects.get(wrapIndex(focusIndex + step));
            canvas.drawLine(from.centerX(), from.centerY(), to.centerX(), to.centerY(), paint);
        }
        // The stroke width is reset to hairline so that later outlines drawn with this paint are
        // not widened.
        paint.setStrokeWidth(0);
    }

    @Override
    public void handleSingleTap(MotionEvent e) {
        int x = (int) e.getX();
        int y = (int) e.getY();
        // Makes sure the rects exist even if the view has not drawn yet.
        getGongRects();
        // The button is checked before the palaces; it lies inside the centre, clear of every
        // palace cell.
        if (centerClickListener != null && fenxiRect.contains(x, y)) {
            centerClickListener.openAnalysis();
            return;
        }
        int touched = -1;
        // Only palaces that have data can be hit; a tap anywhere else leaves touched at -1.
        for (int i = 0; i < gongRects.size() && i < getTwelveGong().size(); i++) {
            if (gongRects.get(i).contains(x, y)) touched = i;
        }
        // A miss clears the focus. Only invalidate is needed here, because the size does not
        // change.
        focusIndex = touched;
        mingPanView.invalidate();
        if (gongTouchListener != null) gongTouchListener.onGongTouch(touched);
    }

    public void setOnTouchGongListener(OnGongTouchListener listener) {
        this.gongTouchListener = listener;
    }

    public void setOnTouchCenterFenXiBtnListener(OnCenterClickListener listener) {
        this.centerClickListener = listener;
    }

    public void setFenxiBtnDrawable(Drawable drawable) {
        this.fenxiBtnDrawable = drawable;
    }

    public void setCenterBgDrawable(Drawable drawable) {
        this.centerBgDrawable = drawable;
    }

    public void setShareLogoDrawable(Drawable drawable) {
        this.shareLogoDrawable = drawable;
    }

    public void setShareLogoQianseDrawable(Drawable drawable) {
        this.shareLogoQianseDrawable = drawable;
    }

    public void setShareLogoSmallDrawable(Drawable drawable) {
        this.shareLogoSmallDrawable = drawable;
    }

    public void setWatermarkDrawable(Drawable drawable) {
        this.watermarkDrawable = drawable;
    }

    /**
     * Colours take effect at the next draw; these setters invalidate nothing.
     */
    public void setGongNameBgColor(int color) {
        this.gongNameBgColor = color;
    }

    public void setGongLineColor(int color) {
        this.gongLineColor = color;
    }

    public void setGongSanFangSiZhengLineColor(int color) {
        this.sanFangSiZhengLineColor = color;
    }

    public void setGongBgFocusColor(int color) {
        this.gongBgFocusColor = color;
    }

    public void setGongSiHuaBgColor(int color) {
        this.siHuaBgColor = color;
    }
}
