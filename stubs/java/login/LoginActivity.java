package login;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import com.lzy.okgo.utils.HttpErrorUtil;
import com.velviria.talvavan.login.http.AuthApi;
import com.velviria.talvavan.login.http.TalvavanUserParser;

import org.json.JSONObject;

import callback.RequestCallback;
import net.sydalor.CallbackResult;
import oms.mmc.fortunetelling.gmpay.lingdongziwei2.R;
import user.UserSession;

/**
 * Stand-in for the sign-in service's page (the sign-in service is not rebuilt), opened by UserSession's LoginHandler:
 * a phone number and a code, then the app's own AuthApi calls (phone sign-in, then the user's info) on the server.
 * The session is saved by UserSession and the app's sign-in broadcast is sent; an empty field or a refused sign-in
 * is told on the page.
 */
public class LoginActivity extends Activity {
    private EditText phone;
    private EditText code;
    private TextView message;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.login_stand_in_activity);
        phone = findViewById(R.id.login_phone);
        code = findViewById(R.id.login_code);
        message = findViewById(R.id.login_message);
        findViewById(R.id.login_submit).setOnClickListener(v -> signIn());
    }

    private void signIn() {
        String number = phone.getText().toString().trim();
        String typed = code.getText().toString().trim();
        if (TextUtils.isEmpty(number) || TextUtils.isEmpty(typed)) {
            message.setText(TextUtils.isEmpty(number) ? R.string.login_phone_hint : R.string.login_code_hint);
            return;
        }
        message.setText(null);
        AuthApi.login(this, true, number, typed, new Answer() {
            @Override
            public void onSuccess(CallbackResult<String> response) {
                try {
                    String session = new JSONObject(response.getBody()).getString("data");
                    readUser(session, new JSONObject(session).getString("access_token"));
                } catch (Exception e) {
                    refused(response);
                }
            }
        });
    }

    /** Asks for the signed-in user's info and saves the session with it. */
    private void readUser(String session, String token) {
        AuthApi.getUserInfo(this, token, new Answer() {
            @Override
            public void onSuccess(CallbackResult<String> response) {
                try {
                    String data = new JSONObject(response.getBody()).getString("data");
                    UserSession.getInstance().saveUserSession(LoginActivity.this, session, TalvavanUserParser.parseUserInfo(data));
                } catch (Exception e) {
                    refused(response);
                    return;
                }
                sendBroadcast(new Intent("mmc.talvavan.login.action")
                        .putExtra("talvavan_login_pkg", getPackageName())
                        .putExtra("talvavan_login_type", 1));
                finish();
            }
        });
    }

    private void refused(CallbackResult<String> response) {
        String msg = response == null ? null : HttpErrorUtil.getErrorInfo(response).getMsg();
        message.setText(TextUtils.isEmpty(msg) ? getString(R.string.login_failed) : msg);
    }

    /** A request's answer; a failed one is shown. */
    private abstract class Answer extends RequestCallback {
        @Override
        public void onError(CallbackResult<String> response) {
            refused(response);
        }
    }
}
