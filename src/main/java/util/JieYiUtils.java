package util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.net.Uri;

import androidx.core.content.ContextCompat;

import com.velviria.lib.jieyizhuanqu.bean.JieYiClientData;
import com.velviria.lib.jieyizhuanqu.bean.JieYiWebIntentParams;

import db.JieYiManager;

import oms.mmc.web.WebIntentParams;

/** The 解疑 pages' shared steps: their refresh broadcast, and the web parameters of a page. */
public class JieYiUtils {
    /** Sent (within the app) when the person asked about changes, as the host's 命主 list does on a pick: the pages reload. */
    public static final String ACTION_REFRESH = "mmc.talvavan.elrevan.action.click";

    public static void registerReceiver(Context context, BroadcastReceiver receiver) {
        ContextCompat.registerReceiver(context, receiver, new IntentFilter(ACTION_REFRESH), ContextCompat.RECEIVER_NOT_EXPORTED);
    }

    public static void unregisterReceiver(Context context, BroadcastReceiver receiver) {
        context.unregisterReceiver(receiver);
    }

    public static WebIntentParams createWebParams(String url) {
        WebIntentParams params = new WebIntentParams();
        params.setUrl(url);
        params.setAppSpell("jieyi");
        return params;
    }

    /** A question page opened from the home: with showForm, the person asked about fills the page's form. */
    public static String buildDetailUrl(String url, boolean showForm) {
        if (!showForm) return url;
        JieYiClientData person = JieYiManager.getInstance().getDataSource().getClientData();
        return Uri.parse(url).buildUpon()
                .appendQueryParameter("name", person.getName())
                .appendQueryParameter("gender", String.valueOf(person.getGender()))
                .appendQueryParameter("birthday", person.getBirthday())
                .appendQueryParameter("ishour", person.getIsExactHour() ? "1" : "0")
                .build().toString();
    }

    /** The SDK's web parameters of a 解疑 page, for its JS bridge. */
    public static WebIntentParams toWebParams(JieYiWebIntentParams jieYiParams) {
        WebIntentParams params = createWebParams(jieYiParams.getUrl());
        params.setTitle(jieYiParams.getTitle());
        params.setAppSpell(jieYiParams.getAppSpell());
        params.setChannel(jieYiParams.getChannel());
        params.setProductId(jieYiParams.getProductId());
        params.setOnlinePayVersion(jieYiParams.getOnlinePayVersion());
        params.setIsgm(jieYiParams.isgm());
        return params;
    }
}
