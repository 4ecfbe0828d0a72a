package app.reactive;

/**
 * 响应式流订阅者接口
 * 订阅者负责接收发布者发送的数据流，并对其进行处理。
 *
 * @param <T> 订阅者接收的数据类型
 */
public interface Subscriber<T> {
    /**
     * 当订阅者订阅发布者时调用
     *
     * @param s 订阅对象，用于控制数据流的请求
     */
    void onSubscribe(Subscription s);

    /**
     * 当接收到新的数据项时调用
     *
     * @param t 接收到的数据项
     */
    void onNext(T t);

    /**
     * 当处理过程中发生错误时调用
     *
     * @param t 发生的错误
     */
    void onError(Throwable t);

    /**
     * 当数据流完成时调用
     */
    void onComplete();
}
