package app.reactive;

/**
 * 响应式流订阅接口
 * 订阅接口用于控制数据流的请求和取消。
 */
public interface Subscription {
    /**
     * 请求更多的数据
     *
     * @param n 请求的数据数量
     */
    void request(long n);

    /**
     * 取消数据流的订阅
     */
    void cancel();
}
