/*
 * Runs a screen for managing zhaizhu records: on start it either uploads old contact data once or
 * refreshes the list fetched from LorneToApi, and the shared personList is filled by
 * loadPersonList and drawn by the adapter. The form collects a Chinese name, a birthday from a
 * lunar/solar date picker and a gender. It rejects entries that duplicate a loaded record, uploads
 * the rest, reloads the list and then shows a login prompt or opens the new record. Unauthorized
 * responses raise a login dialog, and a broadcast receiver registered after login reloads the list
 * once the login broadcast arrives.
 */
package com.wz.platform.compass.modules.jiajvfengshui.ui.activity;

import timeutil.TimeZoneUtil;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.InputType;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lxj.xpopup.XPopup.Builder;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.google.gson.Gson;
import com.lxj.xpopup.impl.LoadingPopupView;
import com.wz.platform.base.util.StatusBarHelper;
import com.wz.platform.compass.R;
import com.wz.platform.compass.modules.jiajvfengshui.model.LorneToZhaizhuModel;
import com.wz.platform.compass.modules.jiajvfengshui.ui.adapter.PersonUpdateRecyclerViewAdapter;
import com.wz.platform.compass.modules.jiajvfengshui.ui.dialog.LoginDialog;
import com.wz.platform.compass.util.CompassIntentHelper;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import me.jessyan.autosize.utils.AutoSizeUtils;
import me.yokeyword.fragmentation.SupportActivity;

import app.pay.ToastHelper;

import oms.mmc.fast.multitype.ItemDecoration;
import oms.mmc.fastlist.view.TopBarView;
import app.pay.api.ResultCallback;
import oms.mmc.util.BroadcastHelper;
import oms.mmc.util.FyLogger;
import oms.mmc.widget.LunarDateTimeView;
import oms.mmc.widget.LunarDatePickerPopup;
import oms.mmc.widget.refresh.PtrClassicFrameLayout;
import oms.mmc.widget.refresh.PtrFrameLayout;

import org.json.JSONArray;
import org.json.JSONObject;

import app.util.ToastUtils;

import app.velvirex.ChineseTextCheck;
import app.velvirex.ContactSync;
import app.velvirex.DateFormatter;
import app.velvirex.LorneToApi;
import app.velvirex.ZhaiZhuCounter;
import app.velvirex.PrefsHelper;

import listener.DataListener;
import listener.UploadListener;

import pullrefresh.PtrUtils;
import pullrefresh.PullRefreshHandler;

import user.UserSession;

/**
 * Lists the saved zhaizhu records from LorneToApi and offers a form to add one. Tapping a record
 * opens its result (or hands it back when started with KEY_JIEYI), and long-pressing deletes it.
 */
@Route(path = "/zhaizhufenxi/person")
public class JiaJvZhaiZhuRecordActivity extends SupportActivity implements PersonUpdateRecyclerViewAdapter.OnItemListener, View.OnTouchListener {
    private RecyclerView recyclerView;
    private SharedPreferences preferences;
    
    private EditText nameEdit;
    
    private TextView birthdayView;
    
    private RadioGroup sexGroup;
    
    private LunarDatePickerPopup datePicker;
    
    /**
     * Stays null until the picker accepts a date in range; submitPersonForm refuses to upload
     * while it is null.
     */
    private String birthdayText = null;

    private String nameText = null;
    
    /**
     * 1 for the man button, 0 otherwise; recomputed from the radio group on every submit.
     */
    private int gender = 1;

    /**
     * When true, choosing a record caches it in preferences and finishes instead of opening the
     * result screen or counting it.
     */
    private boolean fromJieYi = false;
    
    private TextView saveView;
    
    private PtrClassicFrameLayout refreshLayout;
    
    private PersonUpdateRecyclerViewAdapter adapter;
    private LoadingPopupView loadingPopup;
    
    /**
     * The adapter receives this same list instance, so loadPersonList and deletePerson change it
     * in place and then notify the adapter rather than replacing it.
     */
    private final List<LorneToZhaizhuModel> personList = new ArrayList<>();

    /**
     * Holds the birthday last set by the date picker; submitPersonForm formats its time as the
     * uploaded birthday and for the duplicate check.
     */
    private final Calendar calendar = Calendar.getInstance();
    /**
     * 0 means solar and 1 lunar, turned into "solar"/"lunar" when submitting.
     */
    private int calendarType = 0;
    /**
     * Passed unchanged to the result screen in returnPerson.
     */
    private String orientation = "north";
    /**
     * Blocks showLoginDialog from opening a second dialog; set once a dialog is shown and cleared
     * only when an upload comes back unauthorized.
     */
    private boolean loginPopupShown;
    /**
     * At most one receiver is held at a time; it is replaced on each login attempt and
     * unregistered in onDestroy.
     */
    private BroadcastReceiver loginReceiver;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarHelper.applyImmersiveDefault(this);
        setContentView(R.layout.jiajv_person_update);

        preferences = PreferenceManager.getDefaultSharedPreferences(this);
        // getStringExtra returns null when "extra_oriente" is absent, so orientation keeps its
        // "north" default in that case.
        if (getIntent() != null) {
            fromJieYi = getIntent().getBooleanExtra("KEY_JIEYI", false);
            String extraOrientation = getIntent().getStringExtra("extra_oriente");
            if (extraOrientation != null) {
                orientation = extraOrientation;
            }
        }
        // initViews must run first because checkAndLoad uses loadingPopup and autoRefresh later
        // uses refreshLayout, both created there.
        initViews();
        checkAndLoad();
        initRecyclerView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (loginReceiver != null) {
            unregisterReceiver(loginReceiver);
            loginReceiver = null;
        }
    }
    
    private void checkAndLoad() {
        // The first visit (flag unset) syncs contacts behind a loading popup; later visits go
        // straight to refreshing and fetching the list.
        if(!PrefsHelper.isUploadZhaiZhu(this)){
            loadingPopup.show();
            loadingPopup.setTitle(getString(R.string.jiajv_net_upload_old_data));
            
            ContactSync.syncContacts(getApplication(), new ResultCallback<Boolean>() {
                @Override
                public void onResult(Boolean aBoolean) {
                    // Handled through runOnUiThread so the popup, toast and list reload run on the
                    // main thread whatever thread the callback arrives on.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if(!aBoolean){
                                if(loadingPopup.isShow()){
                                    loadingPopup.dismiss();
                                }
                                Toast.makeText(getApplicationContext(), R.string.jiajv_obtain_contact_fail, Toast.LENGTH_LONG).show();
                            }else{
                                // On success the popup is left showing; loadPersonList dismisses
                                // it in every outcome.
                                reloadPersons(JiaJvZhaiZhuRecordActivity.this);
                            }
                        }
                    });
                }
            });
        }else{
            // Starts both the delayed refresh animation and an immediate fetch of the list.
            autoRefresh();
            loadPersonList();
        }
    }

    private void initRecyclerView(){
        refreshLayout.setLastUpdateTimeKey("userRefresh");
        refreshLayout.setPtrHandler(new RefreshHandler());
        
        adapter = new PersonUpdateRecyclerViewAdapter(getApplicationContext(), personList);
        adapter.setOnItemListener(this);

        recyclerView = findViewById(R.id.fslpUserInfoUpdateRecyclerView);
        recyclerView.setHasFixedSize(true);

        int px = AutoSizeUtils.dp2px(this, 15);
        // Spacing of 15dp is converted to pixels for the current screen and used for the item
        // insets and the gap between rows.
        recyclerView.addItemDecoration(new ItemDecoration(px, 0, px, px, "linear_vertical_type", px));

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);

        recyclerView.setLayoutManager(linearLayoutManager);

        recyclerView.setAdapter(adapter);
        
        // Returning true from a touch listener consumes the event, so the list ignores touches
        // while the list refreshes.
        recyclerView.setOnTouchListener((v, event) -> refreshLayout.isRefreshing());
    }

    @Override
    public void onItemClick(int position) {
        // Taps are ignored while the list refreshes, so a record is not opened during that
        // state.
        if(refreshLayout.isRefreshing()){
            
            return;
        }

        LorneToZhaizhuModel person = personList.get(position);
        returnPerson(person);
    }

    @Override
    public void onItemLongClick(int position) {
        // Same guard as onItemClick, so no delete prompt appears mid-refresh.
        if(refreshLayout.isRefreshing()){
            
            return;
        }

        LorneToZhaizhuModel person = personList.get(position);
        confirmDelete(person,position);
    }

    /**
     * Connects the pull-to-refresh layout to this list: a pull is allowed based on the recycler
     * view's scroll position, and each refresh reloads from the server.
     */
    class RefreshHandler implements PullRefreshHandler {

        @Override
        public boolean checkCanRefresh(PtrFrameLayout frame, View content, View header) {
            return PtrUtils.canScrollUp(frame, recyclerView, header);
        }

        @Override
        public void onRefreshBegin(PtrFrameLayout frame) {
            reloadPersons(JiaJvZhaiZhuRecordActivity.this);
        }
    }

    private static void reloadPersons(JiaJvZhaiZhuRecordActivity jiaJvZhaiZhuRecordActivity) {
        jiaJvZhaiZhuRecordActivity.loadPersonList();
    }

    /**
     * Every outcome dismisses the loading popup and ends the refresh (refreshComplete). A new branch must
     * do both, or the popup and refresh header stay up.
     */
    private void loadPersonList() {
        LorneToApi.fetchZhaizhuList(new DataListener<List<LorneToZhaizhuModel>>() {
            @Override
            public void onFail() {
                if(loadingPopup.isShow()){
                    loadingPopup.dismiss();
                }
                Toast.makeText(getApplicationContext(), R.string.jiajv_obtain_contact_fail, Toast.LENGTH_LONG).show();
                refreshLayout.refreshComplete();
            }

            @Override
            public void onEmpty() {
                if(loadingPopup.isShow()){
                    loadingPopup.dismiss();
                }
                ToastHelper.showToastRes(JiaJvZhaiZhuRecordActivity.this,R.string.jiajv_obtain_contact_empty);
                refreshLayout.refreshComplete();
            }

            @Override
            public void onSuccess(List<LorneToZhaizhuModel> list) {
                if(loadingPopup.isShow()){
                    loadingPopup.dismiss();
                }
                // Cleared and refilled rather than reassigned, since the adapter holds this list
                // instance.
                personList.clear();
                personList.addAll(list);

                adapter.notifyDataSetChanged();
                refreshLayout.refreshComplete();
            }

            @Override
            public void onUnauthorized() {
                if(loadingPopup.isShow()){
                    loadingPopup.dismiss();
                }
                // The dialog is skipped if one has already been shown (loginPopupShown).
                showLoginDialog();
                refreshLayout.refreshComplete();
            }
        });
    }

    private void initViews() {
        TopBarView topBarView = findViewById(R.id.vTopBarView);
        topBarView.applyStyle();
        nameEdit = findViewById(R.id.fslpAddPersonName);
        birthdayView = findViewById(R.id.fslpAddPersonBirthday);
        // onTouch returns true, which consumes the touch, so the touch listener is what shows the
        // picker.
        birthdayView.setOnTouchListener(this);
        birthdayView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(birthdayView.getWindowToken(), 0);
                datePicker.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
            }
        });
        saveView = findViewById(R.id.fslpAddPersonSave);
        saveView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                submitPersonForm();
            }
        });

        sexGroup = findViewById(R.id.fslpAddPersonSexGroup);
        final RadioButton sexMan = findViewById(R.id.fslpAddPersonSexMan);
        final RadioButton sexWoman = findViewById(R.id.fslpAddPersonSexWoMan);
        // Restyles both buttons on each change so exactly one looks selected.
        sexGroup.setOnCheckedChangeListener((group, id) -> updateSexButtons(sexMan, sexWoman, group, id));
        refreshLayout = findViewById(R.id.fslp_refresh_user);

        // Created here because checkAndLoad and loadPersonList show and dismiss this shared popup.
        loadingPopup = new Builder(this).asLoading();

        datePicker = new LunarDatePickerPopup(this, new LunarDateTimeView.OnDateSetListener() {
            @Override
            public void onDateSet(LunarDateTimeView view, int calendarType, int year, int month, int day, int hour, String dateText, boolean isUnknownHour) {
                // The picker's month is treated as 1-based, so month 3 becomes Calendar.MONTH 2
                // (March); minutes and milliseconds are zeroed so only the hour is kept.
                calendar.set(Calendar.YEAR, year);
                calendar.set(Calendar.MONTH, month - 1);
                calendar.set(Calendar.DAY_OF_MONTH, day);
                calendar.set(Calendar.HOUR_OF_DAY, hour);
                calendar.set(Calendar.MINUTE, 0);
                calendar.set(Calendar.MILLISECOND, 0);
                Calendar now = Calendar.getInstance();
                Calendar past = Calendar.getInstance();
                past.add(Calendar.YEAR, -110);
                // Accepted range is from 110 years before now up to now; for example a birth date
                // next year or 120 years ago shows the toast, and the earlier birthdayText is
                // kept.
                if (calendar.after(now) || calendar.before(past)) {
                    Toast.makeText(getApplicationContext(), R.string.jiajv_zhaizhu_birth_after, Toast.LENGTH_LONG).show();
                    return;
                }
                // The picker's types are LunarDateTimeView's (TYPE_SOLAR is 1); this page keeps 0 for solar.
                JiaJvZhaiZhuRecordActivity.this.calendarType = calendarType == LunarDateTimeView.TYPE_SOLAR ? 0 : 1;
                birthdayView.setText(dateText);
                birthdayText = dateText;
            }
        });
    }

    /**
     * Any checked id other than the man button, including -1 when nothing is checked, styles the
     * woman button as selected.
     */
    private static void updateSexButtons(RadioButton sexMan, RadioButton sexWoman, RadioGroup group, int checkedId) {
        if(checkedId == R.id.fslpAddPersonSexMan){
            sexMan.setBackgroundResource(R.drawable.house_add_record_select_btn_bg);
            sexMan.setTextColor(Color.parseColor("#CE994F"));
            sexWoman.setBackgroundResource(R.drawable.house_add_record_normal_btn_bg);
            sexWoman.setTextColor(Color.parseColor("#333333"));
        }else{
            sexMan.setBackgroundResource(R.drawable.house_add_record_normal_btn_bg);
            sexMan.setTextColor(Color.parseColor("#333333"));
            sexWoman.setBackgroundResource(R.drawable.house_add_record_select_btn_bg);
            sexWoman.setTextColor(Color.parseColor("#CE994F"));
        }
    }

    private void submitPersonForm() {
        nameText = nameEdit.getText().toString();

        // Checks run in order: Chinese name, then a chosen birthday, then the duplicate scan, and
        // only then the upload.
        if(!ChineseTextCheck.isChineseText(nameText)){
            Toast.makeText(this, R.string.jiajv_zhaizhu_fenxi_tip_2, Toast.LENGTH_SHORT).show();
            return;
        }
        
        if (birthdayText == null) {
            Toast.makeText(this, R.string.jiajv_zhaizhu_fenxi_tip_3, Toast.LENGTH_SHORT).show();
            return;
        }
        calendar.get(Calendar.YEAR);
        calendar.get(Calendar.MONTH);
        calendar.get(Calendar.DAY_OF_MONTH);
        long timestamp = calendar.getTimeInMillis();
        ContactSync.formatTimestamp(timestamp);

        int id = sexGroup.getCheckedRadioButtonId();

        // If no button is checked, getCheckedRadioButtonId returns -1, which counts as 0 here.
        gender = id == R.id.fslpAddPersonSexMan ? 1 : 0;
        String calendarTypeS = calendarType == 0 ? "solar" : "lunar";
        // A record counts as a duplicate only if name, gender, calendar type and time zone
        // difference all match and the formatted birthday contains the stored birthday minus its
        // last 4 characters. For example, a 14-character stored birthday is compared by its first
        // 10. Each stored birthday must be non-null and at least 4 characters long, or substring
        // throws.
        if(personList != null && personList.size() > 0){
            for(int i = 0; i < personList.size() ; i++){
                LorneToZhaizhuModel model = personList.get(i);
                FyLogger.debug("宅主时间： " + model.getBirthday().substring(0,model.getBirthday().length() - 4));
                if(nameText.equals(model.getName()) 
                        && gender == model.getGender() 
                        && ContactSync.formatTimestamp(calendar.getTimeInMillis()).contains(model.getBirthday().substring(0,model.getBirthday().length() - 4)) 
                        && calendarTypeS.equals(model.getCalendarType()) 
                        && TimeZoneUtil.getTimeZoneDiff() == (model.getTimeZoneDiff())){
                    ToastHelper.showToastRes(getApplicationContext(),R.string.jiajv_zhaizhu_fenxi_tip_4);
                    return;
                }
                
            }   
        }

        JSONObject params;
        try {
            params = new JSONObject();
            params.put("name", nameText);
            params.put("gender", gender);
            params.put("birthday", ContactSync.formatTimestamp(calendar.getTimeInMillis()));
            params.put("calendar_type", calendarTypeS);
            // Sent with an empty services array and default_hour "no" for every new record.
            params.put("default_hour", "no");
            params.put("time_zone_diff", TimeZoneUtil.getTimeZoneDiff());
            params.put("services", new org.json.JSONArray());
            // A separate popup from loadingPopup, local to this upload and dismissed in both
            // callbacks.
            LoadingPopupView popup = new Builder(this).asLoading();
            popup.show();
            LorneToApi.uploadZhaiZhu(this, params, new UploadListener<LorneToZhaizhuModel>() {
                @Override
                public void onUnauthorized() {
                    popup.dismiss();
                    // Cleared first so showLoginDialog opens even if a login dialog was shown
                    // earlier on this screen.
                    loginPopupShown = false;
                    showLoginDialog();
                }

                @Override
                public void onResult(LorneToZhaizhuModel model) {
                    popup.dismiss();
                    // An upload counts as successful only when a model with a non-empty birthday
                    // comes back; otherwise the retry message is shown.
                    if (model != null && !TextUtils.isEmpty(model.getBirthday())) {
                        JiaJvZhaiZhuRecordActivity.dispatchNewPerson(JiaJvZhaiZhuRecordActivity.this, model);
                    } else {
                        ToastUtils.showText(JiaJvZhaiZhuRecordActivity.this.getString(oms.mmc.R.string.oms_mmc_order_retry_message));
                    }
                }
            });
        } catch (Exception e) {
            // Covers JSONObject.put and any exception thrown synchronously inside the try block;
            // the error is only printed.
            e.printStackTrace();
        }
        
    }

    private static void dispatchNewPerson(JiaJvZhaiZhuRecordActivity jiaJvZhaiZhuRecordActivity, LorneToZhaizhuModel model) {
        jiaJvZhaiZhuRecordActivity.onNewPersonAdded(model);
    }
    
    private void onNewPersonAdded(LorneToZhaizhuModel person) {
        // Reloads so the new record appears in the list before the login prompt or result screen.
        loadPersonList();

        logEvent("新增用户");

        final UserSession userSession = UserSession.getInstance();
        // A null session falls to the else branch and returns the person directly, like a
        // logged-in user.
        if (userSession != null && !userSession.isLoggedIn()) {
            //弹出登录对话框
            LoginDialog.create(this)
                .setCallback(new LoginDialog.LoginDialogCallback() {
                    @Override
                    public void onConfirm() {
                        final UserSession.LoginHandler account = userSession.getLoginHandler();
                        if (account != null) {
                            account.login(JiaJvZhaiZhuRecordActivity.this);
                            // The receiver is registered after starting login so a later login
                            // broadcast reloads the list.
                            startLoginReceiver(JiaJvZhaiZhuRecordActivity.this);
                        }
                    }

                    @Override
                    public void onCancel() {
                        // 通过person对象 返回 宅主分析结果
                        returnPerson(person);
                    }
                });
        } else {
            returnPerson(person);
        }
    }

    private static void startLoginReceiver(JiaJvZhaiZhuRecordActivity jiaJvZhaiZhuRecordActivity) {
        jiaJvZhaiZhuRecordActivity.registerLoginReceiver();
    }

    private void registerLoginReceiver() {
        // Unregisters any earlier receiver first so repeated login attempts don't stack receivers.
        if (loginReceiver != null) {
            unregisterReceiver(loginReceiver);
        }
        loginReceiver = new BroadcastReceiver() {

            @Override
            public void onReceive(Context context, Intent intent) {
                if (intent == null) {
                    return;
                }
                String pkg = intent.getStringExtra("talvavan_login_pkg");
                // Only broadcasts naming this app's package with login type 1 trigger a reload;
                // any other broadcast is ignored.
                if (TextUtils.isEmpty(pkg) || !pkg.equals(context.getPackageName()) //判断是否非当前的包名
                    || intent.getIntExtra("talvavan_login_type", 0) != 1) {
                    return;
                }

                
                // 更新数据
                reloadPersons(JiaJvZhaiZhuRecordActivity.this);
            }
        };
        BroadcastHelper.registerReceiver(this, loginReceiver, new IntentFilter("mmc.talvavan.login.action"));
    }

    private void logEvent(String event) {
    }

    /**
     * Cancel does nothing, and the flag stays set, so later unauthorized list loads show no dialog
     * until an upload resets it.
     */
    private void showLoginDialog() {
        if (loginPopupShown) {
            return;
        }
        //弹出登录对话框
        LoginDialog dialog = new LoginDialog(this);
        dialog.initLayout();
        dialog.initButtons();
        dialog.setMessage(R.string.jiajv_login_past);
        dialog.setCallback(new LoginDialog.LoginDialogCallback() {
            @Override
            public void onConfirm() {
                final UserSession.LoginHandler account = UserSession.getInstance().getLoginHandler();
                if (account != null) {
                    account.login(JiaJvZhaiZhuRecordActivity.this);
                    startLoginReceiver(JiaJvZhaiZhuRecordActivity.this);
                }
            }

            @Override
            public void onCancel() {

            }
        });
        dialog.show();
        loginPopupShown = true;
    }

    private void onDeleteConfirmed(LorneToZhaizhuModel person, int position) {
        deletePerson(person,position);
    }

    private void autoRefresh() {
        Window window = getWindow();
        View decorView = window.getDecorView();
        // Delayed by 500 ms on the decor view so the refresh starts after the window has been
        // laid out.
        decorView.postDelayed(new Runnable() {
            @Override
            public void run() {
                refreshLayout.autoRefresh();
            }
        },500);
    }
    private void cachePerson(LorneToZhaizhuModel model) {
        // commit writes synchronously, so the value is stored before returnPerson calls finish.
        preferences.edit()
            .putString("KEY_PERSON", new Gson().toJson(model))
            .commit();
    }
    
    private void deletePerson(LorneToZhaizhuModel model,int position) {
        LoadingPopupView popup = new Builder(this).asLoading();
        popup.show();
        // The server result decides the outcome: true removes the row at the position captured at
        // long-press, false shows the retry message and leaves the list as is.
        LorneToApi.verifyContacts(model.getDigest(),new ResultCallback<Boolean>() {
            @Override
            public void onResult(Boolean aBoolean) {
                popup.dismiss();
                if(aBoolean){
                    // If the deleted person is the cached one, the cache is overwritten. Gson turns null
                    // into the string "null", which is not "" and parses back to null, so the cached null
                    // check covers it on later deletes.
                    String json = preferences.getString("KEY_PERSON", "");
                    if (!"".equals(json)) {
                        final LorneToZhaizhuModel cached = new Gson().fromJson(json, LorneToZhaizhuModel.class);
                        if (cached != null) {
                            if (model.getDigest().equals(cached.getDigest())) {
                                preferences.edit().putString("KEY_PERSON", new Gson().toJson(null)).commit();
                            }
                        }
                    }
                    personList.remove(position);
                    adapter.notifyDataSetChanged();
                }else{
                    ToastUtils.showText(JiaJvZhaiZhuRecordActivity.this.getString(oms.mmc.R.string.oms_mmc_order_retry_message));
                    adapter.notifyDataSetChanged();
                }
            }

        });
        
    }
    private void confirmDelete(LorneToZhaizhuModel person, int position) {
        String msg = getString(R.string.jiajv_zhaizhu_delete_text3);
        // Back and outside touches are disabled so the prompt closes only through its buttons; the
        // title is empty and width is capped at 345dp.
        new Builder(this)
            .dismissOnBackPressed(false)
            .dismissOnTouchOutside(false)
            .maxWidth(AutoSizeUtils.dp2px(this, 345))
            .asConfirm("", msg, () -> onDeleteConfirmed(person,position))
            .show();
    }
    
    private void returnPerson(LorneToZhaizhuModel person) {
        // In the KEY_JIEYI flow the record is cached for the caller and the screen closes without
        // counting or opening a result.
        if (fromJieYi) {
            cachePerson(person);
            finish();
            return;
        }
        ZhaiZhuCounter.addZhaiZhuCount(this, 1);

        String name = person.getName();
        // The stored birthday is parsed back to a time and split into fields; Calendar.MONTH is
        // 0-based and passed as is, and minutes are fixed to 0. For example, a birthday at 5 March
        // 14:30 yields month 2, day 5, hour 14 and minute 0.
        long timestamp = ContactSync.parseTimestamp(person.getBirthday());
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(timestamp);

        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        String birthdayKey = DateFormatter.formatDateTimeKey(year, month, day, hour, 0);

        CompassIntentHelper.openZhaiZhuResult(name, person.getGender(), birthdayKey, orientation);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        nameEdit.clearFocus();
        birthdayView.setInputType(InputType.TYPE_NULL);
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(birthdayView.getWindowToken(), 0);
        datePicker.setLunarMode(false);
        datePicker.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
        return true;
    }
}
