/*
 * Screen opened from a push notification about a person's fortune. onCreate binds views, picks a
 * message from the push extras and resolves a person. It then starts a loader that computes that
 * person's fortune figures off the main thread and shows them as styled text. Person resolution
 * tries the notification extra, then saved preferences, then the first stored person. The button
 * leaves for either the chart analysis screen or the current year's screen, depending on the push
 * action type, and closes this one.
 */
package oms.mmc.fortunetelling.independent.elrevan;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.loader.app.LoaderManager;
import androidx.loader.content.AsyncTaskLoader;
import androidx.loader.content.Loader;

import com.talvavan.elrevan.lib.system.ui.activity.ElrevanMingPanAnalysisActivity;
import com.talvavan.elrevan.lib.system.ui.activity.ElrevanPanYearActivity;

import java.util.Calendar;
import java.util.List;

import oms.mmc.fortunetelling.fate.elrevan2014.library.R;
import oms.mmc.fortunetelling.independent.elrevan.provider.PersonInfo;
import oms.mmc.fortunetelling.independent.elrevan.provider.PersonProvider;
import oms.mmc.fortunetelling.independent.elrevan.util.YunChengCalculator;

public class PushActivity extends ElreVanBaseActionBarActivity {
    public TextView yunchengText;
    public View yunchengProgress;
    public View yunchengLayout;
    public ImageView headImage;
    public TextView contentText;
    public Button pushButton;

    public PersonInfo person;
    public PersonLoaderCallbacks loaderCallbacks;

    /**
     * Background loader that turns one person's fortune calculation into a formatted summary. The
     * person is fixed at construction. A new loader is created whenever the callbacks'
     * onCreateLoader runs.
     */
    public static class YunchengTextLoader extends AsyncTaskLoader<SpannableStringBuilder> {
        public PersonInfo person;

        public YunchengTextLoader(Context context, PersonInfo person) {
            super(context);
            this.person = person;
        }

        /**
         * The color span covers the whole string, from 0 to its length.
         */
        public final SpannableString colorize(String text, int color) {
            SpannableString s = new SpannableString(text);
            s.setSpan(new ForegroundColorSpan(color), 0, s.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            return s;
        }

        @Override
        public SpannableStringBuilder loadInBackground() {
            Resources resources = getContext().getResources();
            PersonInfo p = person;
            Calendar cal = Calendar.getInstance();
            // Uses today's date from the device clock with the hour forced to 1, so every run on
            // the same day yields the same calculation moment.
            cal.set(Calendar.HOUR_OF_DAY, 1);
            YunChengCalculator calculator = YunChengCalculator.create(getContext(), p.getGender(), p.lunarDate, cal);

            String[] dizhis = resources.getStringArray(R.array.oms_mmc_di_zhi);
            // The ming gong's zhi index picks the name from the di zhi string array, so it has to
            // be a valid index into that array.
            String mingGongDiZhi = dizhis[calculator.getMingGong().getZhiIndex()];

            String mingGongWords = resources.getString(R.string.elrevan_plug_main_minggong_info, mingGongDiZhi);
            int fuqi = calculator.getFuQiYunShi();
            int shiyue = calculator.getShiYueYunShi();
            int caiyun = calculator.getCaiXingYunShi();
            int jiankang = calculator.getJianKangYunShi();

            String fuqiTxt = resources.getString(R.string.elrevan_plug_yuncheng_notify_content2);
            String shiyueTxt = resources.getString(R.string.elrevan_plug_yuncheng_notify_content3);
            String caiyunTxt = resources.getString(R.string.elrevan_plug_yuncheng_notify_content4);
            String jiankangTxt = resources.getString(R.string.elrevan_plug_yuncheng_notify_content5);

            // The result reads: name (colored, 20dip), a comma, the ming gong sentence, a newline,
            // then the fuqi and shiyue figures on one line and the caiyun and jiankang figures on
            // the next, each pair joined by "; ".
            SpannableStringBuilder sb = new SpannableStringBuilder();
            String name = p.getName();
            SpannableString ss = new SpannableString(name);
            int color = resources.getColor(R.color.elrevan_main_name_color);
            ss.setSpan(new ForegroundColorSpan(color), 0, name.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            ss.setSpan(new AbsoluteSizeSpan(20, true), 0, name.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            sb.append(ss).append(",");
            sb.append(mingGongWords).append("\n");

            // Each figure is shown with a percent sign in its own color. For example, a fuqi value
            // of 72 is appended as a colored "72%".
            String percent = fuqi + "%";
            sb.append(fuqiTxt).append(colorize(percent, resources.getColor(R.color.elrevan_main_fuqi_color))).append("; ");
            percent = shiyue + "%";
            sb.append(shiyueTxt).append(colorize(percent, resources.getColor(R.color.elrevan_main_shiyue_color))).append("\n");
            percent = caiyun + "%";
            sb.append(caiyunTxt).append(colorize(percent, resources.getColor(R.color.elrevan_main_caiyun_color))).append("; ");
            percent = jiankang + "%";
            sb.append(jiankangTxt).append(colorize(percent, resources.getColor(R.color.elrevan_main_jiankan_color)));
            return sb;
        }

        @Override
        public void onStartLoading() {
            // Every start forces a fresh calculation instead of reusing a delivered result.
            forceLoad();
        }
    }

    public class PersonLoaderCallbacks implements LoaderManager.LoaderCallbacks<SpannableStringBuilder> {

        @Override
        public Loader<SpannableStringBuilder> onCreateLoader(int id, Bundle args) {
            // Shows the spinner and clears old text until onLoadFinished delivers the new summary.
            yunchengProgress.setVisibility(View.VISIBLE);
            yunchengText.setText("");
            int res;
            // Gender value 1 selects the male head image. Any other value selects the female one.
            if (person.getGender() == 1) {
                res = R.drawable.elrevan_plug_male;
            } else {
                res = R.drawable.elrevan_plug_female;
            }
            headImage.setImageResource(res);
            return new YunchengTextLoader(getApplicationContext(), person);
        }

        @Override
        public void onLoadFinished(Loader<SpannableStringBuilder> loader, SpannableStringBuilder data) {
            // Results arriving while the activity is finishing are dropped without touching the
            // views.
            if (isFinishing())
                return;
            yunchengProgress.setVisibility(View.GONE);
            yunchengText.setText(data);
        }

        @Override
        public void onLoaderReset(Loader<SpannableStringBuilder> loader) {

        }
    }

    /**
     * A null person hides the fortune area and starts no loader. The first call registers the
     * callbacks with initLoader under id 0. Later calls use restartLoader, so a new loader is
     * built for the current person instead of returning the previous result.
     */
    public final void updateLoader() {
        if (person == null) {
            yunchengLayout.setVisibility(View.GONE);
        } else {
            yunchengLayout.setVisibility(View.VISIBLE);

            if (loaderCallbacks == null) {
                loaderCallbacks = new PersonLoaderCallbacks();
                getSupportLoaderManager().initLoader(0, null, loaderCallbacks);
            } else {
                getSupportLoaderManager().restartLoader(0, null, loaderCallbacks);
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getSupportActionBar().hide();
        setContentView(R.layout.elrevan_plug_activity_push);
        yunchengLayout = findViewById(R.id.main_yuncheng_layout);
        yunchengText = (TextView) findViewById(R.id.main_yuncheng_text);
        yunchengProgress = findViewById(R.id.main_yuncheng_progressbar);
        headImage = (ImageView) findViewById(R.id.elrevan_plug_mai_head);
        contentText = (TextView) findViewById(R.id.elrevan_plug_push_text_content);
        pushButton = (Button) findViewById(R.id.elrevan_plug_push_btn);
        pushButton.setText(R.string.elrevan_plug_push_look_yuncheng);

        // The launching intent must carry extras including "push_action_type", since both are
        // dereferenced without checks.
        final Bundle extras = getIntent().getExtras();
        final String actionType = extras.getString("push_action_type");
        final int postion = extras.getInt("push_action_postion", 0);
        Resources resources = getResources();
        String[] contents = resources.getStringArray(R.array.elrevan_push_words_part4);
        // For the tianpan action, only position 2 sets the first message, and other positions
        // leave the layout's text. Every other action type sets the second message.
        if (actionType.equals("push_action_tianpan")) {
            if (postion == 2) {
                contentText.setText(contents[0]);
            }
        } else {
            contentText.setText(contents[1]);
        }

        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(this);
        // Fall back to the saved person ids when the notification carries none
        String personIds = getIntent().getExtras().getString("yuncheng_notify_person_id_new");
        // Note that an empty string from the notification still counts as present and is passed to
        // getPerson.
        if (personIds == null) {
            personIds = sp.getString("main_yuncheng_person_ids", null);
        }
        if (personIds != null) {
            person = PersonProvider.getPerson(this, personIds);
        } else {
            // With no ids anywhere, the first stored person is used. If none exist, person stays
            // null and updateLoader hides the fortune area.
            List<PersonInfo> persons = PersonProvider.getAllPersons(this);
            if (persons.size() > 0) {
                person = persons.get(0);
            }
        }

        pushButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                if (actionType.equals("push_action_tianpan")) {
                    // The position is read again here without the default used above, so a missing
                    // extra yields 0. Both branches finish this screen after starting the next
                    // one.
                    Bundle bundle = ElrevanMingPanAnalysisActivity.createArguments(extras.getInt("push_action_postion"), false);
                    Intent intent = new Intent(PushActivity.this, ElrevanMingPanAnalysisActivity.class);
                    intent.putExtras(bundle);
                    startActivity(intent);
                    finish();
                } else {
                    Intent intent = new Intent(getActivity(), ElrevanPanYearActivity.class);
                    // The year screen is opened for the current calendar year at the moment of the
                    // click.
                    Bundle bundle = ElrevanPanYearActivity.createBasicArguments(Calendar.getInstance().get(Calendar.YEAR), false);
                    intent.putExtras(bundle);
                    startActivity(intent);
                    finish();
                }
            }
        });

        // Runs last because it needs both the bound views and the resolved person.
        updateLoader();
    }

    @Override
    public boolean isMmcActionBarMode() {
        return true;
    }
}
