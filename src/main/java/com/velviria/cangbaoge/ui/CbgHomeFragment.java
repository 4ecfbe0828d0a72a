/*
 * Shows the treasure-shop home screen: a three-column grid of goods categories above a list of
 * goods rows, with an optional coupon banner and a VIP promotion. onAttach and onViewCreated
 * capture the activity and context. onCreate registers the data-change listener and the login
 * receiver, and initViews wires up the views and starts the coupon request. Picking a category, a
 * data-change callback or an activity result that flags updated data each reload goods from
 * GoodsRepository, and the list is swapped behind an out-then-in animation. The static coupon
 * fields hold the last coupon found and are cleared whenever the banner is hidden.
 */
package com.velviria.cangbaoge.ui;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talvavan.pay.model.CouponModel;
import com.velviria.cangbaoge.R;
import com.velviria.cangbaoge.adapter.GoodsTypeRvAdapter;
import com.velviria.cangbaoge.adapter.ShengPinBuyRVAdapter;
import com.velviria.cangbaoge.model.bean.ShengPinBaseInfo;
import com.velviria.cangbaoge.model.bean.ShengPinType;
import com.velviria.cangbaoge.view.CouponItemView;
import com.velviria.cangbaoge.view.SpacesItemDecoration;

import apiresult.PageNavigator;
import apiresult.ServiceConfig;

import callback.RequestCallback;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;


import cbghelper.Describable;
import cbg.CbgHelper;
import cbghelper.ImageLoader;
import cbghelper.VipManager;
import user.UserSession;
import cbghelper.CbgSyncApi;
import cbghelper.BroadcastHelper;
import cbghelper.GoodsGrouping;

import oms.mmc.app.fragment.BaseMMCFragment;
import oms.mmc.util.ImageSaver;
import oms.mmc.util.UiUtils;
import oms.mmc.widget.CommonDialog;

import org.json.JSONException;
import org.json.JSONObject;

import net.sydalor.CallbackResult;

import permission.PayModuleProvider;

import repository.GoodsRepository;
import app.listener.SimpleAnimationListener;
import app.pay.api.AbstractCallback;
import app.pay.api.PayApi;
import com.google.gson.reflect.TypeToken;
import http.HttpClient;
import analytics.Analytics;
import oms.mmc.util.FyLogger;

public class CbgHomeFragment extends BaseMMCFragment implements View.OnClickListener, Describable.OnDataChangedListener {

    /**
     * Receives the permission results forwarded from onRequestPermissionsResult.
     */
    protected PayModuleProvider permissionHelper = new PayModuleProvider();
    /**
     * Set in onAttach, or in onViewCreated if it is still null. The repository, sync and analytics
     * calls use it.
     */
    protected Context context;
    protected RecyclerView goodsTypeRv;//商品类型
    protected RecyclerView goodsBaseRv;//商品基本信息
    protected GoodsTypeRvAdapter goodsTypeAdapter;
    protected ShengPinBuyRVAdapter goodsBaseAdapter;
    protected IntroductionsDialog introductionsDialog;
    /**
     * Set in onAttach only when the attaching context is an Activity; otherwise onViewCreated
     * falls back to getActivity().
     */
    protected Activity activity;
    protected LoginBroadCast loginBroadCast;
    protected TextView topRightView;//顶部右侧TextView
    protected TextView topTitleView;
    /**
     * Both animations are loaded in initViews. loadGoodsByType dereferences them, so initViews
     * must run before any goods load.
     */
    protected AnimationSet bottomOutAnim = null;
    protected AnimationSet bottomInAnim = null;
    protected LinearLayoutManager layoutManager;
    /**
     * Read from the "ext_data_8" argument in initLoginReceiver, defaulting to 0 when there are no
     * arguments. It is passed to Describable on creation and again after login.
     */
    protected int extData = 0;
    /**
     * Empty when no coupon is shown; otherwise the coupon name, optionally followed by the
     * after-coupon price.
     */
    public static String couponName;
    private View rootView;
    /**
     * Static, so the value is shared by every instance of this fragment and outlives it. It is
     * reset to null wherever the banner is hidden.
     */
    public static CouponModel coupon;
    /**
     * Set to 0, 1 or 2 from the exact module code of the matched coupon. It keeps its previous
     * value when a code contains the checked substring but equals none of the three exact codes.
     */
    public static int couponType;

    /**
     * Lets the anonymous coupon callback reach the inflated root. It returns null until initViews
     * assigns rootView.
     */
    static View getRootView(CbgHomeFragment cbgHomeFragment) {
        return cbgHomeFragment.rootView;
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework adds the returned view to the
        // parent itself.
        return inflater.inflate(R.layout.cbg_fragment_home, parent, false);
    }

    /**
     * Returns at once when sync is disabled. If the server answers "yes", a logged-out user is
     * offered a login dialog and a logged-in user goes straight to checkSyncItems. Errors,
     * non-success responses and bad JSON change nothing on screen.
     */
    private void checkUserDataSync() {
        if (!VipManager.getInstance(obtainContext()).isSyncEnabled()){
            return;
        }
        // 校验 是否需要同步
        CbgSyncApi.getInstance(obtainContext()).checkSync(new RequestCallback() {
            @Override
            public void onError(CallbackResult<String> result) {
                super.onError(result);
            }

            @Override
            public void onFinish() {
                super.onFinish();
            }

            @Override
            public void onSuccess(CallbackResult<String> result) {
                // The response can arrive after the activity is finishing, and a dialog must not
                // be built on it then.
                if (ImageSaver.isActivityFinished(activity)) {
                    return;
                }
                ServiceConfig res = PageNavigator.parse(result.getBody());
                if (res.isSuccess()) {
                    // The empty-string check below stands for "logged out". A logged-in session
                    // whose token is empty also takes the dialog path.
                    String token = UserSession.getInstance().isLogin() ? UserSession.getInstance().getToken() : "";
                    try {
                        JSONObject json = new JSONObject(res.getContent());
                        // optString yields an empty string when the key is missing, so a missing
                        // result is treated like any answer other than "yes".
                        String resultStr = json.optString("result");
                        if (token.equals("")) {
                            if (resultStr.equals("yes")) {
                                final CommonDialog dialog = new CommonDialog(activity);
                                dialog.setContentView(R.layout.cbg_syncs_userdata_dialog);
                                // Touching outside does not close the dialog, so it is meant to be
                                // closed through its two buttons.
                                dialog.setCanceledOnTouchOutside(false);

                                Button ok = dialog.findViewById(R.id.cbg_login_ok);
                                ok.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        dialog.dismiss();
                                        VipManager.getInstance(context).getProvider().login(activity);
                                    }
                                });

                                Button cancel = dialog.findViewById(R.id.cbg_login_cancel);
                                cancel.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        dialog.dismiss();
                                    }
                                });
                                dialog.show();
                            }

                        } else {
                            if (resultStr.equals("yes")) {
                                checkSyncItems();
                            }
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

            }
        });
    }

    /**
     * 请求优惠券
     */
    private void loadCoupon() {
        // Without a member id no request is made, and the banner stays as the layout or
        // hideCouponAndVip left it.
        String memberId = VipManager.getInstance(getActivity()).getMemberId();
        if (TextUtils.isEmpty(memberId)) {
            return;
        }
        Type type = new TypeToken<List<CouponModel>>() {
        }.getType();
        // Errors are ignored, which leaves the banner and the static coupon fields unchanged.
        PayApi.buildCouponsRequest(getActivity(), "", memberId, "4", "", "", "").execute(new AbstractCallback<List<CouponModel>>(type) {
            @Override
            public void onError(CallbackResult<List<CouponModel>> result) {
            }

            @Override
            public void onSuccess(CallbackResult<List<CouponModel>> result) {
                if (ImageSaver.isActivityFinished(getActivity())) {
                    return;
                }
                // A non-VIP user with ads hidden keeps the coupon hidden, as set in initViews.
                VipManager vipManager = VipManager.getInstance(getActivity().getApplicationContext());
                if (!vipManager.isVip() && !vipManager.isLifetimeVip() && vipManager.isAdHidden()) {
                    return;
                }
                // The view is looked up through rootView, which initViews assigns just before it
                // calls loadCoupon.
                final CouponItemView couponView = getRootView(CbgHomeFragment.this).findViewById(R.id.couponView);
                // An empty list clears the coupon and hides the banner, and the loop below does
                // not run.
                if (result.getBody().size() == 0) {
                    coupon = null;
                    couponName = "";
                    couponView.setVisibility(View.GONE);
                }
                // The first coupon whose first module code contains the substring wins: it is
                // bound and the method returns. Each non-matching coupon before it hides the
                // banner, so if none match, the banner ends hidden. For example, with two coupons
                // where only the second has the code "0714002", the first pass hides the banner
                // and the second shows it with couponType 1.
                for (int i = 0; i < result.getBody().size(); i++) {
                    try {
                        // A coupon with an empty module-scope list makes get(0) throw. The catch
                        // below then treats it like a non-matching coupon and the loop moves on.
                        if (result.getBody().get(i).getModuleScopes().get(0).getModuleCode().contains("0714")) {
                            coupon = result.getBody().get(i);
                            couponView.setVisibility(View.VISIBLE);

                            couponView.bindCoupon(getActivity(), result.getBody().get(i), new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Clicking the banner goes through the same Describable.handle
                                    // entry that initLoginReceiver uses with extData, then logs an
                                    // analytics event.
                                    Describable.getInstance().handle(activity, 23);
                                    Analytics.onEvent(getActivity(), "V999_kaiyungedingbu_click", "V999_开运阁外部顶部优惠券_点击");
                                }
                            });
                            if (result.getBody().get(i).getModuleScopes().get(0).getModuleCode().equals("0714001")) {
                                couponType = 0;
                            } else if (result.getBody().get(i).getModuleScopes().get(0).getModuleCode().equals("0714002")) {
                                couponType = 1;
                            } else if (result.getBody().get(i).getModuleScopes().get(0).getModuleCode().equals("0714003")) {
                                couponType = 2;
                            }


                            // With no after-coupon price, only the name is shown. For example, the
                            // name "X" with an after price of "9.9" becomes "X，券后9.9元".
                            if (TextUtils.isEmpty(result.getBody().get(i).getExtend().getAfterPrice())) {
                                couponName = result.getBody().get(i).getName();
                            } else {
                                couponName = result.getBody().get(i).getName() + "，券后" + result.getBody().get(i).getExtend().getAfterPrice() + "元";
                            }
                            return;
                        } else {
                            coupon = null;
                            couponName = "";
                            couponView.setVisibility(View.GONE);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        coupon = null;
                        couponName = "";
                        couponView.setVisibility(View.GONE);
                    }
                }
            }
        });
    }

    /**
     * 如果今天没有显示过用户操作指南dialog, 则显示
     */
    public void showIntroductionIfNeeded() {
        // The start value 0 is passed through to IntroductionsDialog.
        if (IntroductionsDialog.shouldShowToday(context)) {
            showIntroduction(activity, 0);
        }
    }

    /**
     * Does nothing for logged-out users. On success it shows a toast only when the server reports
     * more than zero synced items; a missing count reads as 0 through optInt.
     */
    protected void checkSyncItems() {
        if (!UserSession.getInstance().isLogin()){
            return;
        }
        CbgSyncApi.getInstance(context).syncItems(new RequestCallback() {
            @Override
            public void onError(CallbackResult<String> result) {
                super.onError(result);
            }

            @Override
            public void onFinish() {
                super.onFinish();
            }

            @Override
            public void onSuccess(CallbackResult<String> result) {
                if (ImageSaver.isActivityFinished(activity)) {
                    return;
                }
                ServiceConfig res = PageNavigator.parse(result.getBody());
                if (res.isSuccess()) {
                    try {
                        JSONObject json = new JSONObject(res.getContent());
                        int num = json.optInt("sync_items_num");
                        if (num > 0) {
                            Toast.makeText(obtainContext(), R.string.cbg_asyc_success, Toast.LENGTH_SHORT).show();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

            }
        });
    }

    /**
     * Builds the dialog once and reuses it. The dialog keeps the activity and start value from the
     * first call, and its width is stretched to the full display width. If the window is null,
     * this call returns without showing anything, but the dialog stays cached, so the next call
     * skips setup and shows it.
     */
    protected void showIntroduction(Activity activity, int start) {
        if (introductionsDialog == null) {
            introductionsDialog = new IntroductionsDialog(activity, start, true);
            Display display = activity.getWindowManager().getDefaultDisplay();
            Window w = introductionsDialog.getWindow();
            if (w == null) {
                return;
            }
            WindowManager.LayoutParams layoutParams = w.getAttributes();
            layoutParams.width = display.getWidth();
            introductionsDialog.getWindow().setAttributes(layoutParams);
            introductionsDialog.setCancelable(false);
            introductionsDialog.setCanceledOnTouchOutside(false);
        }

        // The isShowing check keeps a second call from calling show again on a dialog that is
        // already visible.
        if (introductionsDialog != null && !introductionsDialog.isShowing()) {
            introductionsDialog.show();
        }
    }

    /**
     * 注册登录广播，去处理登录成功后需要进行的操作
     */
    protected void initLoginReceiver() {
        // Runs from onCreate, after onAttach has set activity and context. It registers this
        // fragment as Describable's data listener, so onDataChanged rebuilds the category list,
        // then attaches the activity and hands extData to handle.
        Describable describable = Describable.getInstance();
        describable.setOnDataChangedListener(this);
        describable.attach(activity);
        if (getArguments() != null) {
            extData = getArguments().getInt("ext_data_8", 0);
        }
        describable.handle(activity, extData);
        loginBroadCast = new LoginBroadCast();
        // onDestroy unregisters this receiver through the same context.
        BroadcastHelper.registerLoginReceiver(context, loginBroadCast);
    }

    /**
     * 初始化视图
     */
    protected void initViews(View contentView) {
        ImageView backBtn = (ImageView) UiUtils.findView(contentView, R.id.cbg_back_btn);//返回按钮
        backBtn.setOnClickListener(this);
        // Without arguments, the back button keeps the visibility set in the layout.
        Bundle bundle = getArguments();
        if (bundle != null) {
            boolean isHideBackBtn = bundle.getBoolean("isHideBackBtn");
            if (isHideBackBtn) {
                backBtn.setVisibility(View.GONE);
            } else {
                backBtn.setVisibility(View.VISIBLE);
            }
        }
        goodsTypeRv = (RecyclerView) UiUtils.findView(contentView, R.id.cbg_goods_type_rv);
        goodsBaseRv = (RecyclerView) UiUtils.findView(contentView, R.id.cbg_goods_base_rv);
        goodsBaseAdapter = new ShengPinBuyRVAdapter(activity);
        goodsBaseRv.setItemAnimator(new DefaultItemAnimator());
        // The goods list scrolls vertically. Each of its items is a row built by GoodsGrouping in
        // loadGoodsByType.
        layoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        goodsBaseRv.setLayoutManager(layoutManager);

        //顶部右侧
        topRightView = (TextView) UiUtils.findView(contentView, R.id.cbg_top_right);
        topTitleView = (TextView) UiUtils.findView(contentView, R.id.cbg_top_title);
        topTitleView.setText(R.string.cbg_main_top_title_new);
        topRightView.setOnClickListener(this);
        topRightView.setText(R.string.cbg_main_my_treasure);

        // The category grid has three columns, with spacing taken from a dimension resource.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 3, GridLayoutManager.VERTICAL, false);
        goodsTypeRv.setLayoutManager(gridLayoutManager);
        int spaceInPixel = getResources().getDimensionPixelSize(R.dimen.cbg_main_rv_itemspace);
        goodsTypeRv.addItemDecoration(new SpacesItemDecoration(spaceInPixel));
        goodsTypeRv.setItemAnimator(new DefaultItemAnimator());
        // The casts assume both animation resources have a set as their root element.
        bottomInAnim = (AnimationSet) AnimationUtils.loadAnimation(context, R.anim.cbg_bottom_in);
        bottomOutAnim = (AnimationSet) AnimationUtils.loadAnimation(context, R.anim.cbg_bottom_out);

        // Must be assigned before loadCoupon and hideCouponAndVip, since both find views through
        // rootView.
        rootView = contentView;

        loadCoupon();

        RelativeLayout vipRecommend = (RelativeLayout) contentView.findViewById(R.id.vip_ad);
        // Normal and lifetime VIPs never see the promotion. Other users see it unless ads are
        // hidden, in which case hideCouponAndVip hides both the promotion and the coupon banner.
        // The coupon callback checks the same condition, so the banner stays hidden.
        if (VipManager.getInstance(getActivity()).isVip() || VipManager.getInstance(getActivity()).isLifetimeVip()) {
            vipRecommend.setVisibility(View.GONE);
        }else {
            Analytics.onEvent(getActivity(), "V10.0.0_vip_bottom", "显示：祈福开运全场7折");
            vipRecommend.setVisibility(View.VISIBLE);
            contentView.findViewById(R.id.iv_ask).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Analytics.onEvent(getActivity(), "V10.0.0_vip_bottom", "点击问号：祈福开运全场7折");
                    VipManager.getInstance(getActivity()).getProvider().openVip(getActivity(), "");
                }
            });
            contentView.findViewById(R.id.tv_join).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Analytics.onEvent(getContext(), "藏宝阁_底部VIP：v1024_cbg_vip");
                    Analytics.onEvent(getActivity(), "V10.0.0_vip_bottom", "点击加入会员：祈福开运全场7折");
                    VipManager.getInstance(getActivity()).getProvider().openVip(getActivity(), "1");
                }
            });

            if (VipManager.getInstance(getActivity().getApplicationContext()).isAdHidden()) {
                hideCouponAndVip();
            }
        }
    }

    /**
     * 加载商品类型
     */
    protected void loadGoodsTypes() {
        //拿到本地数据并封装成bean
        List<ShengPinType> mGoodsTypes = GoodsRepository.getInstance(context).getGoodsTypes();
        // Each category is copied into a fresh bean whose id equals its list index, so the ids
        // match adapter positions. Only the first category starts selected.
        final List<ShengPinType> types = new ArrayList<>();
        for (int i = 0; i < mGoodsTypes.size(); i++) {
            ShengPinType shengPinType = new ShengPinType();
            shengPinType.setGoodsType(mGoodsTypes.get(i).getGoodsType());
            shengPinType.setGoodsTypeName(mGoodsTypes.get(i).getGoodsTypeName());
            shengPinType.setId(i);
            if (i == 0) {
                shengPinType.setSelected(true);
            } else {
                shengPinType.setSelected(false);
            }
            types.add(shengPinType);
        }
        goodsTypeAdapter = new GoodsTypeRvAdapter(getActivity(), types);
        goodsTypeRv.setAdapter(goodsTypeAdapter);
        goodsTypeAdapter.setOnItemClickListener(new GoodsTypeRvAdapter.OnItemClickListener<ShengPinType>() {
            @Override
            public void onItemClick(View view, int position, ShengPinType type) {
                Analytics.onEvent(getContext(), "藏宝阁分类选择：v1024_cbg_tab", type.getGoodsTypeName());
                // The selection flags are updated by comparing each id with the clicked position,
                // which works only because ids were assigned as indices above.
                for (ShengPinType goodsType : types) {
                    if (goodsType.id == position) {
                        goodsType.isSelected = true;
                    } else {
                        goodsType.isSelected = false;
                    }
                }
                loadGoodsByType(type.getGoodsType());
                ImageLoader.recordTypeSelect(context, type.getGoodsTypeName());
            }
        });

        //加载默认第一个类型的数据
        if (types.size() > 0) {
            // An empty category list loads no goods, so the list keeps whatever it showed before.
            loadGoodsByType(types.get(0).getGoodsType());
        }

        // Only a card click opens a detail screen; image and bottom clicks are logged and nothing
        // else.
        goodsBaseAdapter.setOnGoodsClickListener(new ShengPinBuyRVAdapter.OnGoodsClickListener() {
            @Override
            public void onCardClick(ShengPinBaseInfo shengPinBaseInfo) {
                Analytics.onEvent(getContext(), "藏宝阁_卡_点击：v1024_cbg_card_click", shengPinBaseInfo.getGoods_name());
                CbgHelper.openDetailById(activity, shengPinBaseInfo.getId());
            }

            @Override
            public void onImageClick(ShengPinBaseInfo shengPinBaseInfo) {
                Analytics.onEvent(getContext(), "藏宝阁_图_点击：cbg_img_click", shengPinBaseInfo.getGoods_name());
            }

            @Override
            public void onBottomClick(ShengPinBaseInfo shengPinBaseInfo) {
                Analytics.onEvent(getContext(), "藏宝阁_底部恭请_点击：cbg_bottom_tv_click", shengPinBaseInfo.getGoods_name());
            }
        });
    }

    /**
     * Needs rootView, so it can only be called after initViews has run.
     */
    public void hideCouponAndVip() {
        coupon = null;
        couponName = "";
        rootView.findViewById(R.id.couponView).setVisibility(View.GONE);
        rootView.findViewById(R.id.vip_ad).setVisibility(View.GONE);
    }

    protected void loadGoodsByType(String goodsType) {
        // The goods are fetched right away but swapped in only when the out-animation ends, after
        // which the in-animation plays. Each call replaces the listener, so when a quick second
        // selection restarts the out-animation, it ends with the later list.
        final List<ShengPinBaseInfo> goods = GoodsRepository.getInstance(context).getGoodsByType(goodsType);

        bottomInAnim.setAnimationListener(new SimpleAnimationListener() {
            @Override
            public void onAnimationEnd(Animation animation) {
                super.onAnimationEnd(animation);
            }
        });

        bottomOutAnim.setAnimationListener(new SimpleAnimationListener() {
            @Override
            public void onAnimationEnd(Animation animation) {
                super.onAnimationEnd(animation);
                // With no goods, the rows are not replaced and the in-animation is not started.
                if (goods == null || goods.size() == 0) {
                    return;
                }
                // 补齐为3的倍数，每行3个
                if (goods.size() % 3 == 1) {
                    ShengPinBaseInfo shengPinBaseInfo = new ShengPinBaseInfo();
                    goods.add(shengPinBaseInfo);
                    goods.add(shengPinBaseInfo);
                } else if (goods.size() % 3 == 2) {
                    ShengPinBaseInfo shengPinBaseInfo = new ShengPinBaseInfo();
                    goods.add(shengPinBaseInfo);

                }

                if (!goods.isEmpty()) {
                    // The padded list is grouped into rows, and the adapter is set on the list
                    // again every time.
                    List<List<ShengPinBaseInfo>> rows = GoodsGrouping.group(goods);
                    goodsBaseAdapter.setRows(rows);
                    goodsBaseRv.setAdapter(goodsBaseAdapter);
                }
                goodsBaseRv.startAnimation(bottomInAnim);
            }
        });

        goodsBaseRv.startAnimation(bottomOutAnim);

    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // onAttach normally sets both fields already; these null checks are a fallback.
        if (activity == null) {
            activity = getActivity();
        }
        if (context == null) {
            context = getContext();
        }
        // initViews runs first because the sync dialog and the coupon callback use the views and
        // the activity it sets up.
        initViews(view);
        checkUserDataSync();
    }

    protected void reloadData() {
        loadGoodsTypes();
    }

    @Override
    public void onDataChanged() {
        loadGoodsTypes();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // When the result flags updated data, the coupon is cleared, its banner hidden and the
        // categories rebuilt. The coupon is not requested again here.
        if (data != null && data.getBooleanExtra("ext_flag", false)) { // 更新了数据
            FyLogger.log("[activity result] data changed.");
            coupon = null;
            couponName = "";
            rootView.findViewById(R.id.couponView).setVisibility(View.GONE);
            reloadData();
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
        // A non-Activity context leaves activity unset until onViewCreated.
        if (context instanceof Activity) {
            this.activity = (Activity) context;
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // The back button hands over to the activity's own back handling.
        if (id == R.id.cbg_back_btn) { //后退按钮
            activity.onBackPressed();
        } else if (id == R.id.cbg_top_right) { //跳转到我的藏宝
            Analytics.onEvent(getContext(), "藏宝阁_我的：v1024_cbg_my");
            CbgHelper.openMine(context);
            ImageLoader.recordMyTreasure(context);
        }
    }

    /**
     * 处理登录事件
     */
    public class LoginBroadCast extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            Describable.getInstance().handleAfterLogin(activity, extData,false);
            ImageLoader.record(CbgHomeFragment.this.context, "登录成功");
            checkSyncItems();
        }
    }

    /**
     * Finishes the activity held by its fragment field, which has to be assigned before a
     * broadcast arrives.
     */
    public class TurnToQiFuTaiBroadCast extends BroadcastReceiver {

        CbgHomeFragment fragment;

        @Override
        public void onReceive(Context context, Intent intent) {
            fragment.activity.finish();
        }
    }

    // ------------------------------- activity life cycle ----------------------------------
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setNeedTop(false);
        // context is already set here because onAttach runs before onCreate.
        ImageLoader.recordHomeOpen(context);
        initLoginReceiver();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels pending HTTP requests tagged with this fragment.
        HttpClient.getInstance().cancelTag(this);

        if (loginBroadCast != null) {
            // Unregistered only when initLoginReceiver created the receiver.
            context.unregisterReceiver(loginBroadCast);
        }
        // Releases the goods repository that the category and goods loads used.
        GoodsRepository.getInstance(getActivity()).release();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards the results to permissionHelper after the base class has handled them.
        permissionHelper.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
}
