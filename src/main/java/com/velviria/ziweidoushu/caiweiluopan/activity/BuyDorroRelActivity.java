/*
 * Sells the compass unlock: onCreate builds a list of purchasable items from string and image
 * resources. The buy button, or the adapter through onBuyClick, shows a payment-method dialog for
 * a fixed one-product order built by buildPayParams. The chosen payment goes through
 * GooglePayLauncher with a PayResultCallback, whose success path marks the unlock in preferences
 * and calls returnToLuoFei. Success can also arrive through onPaySuccess, which syncs order
 * records when the first product id matches the ordered one, or through the broadcast caught by
 * UnlockBro. The callback and the receiver both end in openLuoFeiPage, which opens LuoFeiActivity
 * with a paySuccess flag and finishes this screen.
 */
package com.velviria.ziweidoushu.caiweiluopan.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import billing.gm.GoogleBillingCallback;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.android.billingclient.api.Purchase;
import com.google.gson.JsonObject;
import com.talvavan.pay.bean.GmProductDetails;
import com.talvavan.pay.model.PayOrderModel;
import com.talvavan.pay.model.PayParams;
import com.talvavan.pay.model.PayPointModel;
import com.talvavan.pay.model.RecordModel;
import com.velviria.ziweidoushu.caiweiluopan.R;
import com.velviria.ziweidoushu.caiweiluopan.adapter.DorrorelBuyRecAdapter;
import com.velviria.ziweidoushu.caiweiluopan.bean.LorneToRecordModel;

import account.AccountHelper;

import java.util.ArrayList;
import java.util.List;

import model.LuopanBuyItem;

import record.RecordSyncCallback;

import helper.FengShuiRecordManager;
import helper.UnlockHelper;

import oms.mmc.fortunetelling.independent.base.ui.dialog.ModulePaySureDialog;

import org.json.JSONObject;

import payment.GooglePayLauncher;

import pay.ui.PayResultListener;
import app.pay.PayResultHandler;

import oms.mmc.util.BroadcastHelper;
import oms.mmc.util.FyLogger;

@Route(path = "/belnetor/buy_caiwei")
public class BuyDorroRelActivity extends AlcBaseActivity implements PayResultListener, RecordSyncCallback, DorrorelBuyRecAdapter.OnBuyClickListener, View.OnClickListener {
    public RecyclerView buyList;
    public Button dorrorel_buy_btn;
    public List<LuopanBuyItem> items;
    public DorrorelBuyRecAdapter adapter;
    /**
     * Read once in onCreate to fill hasVip and not consulted again afterwards.
     */
    public UnlockHelper payHelper;
    /**
     * Unlock state captured at creation; bindViews hides the buy button when this or isVip3 is
     * true, and that check runs only once.
     */
    public boolean hasVip;
    /**
     * Kept so onDestroy can unregister the same instance that registerUnlockReceiver registered.
     */
    public UnlockBro unlockReceiver;

    /**
     * Static entry used by PayResultCallback and UnlockBro, so both reach openLuoFeiPage through
     * the activity they hold.
     */
    public static void returnToLuoFei(BuyDorroRelActivity act) {

        act.openLuoFeiPage();

    }

    /**
     * Hands the order to GooglePayLauncher together with a new PayResultCallback bound to this
     * activity, which carries out the steps after a successful payment.
     */
    private void startPay(PayParams payParams, int payType) {
        GooglePayLauncher.startPay(this, payParams, false, new PayResultCallback(this));
    }

    /**
     * Builds an order with exactly one product whose id is the same literal that onPaySuccess
     * compares against. The product carries a "degree" parameter of "-1", and a new empty
     * RecordModel is passed along.
     */
    public final PayParams buildPayParams() {

        List<PayParams.Products> priList = new ArrayList<>();
        PayParams.Products data = new PayParams.Products();
        data.setId("102150024");

        JsonObject parameters = new JsonObject();
        parameters.addProperty("degree", "-1");
        data.setParameters(parameters);
        priList.add(data);
        PayParams payParams = PayParams.genPayParams(this, "10215", "lorneto", "user", new RecordModel(), priList);
        return payParams;
    }

    /**
     * SINGLE_TOP reuses a LuoFeiActivity already at the top instead of creating another instance.
     * The paySuccess extra makes LuoFeiActivity send its pay-success broadcast, and finish removes
     * the purchase screen so that back does not return to it.
     */
    public final void openLuoFeiPage() {
        Intent lIntent = new Intent(BuyDorroRelActivity.this, LuoFeiActivity.class);
        lIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        lIntent.putExtra("paySuccess", true);
        startActivity(lIntent);
        this.finish();
    }

    /**
     * The listener runs only when the user picks a payment type in the dialog, so startPay never
     * starts before that choice.
     */
    public final void showPaySureDialog(PayParams params) {

        ModulePaySureDialog dialog = new ModulePaySureDialog(this, "caiwei");
        dialog.setOnPayClickListener(payType -> {
            startPay(params, payType);
        });
        dialog.showDialog();
    }

    /**
     * Any broadcast matching the filter from registerUnlockReceiver leaves this screen for
     * LuoFeiActivity; the intent's content is not read.
     */
    public class UnlockBro extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            returnToLuoFei(BuyDorroRelActivity.this);
        }
    }

    public final void showBuyDialog() {
        PayParams payParams = buildPayParams();
        showPaySureDialog(payParams);
    }

    public final void initRecycler() {
        adapter = new DorrorelBuyRecAdapter(this, this);
        adapter.setData(items);
        buyList.setLayoutManager(new LinearLayoutManager(this));
        buyList.setAdapter(adapter);
    }

    /**
     * Builds one item per title, pairing title, detail, image and subtitle by index, so the i-th
     * entry of each array and of resIds belong together: index 2 pairs the third title with
     * yang_img. If titles and details differ in length, it logs and returns with items empty, and
     * the list then shows nothing.
     */
    public final void loadItems() {
        items = new ArrayList<>();
        String[] arrDetail = getResources().getStringArray(R.array.dorrorel_position_detail);//获取详细资料集合
        String[] arrTitle = getResources().getStringArray(R.array.dorrorel_buy_title);
        String[] arrSub = getResources().getStringArray(R.array.dorrorel_position_sub);
        int[] resIds = new int[]{//图片的资源ID
                R.mipmap.cai_img,
                R.mipmap.xi_img,
                R.mipmap.yang_img,
                R.mipmap.ying_img,
                R.mipmap.sheng_img
        };

        if (arrTitle.length != arrDetail.length) {
            FyLogger.e("BuyDorroRelActivity", "title与detail长度必须匹配");
            return;
        }
        for (int i = 0; i < arrTitle.length; i++) {
            LuopanBuyItem item = new LuopanBuyItem(arrTitle[i], arrDetail[i], resIds[i], arrSub[i]);
            items.add(item);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            unregisterReceiver(unlockReceiver);
        } catch (Exception e) {
        }
    }

    /**
     * Must run after onCreate has set hasVip, because the button's visibility is decided here only
     * once.
     */
    public final void bindViews() {
        buyList = findViewById(R.id.dorrorel_buy_list);
        dorrorel_buy_btn = findViewById(R.id.alc_dorrorel_buy);
        if (hasVip||isVip3()) {//已经解锁过了，那么应该隐藏
            dorrorel_buy_btn.setVisibility(View.GONE);
        }
    }

    public final void setListeners() {
        dorrorel_buy_btn.setOnClickListener(this);
    }

    /**
     * Each link of the chain is null-checked, so a missing helper or missing user info counts as
     * not VIP.
     */
    public boolean isVip3() {
        AccountHelper accountHelper = AccountHelper.getInstance();
        return accountHelper != null && accountHelper.getUserInfo() != null && accountHelper.getUserInfo().isVip();
    }

    @Override
    public void onBuyClick() {
        showBuyDialog();
    }

    @Override
    public void onPaySuccess(PayOrderModel payOrderModel, String nextCouponId) {
        try {
            if (payOrderModel != null && payOrderModel.getProducts() != null
                    && payOrderModel.getProducts().getList() != null
                    && payOrderModel.getProducts().getList().size() > 0) {
                PayPointModel model = payOrderModel.getProducts().getList().get(0);
                String string = model.getId();
                if ("102150024".equals(string)) {
                    List<LorneToRecordModel> luofeiRecords = FengShuiRecordManager
                            .buildRecords(payOrderModel.getOrderId(), "lorneto_jishen");
                    JSONObject luofeiJsonObject = FengShuiRecordManager
                            .buildRecordJson("lorneto_jishen",
                                    payOrderModel.getOrderId());
                    FengShuiRecordManager.getInstance().syncRecords(getActivity(), luofeiJsonObject, luofeiRecords, this);
                } else {

                    openLuoFeiPage();
                }
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void onPayFailed(PayOrderModel model, String message) {

    }

    @Override
    public void setupTopTitle(TextView tv) {
        super.setupTopTitle(tv);
        tv.setText("定坐向");
        tv.setTextColor(getResources().getColor(R.color.oms_mmc_white));
    }

    /**
     * Order matters: hasVip must be set before bindViews reads it, and bindViews must precede
     * setListeners, which uses the button. loadItems must also fill items before initRecycler
     * hands them to the adapter.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_buy_luo_pan);
        payHelper = new UnlockHelper();
        hasVip = payHelper.isUnlocked();
        requestTopView(true);
        registerUnlockReceiver();
        bindViews();
        loadItems();
        initRecycler();
        setListeners();

    }

    /**
     * Listens for a single action; the stored field lets onDestroy unregister this same receiver.
     */
    public final void registerUnlockReceiver() {
        unlockReceiver = new UnlockBro();
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.velviria.lorneto.pass.receiver.syncorder");
        BroadcastHelper.registerReceiver(this, unlockReceiver, filter);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        PayResultHandler.handlePayResult(this, resultCode, data, new GoogleBillingCallback() {
            @Override
            public void onPayFail(String s) {

            }

            @Override
            public void onCancel() {

            }

            @Override
            public void onPaySuccess(String orderNo, Purchase purchase, GmProductDetails productDetails) {
                FyLogger.d("Tovan", "paySuccess " + orderNo);
            }
        }, null);
    }

    @Override
    public void onClick(View v) {

        if (v == dorrorel_buy_btn) {
            onBuyClick();
        }
    }

}
