/*
 * Sends user feedback from a form to a feedback server. onCreate finds the bar and fields and lets
 * subclasses set up the back button and title. submit posts the trimmed text, contact, package
 * name and a conversation id over OkGo's shared OkHttpClient. Results arrive on a background
 * thread and are posted to the UI thread: success thanks the user and closes the screen, while any
 * failure shows a toast and keeps it open.
 */
package oms.mmc.feedback.ui;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.lzy.okgo.OkGo;

import java.io.IOException;
import java.util.UUID;

import oms.mmc.R;
import oms.mmc.widget.MMCTopBarView;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.Request;
import okhttp3.Response;

/**
 * The SDK's feedback screen under its top bar: the user's words and a way to reach them go to the
 * feedback server; the screen thanks the user and closes once the server took them. A screen
 * restyles the bar through titleBar, setupBackButton and setupTitle.
 */
public class BaseFeedbackActivity extends AppCompatActivity {
    /** The feedback server. */
    static final String FEEDBACK_URL = "https://feedback.example/feedback";

    /** The screen's title bar. */
    public static class TitleBar {
        public MMCTopBarView topBarView;
    }

    /**
     * Null until onCreate has run.
     */
    public TitleBar titleBar;
    private EditText contentView;
    private EditText contactView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.oms_mmc_feedback_activity);
        titleBar = new TitleBar();
        titleBar.topBarView = findViewById(R.id.oms_mmc_feedback_top_bar);
        contentView = findViewById(R.id.oms_mmc_feedback_content);
        contactView = findViewById(R.id.oms_mmc_feedback_contact);
        // Runs after the views are found, so overrides can rely on the bar being there.
        setupBackButton(titleBar.topBarView.getLeftButton());
        setupTitle(titleBar.topBarView.getTopTextView());
        findViewById(R.id.oms_mmc_feedback_submit).setOnClickListener(v -> submit());
    }

    /** This installation's feedback conversation (made on first use), which the server files the feedback under. */
    public static String getConversationId(Context context) {
        // The first call makes a random UUID and stores it; later calls read it back, so each
        // installation keeps one id until its app data is cleared.
        SharedPreferences prefs = context.getSharedPreferences("oms_mmc_feedback", Context.MODE_PRIVATE);
        String id = prefs.getString("conversation_id", null);
        if (id == null) {
            id = UUID.randomUUID().toString();
            // apply writes in the background, but the in-memory preferences hold the id at once.
            prefs.edit().putString("conversation_id", id).apply();
        }
        return id;
    }

    protected void setupBackButton(Button back) {
        back.setOnClickListener(v -> finish());
    }

    protected void setupTitle(TextView title) {
        title.setText(R.string.oms_mmc_feedback_title);
    }

    private void submit() {
        String content = contentView.getText().toString().trim();
        // Text that is only whitespace counts as empty and sends nothing.
        if (TextUtils.isEmpty(content)) {
            Toast.makeText(this, R.string.oms_mmc_feedback_empty, Toast.LENGTH_SHORT).show();
            return;
        }
        // The intent's conversation_id wins when it is non-empty; otherwise the stored id is used.
        // The contact may be an empty string.
        FormBody body = new FormBody.Builder()
                .add("content", content)
                .add("contact", contactView.getText().toString().trim())
                .add("app", getPackageName())
                .add("conversation_id", TextUtils.isEmpty(getIntent().getStringExtra("conversation_id"))
                        ? getConversationId(this) : getIntent().getStringExtra("conversation_id"))
                .build();
        // enqueue runs the callback off the main thread, hence the runOnUiThread calls below.
        OkGo.getInstance().getOkHttpClient().newCall(new Request.Builder().url(FEEDBACK_URL).post(body).build())
                .enqueue(new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        // A network failure leaves the screen open, with its text, for another
                        // try.
                        runOnUiThread(() -> Toast.makeText(BaseFeedbackActivity.this, R.string.oms_mmc_feedback_fail, Toast.LENGTH_SHORT).show());
                    }

                    @Override
                    public void onResponse(Call call, Response response) {
                        // The result is read and the response closed before leaving this thread,
                        // which frees its connection; the body is not read.
                        boolean sent = response.isSuccessful();
                        response.close();
                        runOnUiThread(() -> {
                            if (sent) {
                                Toast.makeText(BaseFeedbackActivity.this, R.string.oms_mmc_feedback_sent, Toast.LENGTH_SHORT).show();
                                finish();
                            } else {
                                // Any non-2xx answer is treated like a network failure.
                                Toast.makeText(BaseFeedbackActivity.this, R.string.oms_mmc_feedback_fail, Toast.LENGTH_SHORT).show();
                            }
                        });
                    }
                });
    }
}
