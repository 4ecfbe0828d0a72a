/*
 * Collects a new contact's name, gender, birth date, remarks and optional photo, and sends them to
 * the server as a new contact. Edits to the name and remark fields pass through filterInputChars,
 * which keeps only CJK ideographs and Latin letters. The date picker writes year, month, day,
 * hour, calendar type and leap flag into fields that submitNewContact later turns into a Calendar.
 * On save the input is checked and a future date is refused. A duplicate found in ContactStore
 * stops the request, and only a successful response that carries an id updates the local stores,
 * sends the refresh broadcasts, saves the avatar, sets the result and finishes.
 */
package com.talvavan.elrevan.lib.system.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.Editable;
import android.text.Selection;
import android.text.Spannable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.talvavan.elrevan.lib.system.repository.network.NetworkClient;
import com.talvavan.elrevan.lib.system.data.contact.ContactStore;
import com.talvavan.elrevan.lib.system.ui.dialog.DialogHelper;
import com.talvavan.elrevan.lib.system.utils.ContactParamsUtil;
import com.lzy.okgo.model.HttpParams;

import net.sydalor.CallbackResult;

import account.AccountHelper;
import analytics.Analytics;
import analytics.AnalyticsEvents;
import callback.JsonCallback;
import helper.PrefsHelper;
import user.UserManager;
import jb.ImageHelper;

import java.util.ArrayList;
import java.util.Calendar;

import oms.mmc.fortunetelling.independent.base.ui.dialog.ConfirmDialog;
import oms.mmc.util.StringUtil;
import timeutil.TimeZoneUtil;
import tracker.ClickEventTracker;

import oms.mmc.fortunetelling.fate.elrevan2014.library.R;
import oms.mmc.fortunetelling.independent.elrevan.ElreVanBaseActionBarActivity;
import oms.mmc.fortunetelling.independent.elrevan.ElreVanRemindReceiverUser;
import oms.mmc.fortunetelling.independent.elrevan.ElrevanPersonHelper;
import oms.mmc.fortunetelling.independent.elrevan.bean.Contacts;
import oms.mmc.fortunetelling.independent.elrevan.bean.ElrevanContact;
import oms.mmc.fortunetelling.independent.elrevan.util.AvatarUtils;
import oms.mmc.fortunetelling.independent.elrevan.util.BitmapUtils;
import oms.mmc.fortunetelling.independent.elrevan.util.EventLogger;
import oms.mmc.widget.LunarDatePickerPopup;
import oms.mmc.widget.LunarDateTimeView;

/**
 * The activity is its own listener for the save, date and camera clicks, the name field's text
 * watcher, the picker's date callback and ImageHelper's pick callback.
 */
public class ElrevanContactAddActivity extends ElreVanBaseActionBarActivity implements View.OnClickListener, TextWatcher, LunarDateTimeView.OnDateSetListener, ImageHelper.OnImagePickedListener {
    public RadioGroup mingpanGroup;
    public EditText nameEdit;
    public Button dateButton;
    public EditText remarksEdit;
    public RadioGroup genderGroup;
    public Button saveButton;
    /**
     * The month here is 1-based (1 to 12), because initDate adds 1 to Calendar.MONTH;
     * submitNewContact subtracts it again.
     */
    public int year;
    public int month;
    public int day;
    /**
     * 0 means solar; onDateSet stores 1 for every other picker type.
     */
    public int calendarType;
    /**
     * Set by onDateSet as the inverse of the picker's leap-month flag, and false until a date is
     * picked.
     */
    public boolean notLeapMonth;
    /**
     * Birth hour, 0 until the picker sets it; minutes and seconds are always saved as 0.
     */
    public int hour;
    public LinearLayout panlaiLayout;

    public InputMethodManager inputMethodManager; // 隐藏软键盘
    public LunarDatePickerPopup datePickerDialog;
    public ImageHelper imageHelper;
    /**
     * The picked photo is held in memory and written as the avatar only after a save succeeds.
     */
    public Bitmap photoBitmap;

    @Override
    public void onImagePicked(String photoUrl) {
        // An empty path leaves any earlier photo and its preview in place.
        if (!TextUtils.isEmpty(photoUrl)) {
            photoBitmap = BitmapUtils.decode(photoUrl);
            cameraImage.setImageBitmap(photoBitmap);
        }
    }

    public ImageView cameraImage;

    /**
     * True only when the launching intent's action equals the add-person action string checked in
     * initDate.
     */
    public boolean isAddPersonAction = false;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // ImageHelper receives the result so it can finish a pick and call onImagePicked.
        imageHelper.handleResult(requestCode, resultCode, data);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.elrevan_plug_activity_add_person);
        // initDate must run before the isAddPersonAction check below, because it is what sets that
        // flag from the intent.
        initDate();
        setHomeUpEnabled(true);
        setShowHomeEnabled(true);
        imageHelper = new ImageHelper(getActivity());
        imageHelper.setCallback(this);
        setTitleRes(R.string.elrevan_plug_add_person_title);
        inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);

        mingpanGroup = (RadioGroup) findViewById(R.id.mingpan_group);
        genderGroup = (RadioGroup) findViewById(R.id.gender_radio_group);
        nameEdit = (EditText) findViewById(R.id.add_person_name_edit);
        nameEdit.addTextChangedListener(this);
        dateButton = (Button) findViewById(R.id.add_person_date_btn);
        remarksEdit = (EditText) findViewById(R.id.add_person_remarks_edt);
        // The remark field gets the same filter through its own watcher, so remark edits do not
        // reach this activity's afterTextChanged and do not revalidate.
        remarksEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                filterInputChars(remarksEdit, s, start, before, count);
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        saveButton = (Button) findViewById(R.id.save_btn);
        cameraImage = (ImageView) findViewById(R.id.elrevan_plug_image_camera);
        panlaiLayout = (LinearLayout) findViewById(R.id.panlai_layout);
        // For any other action, the panlai section is hidden and still takes its space, since it
        // is set to INVISIBLE. The save button also gets the confirm label.
        if (!isAddPersonAction) {
            panlaiLayout.setVisibility(View.INVISIBLE);
            saveButton.setText(R.string.elrevan_plug_add_person_confirm);
        }

        findViewById(R.id.radio_male).setOnClickListener(this::hideKeyboardOnMale);
        findViewById(R.id.radio_female).setOnClickListener(this::hideKeyboardOnFemale);

        saveButton.setOnClickListener(this);
        dateButton.setOnClickListener(this);
        cameraImage.setOnClickListener(this);

        // Tips are off, so nothing is toasted when the screen opens with empty fields.
        validateInput(false);

        EventLogger.Companion.getInstance().onEvent(getActivity(), AnalyticsEvents.PAGE_ADD_PERSON, ElrevanContactAddActivity.class.getName());

    }

    @Override
    public boolean isMmcActionBarMode() {
        return true;
    }

    @Override
    public void onDestroy() {
        // Cancels requests tagged with this activity, the same object passed to addContact, so a
        // late response does not reach a destroyed screen.
        NetworkClient.getInstance().cancelRequests(this);
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The Up button logs a back event and closes without saving anything.
        if (id == android.R.id.home) {
            EventLogger.Companion.getInstance().onEvent(getActivity(), AnalyticsEvents.EVENT_BACK, AnalyticsEvents.PARAM_BACK);
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        imageHelper.getPermissionHelper().onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * A char holds a single UTF-16 unit, so ideographs outside the Basic Multilingual Plane arrive
     * as surrogate halves. Those halves are in none of these blocks, and filterInputChars drops
     * them.
     */
    public static boolean isChineseChar(char c) {
        Character.UnicodeBlock ub = Character.UnicodeBlock.of(c);
        return ub == Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS ||
                ub == Character.UnicodeBlock.CJK_COMPATIBILITY_IDEOGRAPHS ||
                ub == Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS_EXTENSION_A;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Afterwards afterTextChanged revalidates the form.
        filterInputChars(nameEdit, s, start, before, count);
    }

    private void hideKeyboardOnMale(View v) {
        inputMethodManager.hideSoftInputFromWindow(nameEdit.getWindowToken(), 0);
    }

    private void hideKeyboardOnFemale(View v) {
        inputMethodManager.hideSoftInputFromWindow(nameEdit.getWindowToken(), 0);
    }

    // Keeps only Chinese characters and Latin letters from the newly inserted text
    public final void filterInputChars(EditText editText, CharSequence s, int start, int before, int count) {
        // The inserted range is start to start+count of the current text, and the text before and
        // after it is kept unchanged.
        String text = editText.getText().toString();
        if (TextUtils.isEmpty(text)) {
            return;
        }
        StringBuilder sb = new StringBuilder();
        CharSequence pre = text.subSequence(0, start);
        // s is the text the watcher was given, so its length marks the end of the untouched tail.
        CharSequence post = text.subSequence(start + count, s.length());
        // Pure deletions have a count of 0, and their text is never rewritten.
        if (count >= 1) {
            CharSequence newC = text.subSequence(start, start + count);
            for (int i = 0; i < newC.length(); i++) {
                char c = newC.charAt(i);
                if (isChineseChar(c)) {
                    sb.append(c);
                } else {
                    String r = keepLetters("" + c);
                    if (r != null && !r.equals("")) {
                        sb.append(r);
                    }
                }
            }
            // Example: the field holds "Li" and "a 1b" is pasted at start 2 with count 4. The
            // digit and the space fail both tests, sb becomes "ab", and newText is "Liab".
            String newText = pre + sb.toString().trim() + post;
            // setText fires onTextChanged again with start 0 and the full length as count. That
            // pass keeps every character, so this equality check ends the re-entry.
            if (!newText.equals(text)) {
                editText.setText(newText);
                // After any rewrite the cursor goes to the end of the text, not back to the edit
                // point.
                moveCursorToEnd(editText);
            }
        }
    }

    public static String keepLetters(String s) {
        // Removes every character outside ASCII A–Z and a–z. Digits, spaces, punctuation and
        // accented letters therefore give an empty string.
        return s.replaceAll("[^a-zA-Z]", "");
    }

    public void moveCursorToEnd(EditText editText) {
        Editable editable = editText.getText();
        if (editable instanceof Spannable) {
            Selection.setSelection((Spannable) editable, editable.length());
        }
    }

    public final void initDate() {
        calendarType = 0;
        // These fields default to today's date as solar. The date button label stays empty,
        // though, so validateInput still refuses to save until a date is picked.
        Calendar c = Calendar.getInstance();
        year = c.get(Calendar.YEAR);
        // Calendar.MONTH is 0-based, so 1 is added to match the picker's months.
        month = c.get(Calendar.MONTH) + 1;
        day = c.get(Calendar.DAY_OF_MONTH);
        String action = getIntent().getAction();
        if ("oms.mmc.elrevan.ACTION_ADD_PERSON".equals(action)) {
            isAddPersonAction = true;
        }

    }

    public final LunarDatePickerPopup getDatePickerDialog() {
        // The popup is built on first use and reused after that; setOutsideDismiss(false) keeps a
        // tap outside it from closing it.
        if (datePickerDialog == null) {
            datePickerDialog = new LunarDatePickerPopup(this, this);
            datePickerDialog.setOutsideDismiss(false);
        }
        return datePickerDialog;
    }

    public final void showDatePicker() {
        getDatePickerDialog().showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
    }

    @Override
    public void onClick(View view) {
        // The id is used only for the date button; save and camera are matched by reference.
        int i = view.getId();
        if (view == saveButton) {
            // With tips on, the first failing field shows its toast and the save stops here.
            if (validateInput(true)) {
                Calendar c = Calendar.getInstance();
                int currentYear = c.get(Calendar.YEAR);
                int currentMonth = c.get(Calendar.MONTH) + 1;
                int currentDay = c.get(Calendar.DAY_OF_MONTH);

                // Refuses a date after today. Example: if today is day 10 of month 5, a pick of
                // month 5, day 12 in the same year is refused. A pick of month 4, day 12 passes,
                // since the day test applies only within the same month.
                if (year > currentYear) {
                    Toast.makeText(this, R.string.elrevan_plug_analysis_tips_time, Toast.LENGTH_SHORT).show();
                    return;
                } else if (month > currentMonth) {
                    if (currentYear == year) {
                        Toast.makeText(this, R.string.elrevan_plug_analysis_tips_time, Toast.LENGTH_SHORT).show();
                        return;
                    }
                } else if (day > currentDay) {
                    if (currentYear == year && month == currentMonth) {
                        Toast.makeText(this, R.string.elrevan_plug_analysis_tips_time, Toast.LENGTH_SHORT).show();
                        return;
                    }
                }


                confirmAndSave();

            }
        } else if (i == R.id.add_person_date_btn) {
            // The keyboard is hidden first so it does not cover the popup anchored at the bottom.
            inputMethodManager.hideSoftInputFromWindow(nameEdit.getWindowToken(), 0);
            showDatePicker();
        } else if (view == cameraImage) {
            imageHelper.openPicker();
        }
    }

    @Override
    public void onDateSet(LunarDateTimeView view, int type, int year, int month, int dayOfMonth, int hourOfDay, String content, boolean isLeapMonth) {
        this.year = year;
        this.month = month;
        this.day = dayOfMonth;
        // The picker's types are LunarDateTimeView's (TYPE_SOLAR is 1); this screen keeps 0 for solar.
        this.calendarType = type == LunarDateTimeView.TYPE_SOLAR ? 0 : 1;
        // validateInput checks this label as the date, so the form can pass only after a pick.
        dateButton.setText(content);
        this.hour = hourOfDay;
        validateInput(false);
        this.notLeapMonth = !isLeapMonth;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void afterTextChanged(Editable editable) {
        // Revalidates after every name edit, including the rewrites made by the filter's setText.
        validateInput(false);
    }

    /**
     * Returns false at the first failing check: an empty name, an empty date label, or remarks
     * longer than 20 characters. A toast is shown only when emptyTips is true, and a remark of
     * exactly 20 characters passes.
     */
    public final boolean validateInput(boolean emptyTips) {
        String name = nameEdit.getText().toString();
        if (StringUtil.isEmpty(name)) {
            if (emptyTips) {
                Toast.makeText(this, R.string.elrevan_plug_add_person_tips_name, Toast.LENGTH_SHORT).show();
            }
            return false;
        }
        String date = dateButton.getText().toString();
        if (StringUtil.isEmpty(date)) {
            if (emptyTips) {
                Toast.makeText(this, R.string.elrevan_plug_add_person_tips_date, Toast.LENGTH_SHORT).show();
            }
            return false;
        }
        String content = remarksEdit.getText().toString();
        if (!StringUtil.isEmpty(content) && content.length() > 20) {
            if (emptyTips) {
                Toast.makeText(this, R.string.elrevan_plug_add_person_tips_remark, Toast.LENGTH_SHORT).show();
            }
            return false;
        }
        return true;
    }

    public final void submitNewContact() {
        String name = nameEdit.getText().toString().trim();
        // Checked after trimming; if the trimmed name is empty, the default no-name string is
        // used.
        if (StringUtil.isEmpty(name)) {
            name = getString(R.string.elrevan_plug_addperson_no_name);
        }
        // 1 for male, 0 for female or when no button is checked.
        int sex = genderGroup.getCheckedRadioButtonId() == R.id.radio_male ? 1 : 0;
        Calendar cal = Calendar.getInstance();
        // The month goes back to Calendar's 0-based form; the minute, second and millisecond are
        // zeroed so equal picks give equal times.
        cal.set(year, month - 1, day, hour, 0, 0);
        cal.set(Calendar.MILLISECOND, 0);
        String remarks = remarksEdit.getText().toString().trim();
        final ElrevanContact newContact = ElrevanContact.newElrevanContact(name, sex, cal, notLeapMonth, calendarType, TimeZoneUtil.getTimeZoneDiff(), new ArrayList<Contacts.ContactsBean.ServicesBean>(), remarks);
        // The duplicate check runs on the built contact before any tracking or network call, and a
        // match stops here with a toast.
        boolean exist = ContactStore.getInstance().contains(newContact);
        if (exist) {
            Toast.makeText(getActivity(), R.string.elrevan_tips_exist_user, Toast.LENGTH_SHORT).show();
            return;
        }
        String gender = sex == 1 ? "男" : "女";
        ClickEventTracker.getInstance()
                .newEvent("NewUser")
                .put("username", newContact.getName())
                .put("gender", gender)
                .put("birthday", String.valueOf(cal.getTimeInMillis() * 1000))
                .build()
                .send();

        HttpParams param = ContactParamsUtil.buildParams(newContact, true);
        try {
            // The waiting indicator is released on every path: in onError, in onSuccess, and in
            // the catch below.
            showAdAt(getActivity().getString(R.string.elrevan_plug_watting));
            NetworkClient.getInstance()
                    .addContact(this, param)
                    .execute(new JsonCallback<ElrevanContact>() {
                        @Override
                        public void onError(CallbackResult<ElrevanContact> response) {
                            super.onError(response);
                            releaseAds();
                            // Only status 401 with the exact message "Unauthorized" logs the user
                            // out and offers a retry that opens the account pages. Every other
                            // error gets the generic dialog.
                            if (response.getCode() == 401 && "Unauthorized".equals(response.getMessage())) {
                                AccountHelper.getInstance().logout(getActivity());
                                DialogHelper.showWithRetry(getActivity(), this::openAccountPage);
                            } else {
                                showConfirmDialog();
                            }
                        }

                        private void openAccountPage() {
                            // The choice is made when the retry is clicked: the user centre if a
                            // session exists then, otherwise the login page.
                            if (AccountHelper.getInstance().isLogin()) {
                                AccountHelper
                                        .getInstance()
                                        .getLoginManager()
                                        .openUserCenter(getActivity(), false);
                            } else {
                                AccountHelper
                                        .getInstance()
                                        .getLoginManager()
                                        .openLogin(getActivity());
                            }
                        }

                        @Override
                        public void onSuccess(CallbackResult<ElrevanContact> response) {
                            // Tracking runs before the body checks, so a reply without a usable
                            // contact is still counted.
                            trackConfirmPaipan();
                            releaseAds();
                            ElrevanContact newContact = response.getBody();
                            if (newContact == null) {
                                showConfirmDialog();
                                return;
                            }
                            // A contact without a server id is treated as a failure; nothing is
                            // stored and the screen stays open.
                            if (TextUtils.isEmpty(newContact.getId())) {
                                showConfirmDialog();
                                return;
                            }
                            // The contact goes into ContactStore and UserManager. The preference
                            // below holds only this id, replacing any earlier value.
                            ContactStore.getInstance().add(newContact);
                            PreferenceManager.getDefaultSharedPreferences(getActivity())
                                    .edit()
                                    .putString("main_yuncheng_person_ids", newContact.getId())
                                    .apply();
                            UserManager.getInstance().addContact(newContact);
                            Intent intent = new Intent();
                            intent.setAction("talvavan_elrevan_refresh_person");
                            // Two broadcasts with fixed action strings go out after the contact is
                            // stored.
                            getActivity().sendBroadcast(intent);

                            Intent intent2 = new Intent();
                            intent2.setAction("mmc.talvavan.elrevan.action.click");
                            getActivity().sendBroadcast(intent2);
                            if (photoBitmap != null) {
                                // The avatar is saved under the contact's digest, and only when a
                                // photo was picked.
                                AvatarUtils.save(getActivity(), photoBitmap, newContact.getContact_digest());
                            }

                            Intent intent3 = new Intent();
                            intent3.putExtra("contact", newContact);
                            // The caller receives result code 1 with the created contact under the
                            // "contact" extra.
                            setResult(1, intent3);

                            ElreVanRemindReceiverUser.sendAction(ElrevanContactAddActivity.this, "add_person_action");
                            ElrevanPersonHelper.onPersonAdded(ElrevanContactAddActivity.this);
                            EventLogger.Companion.getInstance().onEvent(getActivity(), AnalyticsEvents.EVENT_CONFIRM, AnalyticsEvents.PARAM_CONFIRM);

                            PrefsHelper.putBoolean(getActivity(), "mingpan_zi_shen", true);
                            finish();
                        }

                        public final void showConfirmDialog() {
                            DialogHelper.show(getActivity(), new ConfirmDialog.ClickListener() {
                                @Override
                                public void onConfirm() {
                                }

                                @Override
                                public void onCancel() {
                                    // Ignore
                                }
                            });
                        }
                    });
        } catch (RuntimeException e) {
            e.printStackTrace();
            releaseAds();
        }

    }

    public final void trackConfirmPaipan() {
        Bundle bundle = new Bundle();
        bundle.putString("content", "确定排盘");
        // pan is "1" when the liunianpan option is checked and "0" otherwise.
        int type = mingpanGroup.getCheckedRadioButtonId() == R.id.radio_liunianpan ? 1 : 0;
        bundle.putString("pan", type + "");
        Analytics.track(this, "queding_paipan", bundle);
    }

    /**
     * submitNewContact only queues the request. The remind action, person-added hook and confirm
     * event run in its onSuccess, only once the contact has been added.
     */
    public final void confirmAndSave() {
        submitNewContact();

    }

}
