package com.talvavan.elrevan.lib.system.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.talvavan.elrevan.lib.system.pay.dialog.ElreVanPayTypeDialog;
import com.talvavan.pay.LoadStateView;
import com.wz.platform.elrevan.bean.ElreVanMingPanDetailBean;

import java.util.List;

import app.util.ToastUtils;
import callback.JsonCallback;
import callback.PayStateListener;
import listener.OnAnalysisListener;
import net.sydalor.CallbackResult;
import oms.mmc.fortunetelling.fate.elrevan2014.library.R;
import oms.mmc.fortunetelling.independent.elrevan.ElreVanBaseActionBarActivity;
import oms.mmc.fortunetelling.independent.elrevan.bean.ElreVanDataBean;
import oms.mmc.fortunetelling.independent.elrevan.bean.ElrevanContact;
import oms.mmc.fortunetelling.independent.elrevan.data.MingGongFactory;
import oms.mmc.fortunetelling.independent.elrevan.data.MingPan;
import oms.mmc.fortunetelling.independent.elrevan.net.ElreVanCoreRequestManager;
import pay.PayController;
import pay.VipChecker;
import user.UserManager;

/**
 * 命盘分析: the current person's twelve palaces read by the 紫微 server (its mingPanDetail), one page a palace in the
 * order of R.array.elrevan_plug_mingpan_menu_gong_position, opened at the page the caller names. Each page shows the
 * palace's stem and branch, its stars and those of the palaces that meet it and its 吉凶; the reading itself shows only
 * once the 命盘 is bought (VipChecker.hasMingPanAll), else the unlock button offers the 命盘 pay dialog. Result 1 tells
 * the chart page to close as well.
 */
public class ElrevanMingPanAnalysisActivity extends ElreVanBaseActionBarActivity implements OnAnalysisListener {

    public static final String TAG = ElrevanMingPanAnalysisActivity.class.getSimpleName();
    private static final String KEY_POSITION = "position";
    private static final String KEY_FROM_MINGPAN = "from_mingpan";
    private static final String KEY_SOURCE = "source";

    public ViewPager viewPager;
    public LoadStateView loadStateView;
    public Button payButton;
    public ElrevanContact contact;
    public ElreVanDataBean dataBean;
    public ElreVanPayTypeDialog payTypeDialog;

    /** [position] the page to open (a value outside the pages opens the first), [fromMingPan] whether the chart opened it. */
    public static Bundle createArguments(int position, boolean fromMingPan, int source) {
        Bundle bundle = new Bundle();
        bundle.putInt(KEY_POSITION, position);
        bundle.putBoolean(KEY_FROM_MINGPAN, fromMingPan);
        bundle.putInt(KEY_SOURCE, source);
        return bundle;
    }

    public static Bundle createArguments(int position, boolean fromMingPan) {
        return createArguments(position, fromMingPan, 1);
    }

    @Override
    public boolean isMmcActionBarMode() {
        return true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestAds(false);
        setTitleRes(R.string.elrevan_plug_mingpan_fenxi);
        contact = UserManager.getInstance().getCurrentContact();
        if (contact == null) {
            ToastUtils.INSTANCE.showText("请选择一个用户档案");
            finish();
            return;
        }
        setContentView(R.layout.elrevan_plug_mingpan_analysis);
        viewPager = findViewById(R.id.vAnalysisPager);
        loadStateView = findViewById(R.id.statuView);
        payButton = findViewById(R.id.vPayBtn);
        payTypeDialog = new ElreVanPayTypeDialog(this, "mingpan");
        payTypeDialog.setElreVanPayController(new PayController(this, new PayStateListener() {
            @Override
            public void onComplete() {
                refreshLock();
            }
        }, this));
        payButton.setOnClickListener(v -> payTypeDialog.showDialog());
        requestAnalysis();
    }

    public final void requestAnalysis() {
        LoadStateView.showState(viewPager, loadStateView, 1, null);
        String birthday = contact.getBirthday();
        ElreVanCoreRequestManager.getInstanceLazy()
                .getDoushuRequest(this, contact.getName(), birthday.substring(0, birthday.length() - 4),
                        contact.getGender() == 1 ? "male" : "female", 0, -1, "", "mingPanKan,mingPanDetail", TAG)
                .execute(new JsonCallback<ElreVanDataBean>() {
                    @Override
                    public void onSuccess(CallbackResult<ElreVanDataBean> response) {
                        dataBean = response.getBody();
                        List<ElreVanMingPanDetailBean> details = dataBean == null || dataBean.getData() == null
                                ? null : dataBean.getData().getMingPanDetail();
                        if (details == null || details.size() < 12) {
                            LoadStateView.showState(viewPager, loadStateView, 3, null);
                            return;
                        }
                        showPages(details);
                        LoadStateView.showState(viewPager, loadStateView, 4, null);
                    }

                    @Override
                    public void onCacheSuccess(CallbackResult<ElreVanDataBean> response) {
                        onSuccess(response);
                    }

                    @Override
                    public void onError(CallbackResult<ElreVanDataBean> response) {
                        LoadStateView.showState(viewPager, loadStateView, 2, v -> requestAnalysis());
                    }
                });
    }

    private void showPages(List<ElreVanMingPanDetailBean> details) {
        int[] order = getResources().getIntArray(R.array.elrevan_plug_mingpan_menu_gong_position);
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return order.length;
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                View page = createPage(details.get(order[position]));
                container.addView(page);
                return page;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                container.removeView((View) object);
            }

            @Override
            public int getItemPosition(@NonNull Object object) {
                return POSITION_NONE;
            }
        });
        int position = getIntent().getIntExtra(KEY_POSITION, 0);
        viewPager.setCurrentItem(position >= 0 && position < order.length ? position : 0, false);
        refreshLock();
    }

    private View createPage(ElreVanMingPanDetailBean detail) {
        LinearLayout column = new LinearLayout(this);
        column.setOrientation(LinearLayout.VERTICAL);
        int pad = (int) (16 * getResources().getDisplayMetrics().density);
        column.setPadding(pad, pad, pad, pad);
        addText(column, detail.getTitle(), 20);
        if (detail.getPart_tops() != null) {
            for (ElreVanMingPanDetailBean.PartTopsBean top : detail.getPart_tops()) {
                addText(column, top.getGan_zhi() + "  " + top.getXing(), 14);
            }
        }
        if (detail.getPart_midle() != null) addText(column, detail.getPart_midle().getGong_wei_ji_xiong(), 16);
        if (VipChecker.getInstance().hasMingPanAll(contact) && detail.getMing_pan_fen_xi() != null) {
            for (ElreVanMingPanDetailBean.MingPanFenXiBean part : detail.getMing_pan_fen_xi()) {
                if (part.getFen_xi() == null) continue;
                for (ElreVanMingPanDetailBean.FenXiBean fenXi : part.getFen_xi()) {
                    addText(column, fenXi.getTitle(), 16);
                    if (fenXi.getContent() != null) addText(column, TextUtils.join("\n", fenXi.getContent()), 14);
                }
            }
        } else {
            addText(column, getString(R.string.elrevan_plug_mingpan_locked), 14);
        }
        ScrollView scroll = new ScrollView(this);
        scroll.addView(column);
        return scroll;
    }

    private void addText(LinearLayout column, String text, int sp) {
        if (TextUtils.isEmpty(text)) return;
        TextView view = new TextView(this);
        view.setText(text);
        view.setTextSize(sp);
        column.addView(view);
    }

    /** The person's chart, which the analysis pages (ElrevanMingPanAnalysisFragment) read. */
    public MingPan getMingPan() {
        return MingGongFactory.getInstance(this).getMingPan(this, contact.getLunar(), contact.getGender());
    }

    /** A page's titles: [0] its analysis, [1] its impressions. */
    public String[] getResultTitles(int analysisType) {
        String name = getResources().getStringArray(R.array.elrevan_plug_mingpan_menu_analysis_right)[analysisType];
        return new String[]{name + getString(R.string.elrevan_plug_mingpan_fenxi), name + getString(R.string.elrevan_good_yinxiang)};
    }

    /** Runs a page's reading off the main thread. */
    public void submitTask(Runnable task) {
        new Thread(task).start();
    }

    public void showPaySureDialog() {
        payTypeDialog.showDialog();
    }

    /** Reads the person's purchases again (they are the selected archive's) and shows the pages and button by them. */
    public final void refreshLock() {
        ElrevanContact current = UserManager.getInstance().getCurrentContact();
        if (current != null) contact = current;
        payButton.setVisibility(VipChecker.getInstance().hasMingPanAll(contact) ? View.GONE : View.VISIBLE);
        if (viewPager.getAdapter() != null) viewPager.getAdapter().notifyDataSetChanged();
    }

    @Override
    public void onPaySuccess(String orderId) {
        refreshLock();
    }

    @Override
    public void onPayError() {
    }

    @Override
    public void onPayCancel() {
    }

    @Override
    public void onDestroy() {
        ElreVanCoreRequestManager.getInstanceLazy().cancelByTag(TAG);
        super.onDestroy();
    }
}
