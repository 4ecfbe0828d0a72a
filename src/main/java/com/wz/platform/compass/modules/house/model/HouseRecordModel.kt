package com.wz.platform.compass.modules.house.model

import com.talvavan.pay.model.RecordModel

/**
 * A 宅主分析 record: the owner's birth data with the year of the reading and the house's
 * directions (方位, 坐向, 朝向); saved as JSON in a house record's house_content.
 */
class HouseRecordModel : RecordModel() {
    var year: String = ""
    var direction_home: String = ""
    var zuoXiang: String = ""
    var chaoXiang: String = ""
    var ext: String? = null
}
