package app.cache;

/**
 * 可加锁的缓存
 */
public interface LockableCache<K, T> {
    /**
     * 获取
     */
    T get(K key);

    /**
     * 获取（不加锁）
     */
    T getNoLock(K key);

    /**
     * 设置值
     */
    void put(K key, T value);

    /**
     * 设置值（不加锁）
     */
    void putNoLock(K key, T value);

    /**
     * 加锁
     */
    void lock();

    /**
     * 解锁
     */
    void unlock();

    /**
     * 预留空间
     */
    void reserveRoom(int room);

    /**
     * 清空
     */
    void clear();

}
