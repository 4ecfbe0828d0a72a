package eb;

import api.ApiUrls;
import callback.JsonCallback;
import callback.RequestCallback;
import http.HttpClient;

/**
 * The 解疑 orders on the 解疑 server: a user's orders page by page, and calls on one order (delete). Each kind of
 * call carries its mark, so a screen that closes drops the answers it no longer waits for (clearMarks).
 */
public class OrderRepository {
    private static final OrderRepository instance = new OrderRepository();

    public static OrderRepository getInstance() {
        return instance;
    }

    /** A page (from 1) of the user's orders of the given kind ("h5": the web pages' orders), as text. */
    public void fetchOrders(String userId, int page, String type, RequestCallback callback) {
        HttpClient.INSTANCE.<String>get(ApiUrls.jieyiOrdersUrl)
                .params("user_id", userId == null ? "" : userId)
                .params("page", String.valueOf(page))
                .params("type", type)
                .tag("markResult")
                .execute(callback);
    }

    /** Calls url (an order's call, such as ApiUrls.DeleteOrder + id) and parses its answer. */
    public <T> void request(String url, JsonCallback<T> callback) {
        HttpClient.INSTANCE.<T>post(url).tag("markDelete").execute(callback);
    }

    public void clearMarks(String... marks) {
        for (String mark : marks) HttpClient.INSTANCE.cancelTag(mark);
    }
}
