/*
 * Builds the chart as Gson JSON objects and converts them into ElreVanDataBean.MingPanKan, the
 * bean the inherited adapter draws. The constructor builds it once, and setYearPan rebuilds it
 * from the same MingPan, so the year layer only changes labels, adds stars and moves the focus.
 * setShareMode only asks for a redraw, and drawContent paints the logo over the base drawing.
 */
package oms.mmc.fortunetelling.independent.elrevan.render;

import android.app.Activity;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import mingpan.MingPanAdapter;
import oms.mmc.fortunetelling.independent.elrevan.bean.ElreVanDataBean;
import oms.mmc.fortunetelling.independent.elrevan.data.GongData;
import oms.mmc.fortunetelling.independent.elrevan.data.MingPan;
import oms.mmc.fortunetelling.independent.elrevan.data.MingPanLiuNianPan;
import oms.mmc.fortunetelling.independent.elrevan.data.MingPanLiuNianComponent;
import oms.mmc.fortunetelling.independent.elrevan.data.Star;
import oms.mmc.fortunetelling.independent.elrevan.net.ElreVanRequestType;
import oms.mmc.fortunetelling.independent.elrevan.provider.PersonInfo;
import oms.mmc.fortunetelling.independent.elrevan.view.MingPanView;
import oms.mmc.numerology.Lunar;

/**
 * The old independent app's chart renderer: the natal chart that MingGongFactory computed for a person, drawn by the
 * chart view's square (mingpan.MingPanAdapter) — each palace's stars (主, 吉, 煞), name, stem and branch and decade,
 * the centre's birth data; with a 流年 layer (setYearPan) each palace also shows its name in the year and the year's
 * stars, and the year's 命宫 is focused. A tapped palace goes to the MingPanListener; in share mode the share logo
 * is drawn in the corner.
 */
public class MingPanRenderer extends MingPanAdapter {
    /**
     * Indexed by mingPan.juNumber: 0 and 1 give an empty name and 4 gives 金四局; a number of 7 or
     * more is caught where the centre text is built.
     */
    private static final String[] JU_NAMES = {"", "", "水二局", "木三局", "金四局", "土五局", "火六局"};

    public MingPanListener mingPanListener;
    public Drawable shareLogo;
    public Drawable shareLogoLight;
    public Drawable shareLogoSmall;
    public Drawable watermarkLogo;

    private final MingPan mingPan;
    private final PersonInfo person;
    /**
     * Any MingPanLiuNianComponent can be set, but only a MingPanLiuNianPan adds year data, through
     * yearLayer().
     */
    private MingPanLiuNianComponent yearPan;
    private boolean shareMode;

    public MingPanRenderer(Activity activity, MingPanView mingPanView, MingPan mingPan, PersonInfo person) {
        // The third argument is null; the chart is assigned from toChart() only after mingPan and
        // person are set, because toChart reads both.
        super(activity, mingPanView, null, ElreVanRequestType.mingPanKan);
        this.mingPan = mingPan;
        this.person = person;
        this.chart = toChart();
        // The touched position is passed on unchanged, and only while a listener is set.
        setOnTouchGongListener(position -> {
            if (mingPanListener != null) mingPanListener.onGongSelected(position);
        });
    }

    /** Shows the 流年 layer of a year over the natal chart (null: the natal chart alone). */
    public void setYearPan(MingPanLiuNianComponent yearPan) {
        this.yearPan = yearPan;
        this.chart = toChart();
        // Focuses the year's 命宫 at liuNianIndex; -1 clears the focus when there is no layer or it
        // is not a MingPanLiuNianPan.
        focusIndex = yearLayer() != null ? yearLayer().liuNianIndex : -1;
        notifyDataSetChanged();
    }

    public MingPanLiuNianComponent getYearPan() {
        return yearPan;
    }

    private MingPanLiuNianPan yearLayer() {
        return yearPan instanceof MingPanLiuNianPan ? (MingPanLiuNianPan) yearPan : null;
    }

    public void setShareMode(boolean shareMode) {
        this.shareMode = shareMode;
        // The chart data stays the same; invalidate() lets drawContent add or leave out the logo.
        mingPanView.invalidate();
    }

    @Override
    public void drawContent(Canvas canvas) {
        super.drawContent(canvas);
        // shareLogo comes first and shareLogoLight is the fallback.
        Drawable logo = shareLogo != null ? shareLogo : shareLogoLight;
        // gongRects is empty before the palaces are laid out, so no size can be taken from it yet.
        if (shareMode && logo != null && !gongRects.isEmpty()) {
            // A square half a palace wide: with palaces 200 px wide the logo is 100 px, its
            // bottom-right corner 4 px inside the view's.
            int size = gongRects.get(0).width() / 2;
            int right = mingPanView.getWidth() - 4;
            int bottom = mingPanView.getHeight() - 4;
            logo.setBounds(right - size, bottom - size, right, bottom);
            logo.draw(canvas);
        }
    }

    /** The chart in the shape the chart view draws. */
    private ElreVanDataBean.MingPanKan toChart() {
        JsonArray gongs = new JsonArray();
        for (int i = 0; i < 12; i++) {
            GongData gong = mingPan.getGong(i);
            JsonArray top = new JsonArray();
            // The stars are copied before sorting (Star's natural order), so the GongData's own
            // list keeps its order.
            List<Star> stars = new ArrayList<>(gong.getStars());
            Collections.sort(stars);
            for (Star star : stars) top.add(star(star.name, star.code));
            String yearName = null;
            MingPanLiuNianPan yearLayer = yearLayer();
            if (yearLayer != null) {
                // The year's palace name at the same index replaces the decade range in
                // bottomText_daxian.
                yearName = "年" + yearLayer.getOwnGong(i).name;
                if (yearLayer.getLiuNianStars() != null) {
                    for (Star star : yearLayer.getLiuNianStars()) {
                        // Only year stars whose index is this palace are added, with a 年 prefix
                        // and their short name; null entries are skipped.
                        if (star != null && star.index == i) top.add(star("年" + star.shortName, star.code));
                    }
                }
            }
            JsonObject bottom = new JsonObject();
            bottom.addProperty("bottomText_text", gong.name);
            bottom.addProperty("bottomText_ganzhi", Lunar.getTianGanString(Lunar.getTianGanIndex(gong.number))
                    + Lunar.getDiZhiString(Lunar.getDiZhiIndex(gong.number)));
            // Without a year layer the decade spans ten years: startAge 6 gives "6-15".
            bottom.addProperty("bottomText_daxian", yearName != null ? yearName : gong.startAge + "-" + (gong.startAge + 9));
            JsonObject item = new JsonObject();
            item.add("topText", top);
            item.add("bottomText", bottom);
            gongs.add(item);
        }
        JsonObject center = new JsonObject();
        if (person != null) {
            center.addProperty("name", person.name);
            // Gender 1 shows 男; any other value shows 女.
            center.addProperty("gender", person.gender == 1 ? "男" : "女");
            // Minutes are always written as 00: a birth at 14:37 reads "14:00".
            center.addProperty("solar", new SimpleDateFormat("yyyy-MM-dd HH:00", Locale.CHINA).format(person.birthCalendar.getTime()));
        }
        // With a year layer, two spaces and the year number follow, such as "  2015年".
        center.addProperty("lunar", mingPan.yearGanZhi + "年 " + mingPan.monthGanZhi + "月 " + mingPan.dayGanZhi + "日 "
                + mingPan.hourGanZhi + "时" + (yearLayer() != null ? "  " + yearLayer().liuNianNumber + "年" : ""));
        center.addProperty("wuXingJu", mingPan.juNumber < JU_NAMES.length ? JU_NAMES[mingPan.juNumber] : "");
        center.addProperty("minggong", "命宫 " + Lunar.getDiZhiString(mingPan.mingGongIndex));
        center.addProperty("shenggong", "身宫 " + Lunar.getDiZhiString(mingPan.shenGongIndex));
        JsonObject kan = new JsonObject();
        kan.add("twelveGong", gongs);
        kan.add("centerText", center);
        // The keys must match the bean's field names, since Gson skips JSON keys it cannot map and
        // leaves those fields unset.
        return new Gson().fromJson(kan, ElreVanDataBean.MingPanKan.class);
    }

    private static JsonObject star(String name, int code) {
        JsonObject star = new JsonObject();
        star.addProperty("topXingDiText_text", name);
        // Codes up to 13 are 主, 22 and up are 煞, and 14 to 21 are 吉.
        star.addProperty("topXingDiText_type", code <= 13 ? "主" : code >= 22 ? "煞" : "吉");
        return star;
    }
}
