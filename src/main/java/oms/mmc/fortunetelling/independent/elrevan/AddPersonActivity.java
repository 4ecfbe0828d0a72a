/*
 * Shows a form that creates a person record from a name, gender, birth date and hour chosen in a
 * lunar date picker, and an optional photo. Saving checks the input with checkInput, rejects
 * future dates and stores the person through PersonProvider.addPerson, which returns the
 * person_ids key. When the form is not opened through the ACTION_ADD_PERSON action, it then saves
 * the avatar, stores the ids in preferences and opens either the chart detail screen or the
 * LiuNianActivity screen. In every case it starts reminders, records when the person was added and
 * goes back. In action mode the panlai layout is hidden and the save button shows the confirm
 * text.
 */
package oms.mmc.fortunetelling.independent.elrevan;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.Toast;

import java.lang.reflect.Method;
import java.util.Calendar;

import oms.mmc.fortunetelling.fate.elrevan2014.library.R;
import oms.mmc.fortunetelling.independent.elrevan.provider.PersonInfo;
import oms.mmc.fortunetelling.independent.elrevan.provider.PersonProvider;
import oms.mmc.fortunetelling.independent.elrevan.util.AnalysisUtil;
import oms.mmc.fortunetelling.independent.elrevan.util.AvatarHelper;
import oms.mmc.fortunetelling.independent.elrevan.util.AvatarUtils;
import oms.mmc.fortunetelling.independent.elrevan.util.BitmapUtils;
import oms.mmc.fortunetelling.independent.elrevan.util.PhotoCallback;
import oms.mmc.fortunetelling.independent.ziwei.LiuNianActivity;
import oms.mmc.fortunetelling.independent.ziwei.MingPanAnalysisDetailActivity;
import oms.mmc.util.AppLog;
import oms.mmc.util.StringUtil;
import oms.mmc.widget.LunarDatePickerPopup;
import oms.mmc.widget.LunarDateListener;
import oms.mmc.widget.LunarDateTimeView;

/**
 * 添加命主
 * 
 */
public class AddPersonActivity extends BaseElreVanActivity implements TextWatcher, View.OnClickListener, PhotoCallback, LunarDateListener {
    EditText nameEdit;
    private RadioGroup mingpanGroup;
    private RadioGroup genderGroup;
    private Button dateButton, saveButton;
    private ImageView photoView;
    private AvatarHelper cameraHelper;
    private Bitmap photo;
    InputMethodManager inputMethodManager;
    private LunarDatePickerPopup datePopup;
    /**
     * year, month and day hold the chosen birth date, with month 1-based, and hour stays 0 until
     * the picker supplies one.
     */
    private int year;
    private int month;
    private int day;
    private int hour;
    private int calendarType;

    private PersonInfo personRecord = null;// 个人命理信息
    /**
     * True when the activity is opened with the ACTION_ADD_PERSON action; it skips the avatar,
     * preference and analysis steps after saving.
     */
    private boolean fromAction = false;

    /**
     * Starts from the platform bool resource and then lets the qemu.hw.mainkeys system property
     * override it through reflection: "1" means hardware keys and no bar, "0" forces a bar; if
     * reflection fails, the resource value stands.
     */
    private static boolean hasNavigationBar(Context context) {
        Resources rs = context.getResources();
        int id = rs.getIdentifier("config_showNavigationBar", "bool", "android");
        boolean hasNavigation = false;
        if (id > 0) {
            hasNavigation = rs.getBoolean(id);
        }
        try {
            Class<?> systemPropertiesClass = Class.forName("android.os.SystemProperties");
            Method m = systemPropertiesClass.getMethod("get", String.class);
            String navBarOverride = (String) m.invoke(systemPropertiesClass, "qemu.hw.mainkeys");
            // 判断是否存在NavigationBar
            if ("1".equals(navBarOverride)) {
                hasNavigation = false;
            } else if ("0".equals(navBarOverride)) {
                hasNavigation = true;
            }
        } catch (Exception e) {
        	AppLog.warn(e.toString());
        }
        return hasNavigation;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.elrevan_plug_activity_add_person);

        // The fields default to today with type 0, but dateButton text is still empty, so
        // checkInput fails until the picker has been used.
        calendarType = 0;
        Calendar calendar = Calendar.getInstance();
        year = calendar.get(Calendar.YEAR);
        month = calendar.get(Calendar.MONTH) + 1;
        day = calendar.get(Calendar.DAY_OF_MONTH);
        
    	Intent intent = getIntent();
        if ("oms.mmc.elrevan.ACTION_ADD_PERSON".equals(intent.getAction())) {
        	fromAction = true;
        }
        
        setupActionBar();
        
        ElreVanSetup.prepare();
        cameraHelper = new AvatarHelper(this);
        // Setting the callback routes the chosen image back to onPhotoPath.
        cameraHelper.callback = this;
        
        setTitleRes(R.string.elrevan_plug_add_person_title);
        
        inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);

        mingpanGroup = (RadioGroup) findViewById(R.id.mingpan_group);
        genderGroup = (RadioGroup) findViewById(R.id.gender_radio_group);
        nameEdit = (EditText) findViewById(R.id.add_person_name_edit);
        dateButton = (Button) findViewById(R.id.add_person_date_btn);
        saveButton = (Button) findViewById(R.id.save_btn);
        photoView = (ImageView) findViewById(R.id.elrevan_plug_image_camera);

        if (fromAction) {
        	View panlai = findViewById(R.id.panlai_layout);
        	panlai.setVisibility(View.INVISIBLE);
        	saveButton.setText(R.string.elrevan_plug_add_person_confirm);
        }
        
        findViewById(R.id.radio_male).setOnClickListener(new MaleClickListener(this));
        findViewById(R.id.radio_female).setOnClickListener(new FemaleClickListener(this));


        nameEdit.addTextChangedListener(this);
        saveButton.setOnClickListener(this);
        dateButton.setOnClickListener(this);
        photoView.setOnClickListener(this);

        checkInput(false);
    }

    /** 输入是否完全 */
    private boolean checkInput(boolean showTip) {
        // The date is checked only when a name is present, so at most one toast appears; the date
        // counts as set once onDateTimeSet has written text to the button.
        boolean bl = true;
        String nameStr = nameEdit.getText().toString();
        if (StringUtil.isEmpty(nameStr)) {
            bl = false;
            if (showTip) {
                Toast.makeText(this, R.string.elrevan_plug_add_person_tips_name, Toast.LENGTH_SHORT).show();
            }
        } else {
            if (StringUtil.isEmpty(dateButton.getText().toString())) {
                bl = false;
                if (showTip) {
                    Toast.makeText(this, R.string.elrevan_plug_add_person_tips_date, Toast.LENGTH_SHORT).show();
                }
            }
        }
        return bl;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        checkInput(false);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // checkInput(true) shows the matching toast when a field is missing, and the save is then
        // skipped.
        if (v == saveButton && checkInput(true)) {
            Calendar today = Calendar.getInstance();
            int yearCustom = today.get(Calendar.YEAR);
            int monthCustom = today.get(Calendar.MONTH) + 1;
            int dayCustom = today.get(Calendar.DAY_OF_MONTH);

            // 如果时间超过当前时间
            boolean isTime = false;
            // Compares year first, then month within the same year, then day within the same year
            // and month; the hour is never compared, so a later hour on today's date still passes.
            if (year > yearCustom) {
                isTime = true;
            } else if (month > monthCustom && yearCustom == year) {
                isTime = true;
            } else if (day > dayCustom && yearCustom == year && month == monthCustom) {
                isTime = true;
            }

            if (isTime) {
                Toast.makeText(this, R.string.elrevan_plug_analysis_tips_time, Toast.LENGTH_SHORT).show();
                return;
            }

            // checkInput tests the untrimmed text, so a name of only spaces passes the check and
            // is saved as the default no-name string.
            String nameStr = nameEdit.getText().toString().trim();
            if (StringUtil.isEmpty(nameStr)) {
                nameStr = getString(R.string.elrevan_plug_addperson_no_name);
            }

            // 1 stands for male and 0 for any other checked id.
            int gender = genderGroup.getCheckedRadioButtonId() == R.id.radio_male ? 1 : 0;

            Calendar timecalendar = Calendar.getInstance();
            // month - 1 converts back to Calendar's 0-based month, and minutes, seconds and
            // milliseconds are zeroed, so the timestamp falls exactly on the chosen hour.
            timecalendar.set(year, month - 1, day, hour, 0, 0);
            timecalendar.set(Calendar.MILLISECOND, 0);
            long timeStamp = timecalendar.getTimeInMillis();
            
            // The returned person_ids is the key used below for the avatar file and the saved
            // preference.
            String person_ids = PersonProvider.addPerson(this, nameStr, gender, timeStamp, calendarType, false);

            // 准备工作
            AnalysisUtil.prepare(this);
            
            if (!fromAction) {
            	
                // 准备工作
                AnalysisUtil.prepare(this);

                if (!fromAction) {
                	
    	            // The avatar is saved only if a photo was picked, and it is keyed by the new
    	            // person_ids.
    	            if (photo != null) {
    	            	AvatarUtils.save(this, photo, person_ids);
    	            }
    	
    	            // 将最后一次填写的命主信息的person_ids保存起来
    	            SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(this);
    	            // commit writes synchronously, so the ids are stored before the next screen
    	            // reads them.
    	            sp.edit().putString("main_yuncheng_person_ids", person_ids).commit();
    	            
    	        	// 大运流年
	            	if (mingpanGroup.getCheckedRadioButtonId() == R.id.radio_mingpan) {
	            		// The radio_mingpan choice opens the chart detail screen; any other choice
	            		// opens LiuNianActivity.
	            		Intent intent = new Intent(this, MingPanAnalysisDetailActivity.class);
	            		Bundle bundle = MingPanAnalysisDetailActivity.createArguments(0, person_ids, true);
	            		intent.putExtras(bundle);
	            		startActivity(intent);
					} else {
						Intent intent = new Intent(this, LiuNianActivity.class);
						Bundle bundle = LiuNianActivity.createArguments(person_ids);
						intent.putExtras(bundle);
						startActivity(intent);
					}
	            	
    			}
            	
            }
            
            // Reminders are started and the add time is recorded whether or not the activity came
            // from the action.
            ElreVanRemindReceiverUser.startRemind(this);
            
            // 记录添加用户的时间
            SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(this);
            SharedPreferences.Editor editor = sp.edit();
            editor.putLong("yuncheng_notify_add_user", System.currentTimeMillis());
            editor.commit();
            
            // The form is closed after saving, and any analysis screen started above stays on top.
            onBackPressed();
        } 
        else if (id == R.id.add_person_date_btn) {
            // The keyboard is hidden first so it does not cover the picker popup.
            inputMethodManager.hideSoftInputFromWindow(nameEdit.getWindowToken(), 0);
            View dateView = this.getWindow().getDecorView();
            if (datePopup == null) {
                datePopup = new LunarDatePickerPopup(this, this);
            }
            // With a navigation bar, its height is used as the y offset so the bottom popup sits
            // above the bar rather than under it.
            boolean hasNav = hasNavigationBar(this);
            int navHeight = 0;
            if (hasNav) {
                Resources rs = getResources();
                int id_height = rs.getIdentifier("navigation_bar_height", "dimen", "android");
                navHeight = rs.getDimensionPixelSize(id_height);
            }
            datePopup.showAtLocation(dateView, Gravity.BOTTOM, 0, navHeight);
        } else if (v == photoView) {
        	cameraHelper.showSelector();
        }
    }

    /** 头像创建完毕 */
    @Override
    public final void onPhotoPath(String currentPath) {
        // An empty path is ignored; the decoded bitmap is kept in photo so the save step can store
        // it.
        if (!StringUtil.isEmpty(currentPath)) {
        	photo = BitmapUtils.decode(currentPath);
    		photoView.setImageBitmap(photo);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are passed on to cameraHelper so the camera or gallery flow can finish and call
        // onPhotoPath.
        cameraHelper.handleResult(requestCode, resultCode, data);
    }

    /** 日期监听 */
    @Override
    public final void onDateTimeSet(LunarDateTimeView view, int type, int year, int month, int day, int hour, String dayInMonth) {
        // The picker's values replace the defaults as given, type becomes calendarType for
        // addPerson, and the dayInMonth text on the button satisfies the date check.
        this.year = year;
        this.month = month;
        this.day = day;
        this.calendarType = type;
        dateButton.setText(dayInMonth);
        this.hour = hour;
        checkInput(false);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The home button closes the form without saving.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
