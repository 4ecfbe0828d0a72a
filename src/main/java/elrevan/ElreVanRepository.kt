package elrevan

import com.wz.platform.elrevan.bean.ElreVanDataBean
import elrevan.api.ElreVanRemoteApi
import java.util.Calendar

/** One person's ZiWei analysis (命盘 palaces and main-star labels) from the chart server; a birthday is "yyyyMMddHHmm". */
object ElreVanRepository {

    fun requestElreVanData(name: String, gender: String, birthday: String, callback: (ElreVanDataBean?) -> Unit) {
        ElreVanRemoteApi.getElreVanPanData(
            name, gender, birthday, Calendar.getInstance().get(Calendar.YEAR), 1, "", "mingPanDetail,zhuXingLable", "", callback
        )
    }
}
