package particle2

/**
 * 单个粒子路径
 */
interface ParticlePath {
    /**
     * positionFactor 当前位置参数
     * time 当前时间
     * return 返回的是当前中心位置的偏移位置
     */
    fun positionAt(positionFactor: Float, time: Long): Pair<Int, Int>
}
