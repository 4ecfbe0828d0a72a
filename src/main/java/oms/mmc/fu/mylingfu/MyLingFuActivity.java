/*
 * Shows the user's stored LingFu list in a vertical RecyclerView and handles opening, editing and
 * QianMing entry for each item. The list is read from FyUserUtils, cut to one entry per fuId, and
 * shown through the adapter or, when empty, through the parent of emptyView. Adapter callbacks
 * either start another screen by class name or go through handleLingFuUse, which opens the LingFu
 * directly or shows a menu that leads to one or two QianMing dialogs. Confirmed input is checked,
 * submitted through LingFuManager, saved locally when the reply code is 1, and then the helper is
 * synced and the LingFu opened. Any activity result reloads the list, and a changed count makes
 * leaving the screen sync the helper.
 */
package oms.mmc.fu.mylingfu;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import callback.HttpCallback;
import data.LingFuDataManager;
import db.UserLabelOpenHelper;
import model.HttpError;
import oms.mmc.fu.DadePlugin;
import oms.mmc.fu.FyBaseActivity;
import oms.mmc.fu.R;
import oms.mmc.fu.module.bean.LingFu;
import oms.mmc.fu.module.bean.UserLabel;
import oms.mmc.fu.ui.dialog.DatePickerDialog;
import oms.mmc.fu.ui.dialog.ShareDialog;
import oms.mmc.fu.utils.FuEventLogger;
import oms.mmc.fu.utils.FyUserUtils;
import oms.mmc.fu.utils.FyPrefs;
import oms.mmc.fu.utils.FuNavigator;
import oms.mmc.fu.utils.LingFuManager;
import oms.mmc.fu.view.EditBySpaceLayout;
import oms.mmc.fu.view.FyTitleView;
import oms.mmc.fu.view.LunarDatePicker;
import oms.mmc.numerology.Lunar;
import oms.mmc.numerology.LunarConverter;
import oms.mmc.util.UiUtils;
import oms.mmc.widget.CustomDialog;

import org.json.JSONObject;

public class MyLingFuActivity extends FyBaseActivity implements View.OnClickListener, MyLingFySourceAdapter.OnLingFuActionListener {

    private TextView emptyView; // 提示view
    private RecyclerView recyclerView;
    private MyLingFySourceAdapter adapter;
    /**
     * Assigned in initList, so it is null before that runs; the null checks in
     * showFirstTipIfNeeded, onBackPressed and onClick guard against this.
     */
    private LingFuDataManager lingFuHelper;

    private View topLeftLayout;
    private ImageView topLeftView;
    private ImageView topRightView;

    /**
     * Holds the deduplicated list from the first load. reloadData compares only its size against a
     * fresh read and never replaces it, so every later comparison is against the initial count.
     */
    private List<LingFu> lingFus;
    /** Not in this build (README): opened by its class name. */
    private static final String LING_FU_SCREEN = "oms.mmc.fu.FyLingFuActivity";
    /**
     * Set only by reloadData when the entry count differs from the first load, and read on back
     * and on the top-left button to decide whether to sync before finishing. Replacing an entry
     * without changing the count leaves it false.
     */
    private boolean dataChanged;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fy_fu_my_lingfu);
        // initViews must run first because initList uses recyclerView and emptyView, which are
        // found there.
        initViews();
        initList();
    }


    private void initViews() {
        FyTitleView titleView = findViewById(R.id.fy_fu_my_lingfu_title_view);
        topLeftLayout = titleView.getTopLeftLayout();
        topLeftLayout.setOnClickListener(this);
        topLeftView = titleView.getTopLeftView();
        topLeftView.setOnClickListener(this);

        titleView.setupTopRightView(R.drawable.fy_dade_top_menu2, true);
        topRightView = titleView.getTopRightView();
        topRightView.setOnClickListener(this);

        // When started with isComeFromDaDe true the top-right button is hidden; otherwise the
        // title view gets the small drawable.
        boolean isComeFromDaDe = getIntent().getBooleanExtra("isComeFromDaDe", false);
        if (isComeFromDaDe) {
            topRightView.setVisibility(View.GONE);
        } else {
            titleView.setupTopRightViewWithSmall(R.drawable.fy_dade_title);
        }

        emptyView = findViewById(R.id.fy_my_lingfu_non_qing);
        emptyView.setOnClickListener(this);
        recyclerView = findViewById(R.id.fyMyLingFuRecyclerView);


        // The extra menu view is optional in the layout, so the listener is attached only when the
        // view exists.
        View extraMenuView = findViewById(R.id.fy_fu_my_top_extra_menu);
        if (extraMenuView != null) {
            extraMenuView.setOnClickListener(MyLingFuActivity::onExtraMenuClick);
        }
    }

    private static void onExtraMenuClick(View v) {
        DadePlugin.getInstance().getCallback();
        throw null;
    }

    /**
     * Static accessor used by the anonymous HTTP callback in submitQianMing to reach the helper.
     */
    static LingFuDataManager getHelper(MyLingFuActivity myLingFuActivity) {
        return myLingFuActivity.lingFuHelper;
    }

    private void initList() {
        lingFuHelper = LingFuDataManager.getInstance(getApplicationContext());
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getApplicationContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setHasFixedSize(true);
        adapter = new MyLingFySourceAdapter();
        adapter.setOnLingFuActionListener(this);

        // Deduplicating here as well as in reloadData keeps the size comparison between lists
        // built the same way.
        List<LingFu> lingFuList = removeDuplicateFu(FyUserUtils.getLingFuList(getApplicationContext()));

        lingFus = lingFuList;
        // For an empty list the adapter is not attached yet; reloadData attaches it later if
        // entries appear.
        if (lingFuList != null && lingFuList.size() > 0) {
            showFirstTipIfNeeded();
            adapter.setData(lingFuList);
            recyclerView.setAdapter(adapter);
        } else {
            View parent = (View) emptyView.getParent();
            parent.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        }
    }

    private void showFirstTipIfNeeded() {
        // The first-enter flag is cleared only after a sync, so it stays set while the helper is
        // null.
        if (FyPrefs.isFirstEnter(this)) {
            if (lingFuHelper != null) {
                lingFuHelper.sync();
                FyPrefs.setFirstEnter(this, false);
            }
        }
    }

    @Override
    public void onLingFuClick(LingFu lingFu) {
        // Taps on expired entries are ignored.
        if (LingFu.isExpired(lingFu)) {
            return;
        }
        // The request code is not checked on return, because onActivityResult reloads for any
        // result.
        Intent intent = new Intent().setClassName(MyLingFuActivity.this, LING_FU_SCREEN);
        intent.putExtra("ext_data", lingFu.getType());
        intent.putExtra("ext_data_1", lingFu.getId());
        intent.putExtra("isComeFromMyLingFu", true);
        intent.putExtra("myLingFuActionCmd", 1);
        intent.putExtra("myLingFuId", lingFu.getFuId());
        startActivityForResult(intent, 234);
    }

    @Override
    public void openLingFuEdit(LingFu lingFu) {
        // Same extras as onLingFuClick except myLingFuActionCmd is -2, and no expiry check is
        // made.
        Intent intent = new Intent().setClassName(MyLingFuActivity.this, LING_FU_SCREEN);
        intent.putExtra("ext_data", lingFu.getType());
        intent.putExtra("ext_data_1", lingFu.getId());
        intent.putExtra("isComeFromMyLingFu", true);
        intent.putExtra("myLingFuActionCmd", -2);
        intent.putExtra("myLingFuId", lingFu.getFuId());
        startActivityForResult(intent, 234);
    }

    @Override
    public void onLingFuUse(LingFu lingFu) {
        FuEventLogger.logUseClick(getApplicationContext());
        handleLingFuUse(lingFu);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads for every request and result code, including a cancelled result.
        reloadData();
    }


    @Override
    public void onBackPressed() {
        // Syncs only when the entry count changed during this visit.
        if (lingFuHelper != null && dataChanged) {
            lingFuHelper.sync();
        }
        super.onBackPressed();
    }

    @Override
    public void onClick(View v) {
        // The top-right button and the empty view both open Dade with 5 and finish without
        // syncing; only the top-left controls sync first.
        if (v == topRightView) {
            FuNavigator.openDade(getApplicationContext(), 5);
            finish();
        } else if (v == topLeftLayout || v == topLeftView) {
            if (lingFuHelper != null && dataChanged) {
                lingFuHelper.sync();
            }
            finish();
        } else if (v == emptyView) {
            FuNavigator.openDade(getApplicationContext(), 5);
            finish();
        }
    }


    private void reloadData() {
        List<LingFu> currentLingFus = removeDuplicateFu(FyUserUtils.getLingFuList(getApplicationContext()));
        // Only a count difference marks the data as changed; a null list on either side skips the
        // check.
        if (lingFus != null && currentLingFus != null) {
            if (currentLingFus.size() != lingFus.size()) {
                dataChanged = true;
            }
        }

        // A non-empty list attaches the adapter if initList left it detached, then swaps the empty
        // state for the list.
        if (currentLingFus != null && currentLingFus.size() > 0) {
            if (adapter != null) {
                adapter.setData(currentLingFus);
                if (recyclerView.getAdapter() == null) {
                    recyclerView.setAdapter(adapter);
                }
                adapter.notifyDataSetChanged();
                View parent = (View) emptyView.getParent();
                parent.setVisibility(View.GONE);
                recyclerView.setVisibility(View.VISIBLE);
            }
        } else if (currentLingFus != null && currentLingFus.size() == 0) {
            View parent = (View) emptyView.getParent();
            parent.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        }
    }

    /**
     * Keeps the first entry for each fuId in the original order. Example: entries A(fuId x),
     * B(fuId x), C(fuId y) give [A, C]. A HashSet accepts a null key, so only the first entry with
     * a null fuId is kept.
     */
    public List<LingFu> removeDuplicateFu(List<LingFu> lingFus) {
        List<LingFu> newLingFus = new ArrayList<>();
        Set<String> set = new HashSet<>();
        for (LingFu lingFu : lingFus) {
            if (!set.contains(lingFu.fuId)) {
                set.add(lingFu.fuId);
                newLingFus.add(lingFu);
            }
        }
        return newLingFus;
    }

    private void handleLingFuUse(LingFu lingFu) {
        // A name that is blank after trimming, such as "  ", counts as missing and leads to the
        // menu instead of opening directly.
        if (lingFu.userLabel != null && lingFu.userLabel.name != null && !lingFu.userLabel.name.trim().isEmpty()) {
            FuNavigator.openLingFu(this, lingFu.getType(), lingFu.getId(), lingFu.getFuId());
        } else {
            showLingFuMenu(lingFu);
        }
    }

    /**
     * 灵符菜单
     */
    private void showLingFuMenu(LingFu lingFu) {
        // onOpen opens the LingFu directly, and onSign starts the QianMing flow at step 1.
        ShareDialog shareDialog = new ShareDialog(getActivity());
        shareDialog.setOnMenuClickListener(new ShareDialog.OnMenuClickListener() {
            @Override
            public void onOpen() {
                FuNavigator.openLingFu(MyLingFuActivity.this, lingFu.getType(), lingFu.getId(), lingFu.getFuId());
            }

            @Override
            public void onSign() {
                openQianMingDialog(MyLingFuActivity.this, lingFu, 1);
            }
        });
        shareDialog.show();
    }

    /**
     * 打开写签名dialog
     */
    private void showQianMingDialog(LingFu lingFu, int step) {
        // Returns without showing anything when there is no userLabel, since every label below is
        // read from it.
        if (lingFu == null || lingFu.userLabel == null) {
            return;
        }
        CustomDialog dialog = new CustomDialog(this, R.style.FyQianMingDialog);
        // Confirm goes through saveQianMing, which returns before dismissing when a check fails,
        // so the dialog stays open for correction.
        dialog.setButtons(R.string.fy_base_ok, R.string.fy_base_cancel,
                new CustomDialog.OnButtonClickListener() {
                    @Override
                    public void onCancel(View v) {
                        dialog.dismiss();
                    }

                    @Override
                    public void onConfirm(View v) {
                       onQianMingConfirm(MyLingFuActivity.this, lingFu, dialog, step);
                    }

                    @Override
                    public void onNeutral(View v) {
                    }
                });
        // Type 7 with id 4 uses the second layout; saveQianMing reads the jiaren field only in
        // that same case.
        if (lingFu.getType() == 7 && lingFu.getId() == 4) {
            dialog.setContentLayout(R.layout.fy_layout_fu_dialog_qianming2); // 显示家人签名2
        } else {
            dialog.setContentLayout(R.layout.fy_layout_fu_dialog_qianming1);
        }
        dialog.setCancelable(false);

        View rootView = dialog.getContentView();

        TextView nameLabel = UiUtils.findView(rootView, R.id.fy_fu_qianming_label_name);
        TextView timeLabel = UiUtils.findView(rootView, R.id.fy_fu_qianming_label_time);
        TextView addrLabel = UiUtils.findView(rootView, R.id.fy_fu_qianming_label_addr);
        TextView wishLabel = UiUtils.findView(rootView, R.id.fy_fu_qianming_label_wish);

        EditText name = UiUtils.findView(rootView, R.id.fy_fu_qianming_edit_name);
        TextView timeText = UiUtils.findView(rootView, R.id.fy_fu_qianming_text_time);
        EditText addr = UiUtils.findView(rootView, R.id.fy_fu_qianming_edit_addr);
        EditText wish = UiUtils.findView(rootView, R.id.fy_fu_qianming_edit_wish);


        // An empty labelName hides both the name label and the name input.
        if (!TextUtils.isEmpty(lingFu.userLabel.labelName)) {
            nameLabel.setText(lingFu.userLabel.labelName);
        } else {
            nameLabel.setVisibility(View.GONE);
            name.setVisibility(View.GONE);
        }
        timeLabel.setText(lingFu.userLabel.labelTime);
        addrLabel.setText(lingFu.userLabel.labelAddr);
        wishLabel.setText(lingFu.userLabel.labelWish);

        // Fields are cleared before any prefill, so each dialog starts blank apart from the stored
        // data.
        name.setText("");
        timeText.setText("");
        addr.setText("");
        wish.setText("");

        // Step 1 prefills from the comma-separated user info. Example: "abc,1990,5,12,8,home"
        // gives year 1990, Calendar month 4 (the stored 5 minus 1, as Calendar months start at 0),
        // day 12, hour 8, name "abc" and address "home". Minutes and seconds keep the current
        // time, and the Calendar is kept in the time view's tag.
        if (step == 1) {
            String infoStr = FyPrefs.getUserInfo(getApplicationContext());
            if (infoStr != null && !infoStr.isEmpty()) {
                String[] strings = infoStr.split(",");
                Calendar c = Calendar.getInstance();
                // Fewer than five parts skip the time, but the name is still set from the first
                // part.
                if (strings.length >= 2 && strings.length >= 5) {
                    c.set(Calendar.YEAR, Integer.parseInt(strings[1]));
                    c.set(Calendar.MONTH, Integer.parseInt(strings[2]) - 1);
                    c.set(Calendar.DATE, Integer.parseInt(strings[3]));
                    c.set(Calendar.HOUR_OF_DAY, Integer.parseInt(strings[4]));

                    timeText.setText(formatCyclicalTime(c));
                    timeText.setTag(c);
                }
                name.setText(strings[0]);
                if (strings.length > 5) {
                    addr.setText(strings[5]);
                }
            }
        } else if (step == 2) {
            // Step 2 hides the wish row and its tip, so the second entry has no wish to enter.
            ViewGroup vg = (ViewGroup) wish.getParent();
            vg.setVisibility(View.GONE);
            rootView.findViewById(R.id.fy_fu_qianming_wish_tip).setVisibility(View.GONE);
        }
        // Applies the same month conversion as the prefill, stores the picked Calendar in the tag
        // and shows it in cyclical form; toolID and dateDesc are not used.
        final DatePickerDialog datePickerDialog = new DatePickerDialog(this, 0, new DatePickerDialog.OnDatePickedListener() {
            @Override
            public void onDatePicked(LunarDatePicker lunarDatePicker, int toolID, int year, int month, int day, int hour, String dateDesc) {
                Calendar c = Calendar.getInstance();
                c.set(Calendar.YEAR, year);
                c.set(Calendar.MONTH, month - 1);
                c.set(Calendar.DATE, day);
                c.set(Calendar.HOUR_OF_DAY, hour);
                timeText.setTag(c);
                String desc = formatDate(MyLingFuActivity.this, c);
                timeText.setText(desc);
            }
        });
        timeText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                datePickerDialog.show();
            }
        });
        dialog.show();
    }

    /**
     * Converts the solar date to Lunar, turns the cyclical year, month, day and hour indexes into
     * strings, and joins each with its year, month, day or hour suffix resource.
     */
    private String formatCyclicalTime(Calendar c) {
        Lunar lunar = LunarConverter.solarToLunar(c);
        int year = lunar.getCyclicalYear();
        int month = lunar.getCyclicalMonth();
        int day = lunar.getCyclicalDay();
        int time = lunar.getCyclicalTime();

        Context context = getApplicationContext();

        String yearCyclical = Lunar.getCyclicalString(context, year);
        String monthCyclical = Lunar.getCyclicalString(context, month);
        String dayCyclical = Lunar.getCyclicalString(context, day);
        String timeCyclical = Lunar.getCyclicalString(context, time);
        StringBuilder text = new StringBuilder();
        text.append(yearCyclical).append(getString(R.string.fy_year));
        text.append(monthCyclical).append(getString(R.string.fy_month));
        text.append(dayCyclical).append(getString(R.string.fy_day));
        text.append(timeCyclical).append(getString(R.string.fy_hour));
        return text.toString();
    }

    /**
     * 签名点击确认
     */
    private void saveQianMing(LingFu lingFu, CustomDialog dialog, int step) {
        // Views are looked up again from the dialog's content view, because this method only
        // receives the dialog.
        View rootView = dialog.getContentView();
        EditText name = (EditText) UiUtils.findView(rootView, R.id.fy_fu_qianming_edit_name);
        TextView timeText = (TextView) UiUtils.findView(rootView, R.id.fy_fu_qianming_text_time);
        EditText addr = (EditText) UiUtils.findView(rootView, R.id.fy_fu_qianming_edit_addr);
        EditText wish = (EditText) UiUtils.findView(rootView, R.id.fy_fu_qianming_edit_wish);

        String nameStr = name.getText().toString().trim();
        String timeStr = timeText.getText().toString().trim();
        String addrStr = addr.getText().toString().trim();
        String wishStr = wish.getText().toString().trim();

        // Checks run in order: name longer than 4 characters, address longer than 16, then
        // required name and time. Each failure shows a toast and returns with the dialog still
        // open. Example: "abcde" has 5 characters and is rejected.
        if (nameStr.length() > 4) {
            Toast.makeText(getApplicationContext(), R.string.fy_lingfu_qianming_notice_name, Toast.LENGTH_SHORT).show();
            return;
        }
        if (addrStr.length() > 16) {
            Toast.makeText(getApplicationContext(), R.string.fy_lingfu_qianming_notice_addr, Toast.LENGTH_SHORT).show();
            return;
        }
        // jiaRen is written to the label before the required-field check, so it is kept even when
        // that check then fails.
        if (lingFu.getType() == 7 && lingFu.getId() == 4) {
            EditBySpaceLayout jiarenLayout = (EditBySpaceLayout) UiUtils.findView(rootView, R.id.jiaren);
            lingFu.userLabel.jiaRen = jiarenLayout.toString();
        }

        if (nameStr.isEmpty() || timeStr.isEmpty()) {
            Toast.makeText(getApplicationContext(), R.string.fy_lingfu_qianming_notice_tip, Toast.LENGTH_SHORT).show();
            return;
        }
        // Step 1 fills userLabel and step 2 fills userLabel.next.
        if (step == 1) {
            lingFu.userLabel.name = nameStr;
            lingFu.userLabel.time = timeStr;
            lingFu.userLabel.addr = addrStr;
            lingFu.userLabel.wish = wishStr;
        } else if (step == 2) {
            lingFu.userLabel.next.name = nameStr;
            lingFu.userLabel.next.time = timeStr;
            lingFu.userLabel.next.addr = addrStr;
            lingFu.userLabel.next.wish = wishStr;
        }

        // When the label has a next entry, confirming step 1 closes this dialog and opens step 2;
        // the submit happens only after step 2 is confirmed, carrying both entries.
        if (lingFu.userLabel.next != null && step == 1) {
            dialog.dismiss();
            showQianMingDialog(lingFu, 2);
        } else {
            submitQianMing(lingFu, dialog);
        }
    }

    /**
     * 提交签名，成功后保存到本地并打开灵符
     */
    private void submitQianMing(LingFu lingFu, CustomDialog dialog) {
        // On a network error or a reply code other than 1, a toast is shown and the dialog stays
        // open. On code 1 the label is saved locally under the fuId, the dialog is dismissed, the
        // helper synced and the LingFu opened.
        LingFuManager.getInstance().submitUserLabel(getApplicationContext(), lingFu, new HttpCallback<JSONObject>() {
            @Override
            public void onError(HttpError errorBean) {
                super.onError(errorBean);
                Toast.makeText(getApplicationContext(), R.string.fy_network_error, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSuccess(JSONObject response) {
                super.onSuccess(response);
                if (response.optInt("code") == 1) {
                    UserLabelOpenHelper.saveUserLabel(getApplicationContext(), lingFu.userLabel, lingFu.getFuId());
                    dialog.dismiss();
                    getHelper(MyLingFuActivity.this).sync();

                    FuNavigator.openLingFu(getActivity(), lingFu.getType(), lingFu.getId(), lingFu.getFuId());
                } else {
                    Toast.makeText(getApplicationContext(), response.optString("msg"), Toast.LENGTH_SHORT).show();
                }

            }
        });
    }
    /**
     * Static bridges let the anonymous listeners reach the private dialog and save methods.
     */
    static void onQianMingConfirm(MyLingFuActivity myLingFuActivity, LingFu lingFu, CustomDialog dialog, int step) {
        myLingFuActivity.saveQianMing(lingFu, dialog, step);
    }
    static String formatDate(MyLingFuActivity myLingFuActivity, Calendar c) {
        return myLingFuActivity.formatCyclicalTime(c);
    }
    static void openQianMingDialog(MyLingFuActivity myLingFuActivity, LingFu lingFu, int step) {
        myLingFuActivity.showQianMingDialog(lingFu, step);
    }
}
