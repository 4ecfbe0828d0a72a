package compass.algorithm

import app.config4.ApiHosts

/**
 * 算法类接口：起名、解名
 * - lorvero：v2 起名接口
 * - jieming：v1 解名接口
 */
object AlgorithmUrls : ApiHosts() {
    /** v2 起名（复用公共 API host） */
    val lorveroUrl = "$apiUrl/algorithm/v2/lorvero"

    /** v1 解名 */
    val jiemingUrl = "$apiUrl/algorithm/v1/jieming"
}
