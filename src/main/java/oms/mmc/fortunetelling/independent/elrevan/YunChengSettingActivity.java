/*
 * Each change is written to the default preferences through one shared editor, then onReceive is
 * triggered. onCreate sets the layout and title, opens the preferences and only then calls
 * initViews, which reads them. onResume and enabling the switch start LoadContactsTask, which
 * loads contacts off the main thread and passes them to showContacts. Clicks on a row or its
 * checkbox reach onClick with the contact id stored in the view's tag. Toggling the switch and
 * picking a time are gated by ensureNotificationEnabled.
 */
package oms.mmc.fortunetelling.independent.elrevan;

import android.app.Activity;
import android.app.TimePickerDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.core.app.NotificationManagerCompat;

import com.wz.platform.archive.ui.activity.ArchiveAddOrSelectActivity;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import contact.ContactManager;

import oms.mmc.fortunetelling.fate.elrevan2014.library.R;
import oms.mmc.fortunetelling.independent.elrevan.bean.ElrevanContact;

import app.util.ToastUtils;

/**
 * Settings screen for the daily reminder: an on/off switch, the reminder time and the contact it
 * is sent for. Changes go to the default SharedPreferences and are then pushed to
 * ElreVanRemindReceiver, which notifies or rearms its alarm.
 */
public class YunChengSettingActivity extends ElreVanBaseActionBarActivity
        implements CompoundButton.OnCheckedChangeListener, TimePickerDialog.OnTimeSetListener, View.OnClickListener {
    public CheckBox notifyCheckBox;
    public TextView timeText;
    public ListView contactListView;
    public TimePickerDialog timePickerDialog;

    public SharedPreferences prefs;
    /**
     * A single editor reused for every write; each change is saved with commit.
     */
    public SharedPreferences.Editor prefsEditor;

    public ContactAdapter adapter;

    public void initViews() {
        notifyCheckBox = (CheckBox) findViewById(R.id.yuncheng_item_checkbox);
        timeText = (TextView) findViewById(R.id.yuncheng_time_text);
        contactListView = (ListView) findViewById(R.id.yuncheng_listview);

        timeText.setOnClickListener(this);

        // The reminder defaults to on and the time defaults to 08:00 when nothing is stored.
        boolean enable = prefs.getBoolean("yuncheng_notify_enable_key", true);
        notifyCheckBox.setChecked(enable);
        setReminderEnabled(enable);

        int hour = prefs.getInt("yuncheng_notify_hour_key", 8);
        int minute = prefs.getInt("yuncheng_notify_minute_key", 0);
        showTime(hour, minute);

        // The listener is attached last, so setChecked above does not run onCheckedChanged while
        // the screen is being filled.
        notifyCheckBox.setOnCheckedChangeListener(this);
    }

    /**
     * Only API 26 and above is checked; when notifications are blocked it opens the app's
     * notification settings, shows a toast and returns false, and below API 26 it always returns
     * true.
     */
    public final boolean ensureNotificationEnabled() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (!NotificationManagerCompat.from(this).areNotificationsEnabled()) {
                Intent intent = new Intent();
                intent.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
                intent.putExtra(Settings.EXTRA_APP_PACKAGE, getPackageName());
                intent.putExtra("android.provider.extra.CHANNEL_ID", getApplicationInfo().uid);
                startActivity(intent);
                ToastUtils.INSTANCE.showText(getString(R.string.ba_zi_open_notification_permissions));
                return false;
            }
        }
        return true;
    }


    @Override
    public boolean isMmcActionBarMode() {
        return true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Goes through the base override, so the layout fills the window.
        setContentView(R.layout.elrevan_plug_yuncheng_setting_fragment);
        setTitleRes(R.string.elrevan_plug_yuncheng_setting_notify_title);

        // Must be set before initViews, which reads from prefs.
        prefs = PreferenceManager.getDefaultSharedPreferences(getActivity());
        prefsEditor = prefs.edit();
        initViews();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.yuncheng_setting, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Opens the screen for adding or choosing a person; onResume reloads the list when the
        // user comes back.
        if (item.getItemId() == R.id.elrevan_plug_add_pseron) {
            Intent intent = new Intent(this, ArchiveAddOrSelectActivity.class);
            startActivity(intent);
            return true;
        } else if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onResume() {
        super.onResume();

        // Reloading here makes contacts added on another screen appear in the list.
        loadContacts();
    }

    public final void setReminderEnabled(boolean enabled) {
        if (enabled) {
            contactListView.setVisibility(View.VISIBLE);
            // Contacts are loaded only while the reminder is on; when off, the list is just
            // hidden.
            loadContacts();
        } else {
            contactListView.setVisibility(View.GONE);
        }
    }

    public final void showTime(int hour, int minute) {
        StringBuilder sb = new StringBuilder();
        // Each field is padded to two digits, so 8 and 5 show as "08 : 05".
        if (hour < 10) {
            sb.append("0");
        }
        sb.append(hour).append(" : ");

        if (minute < 10) {
            sb.append("0");
        }
        sb.append(minute);
        timeText.setText(sb.toString());
    }

    public final void showTimePicker(int hour, int minute) {
        if (timePickerDialog == null) {
            // Created once in 24-hour mode; later calls only move it to the given time.
            timePickerDialog = new TimePickerDialog(getActivity(), this, hour, minute, true);
        } else {
            timePickerDialog.updateTime(hour, minute);
        }
        timePickerDialog.show();
    }

    public final void loadContacts() {
        // Does nothing while the switch is unchecked.
        if (!notifyCheckBox.isChecked()) return;

        new LoadContactsTask(getActivity()).execute();
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // When notifications are blocked nothing is stored and the receiver is not triggered.
        if (!ensureNotificationEnabled()) return;

        if (buttonView == notifyCheckBox) {
            prefsEditor.putBoolean("yuncheng_notify_enable_key", isChecked);

            setReminderEnabled(isChecked);
            // commit writes synchronously, so the value is stored before the broadcast below is
            // sent.
            prefsEditor.commit();
            if (isChecked) {
                // Only turning the reminder on triggers the receiver.
                sendReminderBroadcast();
            }
        }
    }

    @Override
    public void onClick(View v) {
        if (v == timeText) {
            if (!ensureNotificationEnabled()) return;

            int hour = prefs.getInt("yuncheng_notify_hour_key", 8);
            int minute = prefs.getInt("yuncheng_notify_minute_key", 0);
            showTimePicker(hour, minute);
        } else {
            // Row layouts and checkboxes carry the contact id as their tag, set in getView.
            String id = (String) v.getTag();
            onContactSelected(id);
        }
    }

    public final void onContactSelected(String id) {
        String selectedId = null;
        // Tapping the contact that is already selected clears the highlight: with "a" selected,
        // tapping "a" gives null, and tapping "b" gives "b". The tapped id is saved in both cases.
        if (adapter.selectedId == null || !adapter.selectedId.equals(id)) {
            selectedId = id;
        }
        ElreVanReminderPrefs.savePersonId(this, id);
        adapter.updateSelection(selectedId);
    }

    @Override
    public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
        // The result is ignored here, so the new time is stored even when notifications are
        // blocked.
        ensureNotificationEnabled();

        prefsEditor.putInt("yuncheng_notify_hour_key", hourOfDay);
        prefsEditor.putInt("yuncheng_notify_minute_key", minute);
        // -1 is the value onReceive treats as "never notified", so the new time can fire on the
        // same day as an earlier notification.
        prefsEditor.putLong("last_notify_time", -1);

        prefsEditor.commit();

        showTime(hourOfDay, minute);
        // Lets onReceive rearm the alarm for the new time at once.
        sendReminderBroadcast();
    }

    public final void sendReminderBroadcast() {
        ElreVanRemindReceiver.triggerReminder(this);
    }

    public final void showContacts(List<ElrevanContact> contacts) {
        // The task's result can arrive after the screen is closing, so it is dropped then.
        if (isFinishing()) return;

        if (adapter == null) {
            adapter = new ContactAdapter();
            contactListView.setAdapter(adapter);
        }

        // The selection is first seeded from ElreVanReminderPrefs, then replaced by whatever the
        // default preferences hold under "yuncheng_notify_person_id_new", which is null when that
        // key is missing.
        if (adapter.selectedId == null) {
            String id = ElreVanReminderPrefs.getSavedPersonId(getActivity());
            adapter.selectedId = id;
        }

        String id = prefs.getString("yuncheng_notify_person_id_new", null);
        adapter.updateSelection(id);
        adapter.setContacts(contacts);
    }

    public class ViewHolder {
        public View topLayout;
        public ImageView genderImage;
        public TextView nameText;
        public TextView dayText;
        public CheckBox checkBox;
    }

    /**
     * Holds its own copy of the contact list and one selected id; getItemId reports 0 for every
     * row.
     */
    public class ContactAdapter extends BaseAdapter {
        public LayoutInflater inflater;
        public List<ElrevanContact> contacts;
        public String selectedId = null;

        public ContactAdapter() {
            contacts = new ArrayList<>();
            inflater = LayoutInflater.from(getActivity());
        }

        @Override
        public int getCount() {
            return contacts.size();
        }

        @Override
        public ElrevanContact getItem(int position) {
            return contacts.get(position);
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        public void setContacts(List<ElrevanContact> contacts) {
            this.contacts.clear();
            // Contents are copied into the adapter's list, so later changes to the caller's list
            // do not reach the adapter.
            this.contacts.addAll(contacts);

            notifyDataSetChanged();
        }

        public void updateSelection(String id) {
            selectedId = id;
            notifyDataSetChanged();
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder vHolder = null;

            // A new row is inflated and its listeners attached only when no recycled view is
            // offered; the row's own tag holds the holder, while its checkbox and top layout hold
            // the contact id.
            if (convertView == null) {
                vHolder = new ViewHolder();
                convertView = inflater.inflate(R.layout.elrevan_plug_yuncheng_item_layout, null);
                vHolder.topLayout = convertView.findViewById(R.id.item_top_layout);
                vHolder.genderImage = (ImageView) convertView.findViewById(R.id.item_gender_img);
                vHolder.nameText = (TextView) convertView.findViewById(R.id.item_name_text);
                vHolder.dayText = (TextView) convertView.findViewById(R.id.item_day_text);

                vHolder.checkBox = (CheckBox) convertView.findViewById(R.id.item_checkbox);

                vHolder.checkBox.setOnClickListener(YunChengSettingActivity.this);
                vHolder.topLayout.setOnClickListener(YunChengSettingActivity.this);

                convertView.setTag(vHolder);
            } else {
                vHolder = (ViewHolder) convertView.getTag();
            }

            ElrevanContact data = getItem(position);
            // A gender value of 1 shows the male avatar; any other value shows the female one.
            vHolder.genderImage.setImageResource(data.getGender() == 1 ? R.drawable.elrevan_plug_male_avatar : R.drawable.elrevan_plug_female_avatar);
            vHolder.nameText.setText(data.getName());
            vHolder.dayText.setText(data.getBirthdayString(getActivity()));

            String id = data.getId();
            // Calls equals on the contact's id, so each contact needs a non-null id; only the row
            // matching selectedId is checked.
            vHolder.checkBox.setChecked(id.equals(selectedId));
            vHolder.checkBox.setTag(id);
            vHolder.topLayout.setTag(id);

            return convertView;
        }
    }

    /**
     * Holds the activity only weakly, so a pending load does not keep a closed screen in memory;
     * onPostExecute runs on the main thread.
     */
    public final class LoadContactsTask extends AsyncTask<Void, Void, List<ElrevanContact>> {
        public final WeakReference<Activity> activityRef;

        public LoadContactsTask(Activity act) {
            activityRef = new WeakReference<Activity>(act);
        }

        @Override
        public List<ElrevanContact> doInBackground(Void... params) {
            Activity act = activityRef.get();
            // Returns null to skip the load when the activity is gone or finishing, and
            // onPostExecute ignores null.
            if (act == null || isFinishing()) return null;

            return ContactManager.getInstance().getAllContacts();
        }

        @Override
        public void onPostExecute(List<ElrevanContact> elrevanContacts) {
            if (elrevanContacts != null) {
                showContacts(elrevanContacts);
            }
        }
    }
}
