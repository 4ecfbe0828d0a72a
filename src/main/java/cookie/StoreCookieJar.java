package cookie;

import java.util.ArrayList;
import java.util.List;

import cookiestore.PersistentCookieStore;
import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;

/** The HTTP client's cookies, kept in a PersistentCookieStore: a request carries the stored cookies that match it. */
public class StoreCookieJar implements CookieJar {
    private final PersistentCookieStore store;

    public StoreCookieJar(PersistentCookieStore store) {
        this.store = store;
    }

    @Override
    public void saveFromResponse(HttpUrl url, List<Cookie> cookies) {
        store.saveCookies(url, cookies);
    }

    @Override
    public List<Cookie> loadForRequest(HttpUrl url) {
        List<Cookie> matching = new ArrayList<>();
        for (Cookie c : store.loadCookies(url)) {
            if (c.matches(url)) matching.add(c);
        }
        return matching;
    }
}
