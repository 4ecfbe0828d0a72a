package app.reactive;

/**
 * 响应式流发布者接口
 * 发布者负责产生数据流，并将其发送给订阅者。
 *
 * @param <T> 发布者产生的数据类型
 */
public interface Publisher<T> {
    /**
     * 订阅此发布者
     *
     * @param s 订阅者实例，用于接收数据流
     */
    void subscribe(Subscriber<? super T> s);
}
