package com.velviria.talvavan.login.helper;

import android.webkit.WebView;

import androidx.fragment.app.FragmentActivity;

import com.google.gson.Gson;
import com.velviria.talvavan.login.http.TalvavanUserInFo;

import org.json.JSONException;
import org.json.JSONObject;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import oms.mmc.web.WebIntentParams;
import oms.mmc.web.jscall.BaseSimJsCallJavaImpl;
import user.UserSession;

/**
 * The JS bridge with the signed-in account's profile: the user data that a page asks for carries the
 * nickname, avatar, email, gender, birthday and the account's VIP period ("vip", {startDate, endDate}).
 */
public class LoginInfoSimJsCallJavaImpl extends BaseSimJsCallJavaImpl {

    public LoginInfoSimJsCallJavaImpl(FragmentActivity activity, Class<?> clazz, WebView webView, WebIntentParams params) {
        super(activity, clazz, webView, params);
    }

    public LoginInfoSimJsCallJavaImpl() {
        super();
    }

    @Override
    protected JSONObject getUserJson() {
        JSONObject json = super.getUserJson();
        TalvavanUserInFo info = UserSession.getInstance().getUserInfo();
        if (!UserSession.getInstance().isLogin() || info == null) {
            return json;
        }
        try {
            json.put("nickname", info.getNickName());
            json.put("avatar", info.getAvatar());
            json.put("email", info.getEmail());
            json.put("gender", info.getGender());
            json.put("birthday", info.getBirthday());
            Vip vip = new Vip();
            if (info.isVip()) {
                SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
                vip.setStartDate(format.format(new Date(info.getVipStartDate())));
                vip.setEndDate(format.format(new Date(info.getVipEndDate())));
            }
            json.put("vip", new Gson().toJson(vip));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json;
    }

    /** The account's VIP period as the page reads it (yyyy-MM-dd); empty for an account without VIP. */
    public static class Vip {
        private String startDate;
        private String endDate;

        public String getStartDate() { return startDate; }
        public void setStartDate(String startDate) { this.startDate = startDate; }
        public String getEndDate() { return endDate; }
        public void setEndDate(String endDate) { this.endDate = endDate; }
    }
}
