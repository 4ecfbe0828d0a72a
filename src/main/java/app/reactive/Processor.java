package app.reactive;

/**
 * 响应式流处理器接口
 * 响应式流处理器同时具备发布者和订阅者的角色，用于处理一个数据类型并转换为另一个数据类型。
 *
 * @param <T> 输入数据的类型
 * @param <R> 输出数据的类型
 */
public interface Processor<T, R> extends Subscriber<T>, Publisher<R> {
}
