package com.talvavan.elrevan.lib.system.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.viewpager.widget.ViewPager;

import com.talvavan.elrevan.lib.system.pay.dialog.ElreVanPayTypeDialog;
import com.talvavan.elrevan.lib.system.ui.adapter.MingpanAnalysisPagerNewAdapter;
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
 * order of R.array.elrevan_plug_mingpan_menu_gong_position (MingpanAnalysisPagerNewAdapter: ElrevanMingPanAnalysisFragment
 * a palace, then page 12, the master's page), opened at the page the caller names. The unlock button shows until the
 * 命盘 is bought (VipChecker.hasMingPanAll) and offers the 命盘 pay dialog. Result 1 tells the chart page to close as well.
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

    /** The pager of the twelve palaces' analyses (ElrevanMingPanAnalysisFragment) and the master's page after them. */
    private void showPages(List<ElreVanMingPanDetailBean> details) {
        String[] names = getResources().getStringArray(R.array.elrevan_plug_mingpan_menu_analysis_right);
        int[] order = getResources().getIntArray(R.array.elrevan_plug_mingpan_menu_gong_position);
        String[] titles = new String[order.length + 1];
        for (int i = 0; i < order.length; i++) {
            titles[i] = names[order[i]];
        }
        titles[order.length] = names[names.length - 1];
        // The lock is read before the new pages are built: refreshing it rebuilds the pager's pages (their loads with them).
        refreshLock();
        viewPager.setAdapter(new MingpanAnalysisPagerNewAdapter(getSupportFragmentManager(), this, titles, details,
                dataBean.getData().getDaShiZengYan(), dataBean));
        int position = getIntent().getIntExtra(KEY_POSITION, 0);
        viewPager.setCurrentItem(position >= 0 && position < titles.length ? position : 0, false);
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

    /** The pay tips' titles of an analysis type (4: the master's 大师赠言); none for the others. */
    public String[] getPayTips(int type) {
        return type == 4 ? getResources().getStringArray(R.array.elrevan_master_pay_tips) : null;
    }

    /** The pay tips' texts of an analysis type, one row a text (4: the master's 大师赠言). */
    public String[] getPayContent(int type) {
        return type == 4 ? getResources().getStringArray(R.array.elrevan_master_pay_content) : new String[0];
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
