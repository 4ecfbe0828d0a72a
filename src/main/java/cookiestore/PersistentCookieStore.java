/*
 * Stores cookies as their header strings in a JSON array, kept under the request URL's host.
 * saveCookies merges a response's cookies into what loadCookies returns and writes the array back.
 * Both methods are synchronized on the store, so one thread's merge does not interleave with
 * another thread's read or merge.
 */
package cookiestore;

import android.content.Context;
import android.content.SharedPreferences;

import org.json.JSONArray;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Cookie;
import okhttp3.HttpUrl;

/**
 * The HTTP cookies kept across starts ("cookie_store" preferences, one list per host); expired cookies are dropped
 * when read.
 */
public class PersistentCookieStore {
    private final SharedPreferences prefs;

    public PersistentCookieStore(Context context) {
        prefs = context.getSharedPreferences("cookie_store", Context.MODE_PRIVATE);
    }

    public synchronized void saveCookies(HttpUrl url, List<Cookie> cookies) {
        List<Cookie> kept = new ArrayList<>();
        // Starts from the stored list, already stripped of expired cookies, and keeps an old
        // cookie only if no new one has the same name, domain and path.
        for (Cookie old : loadCookies(url)) {
            boolean replaced = false;
            for (Cookie c : cookies) {
                if (c.name().equals(old.name()) && c.domain().equals(old.domain()) && c.path().equals(old.path())) {
                    replaced = true;
                }
            }
            if (!replaced) kept.add(old);
        }
        // New cookies go after the kept ones, so a new cookie replaces its stored match.
        kept.addAll(cookies);
        JSONArray list = new JSONArray();
        for (Cookie c : kept) {
            // Persistent cookies are written whatever their expiry, the others only while
            // unexpired; an expired one written here is dropped by the next load.
            if (c.persistent() || c.expiresAt() > System.currentTimeMillis()) list.put(c.toString());
        }
        prefs.edit().putString(url.host(), list.toString()).apply();
    }

    public synchronized List<Cookie> loadCookies(HttpUrl url) {
        List<Cookie> cookies = new ArrayList<>();
        try {
            // A host with nothing stored reads as an empty array.
            JSONArray list = new JSONArray(prefs.getString(url.host(), "[]"));
            for (int i = 0; i < list.length(); i++) {
                // Cookie.parse gives null for a string it cannot parse, and that entry is skipped.
                Cookie c = Cookie.parse(url, list.getString(i));
                if (c != null && c.expiresAt() > System.currentTimeMillis()) cookies.add(c);
            }
        } catch (Exception e) {
            // Unreadable stored JSON ends the read with the cookies parsed so far.
            return cookies;
        }
        return cookies;
    }
}
