package com.wz.platform.belnetor.ui.activity

import android.os.Bundle
import android.widget.TextView
import androidx.core.app.ActivityCompat
import almanac.AlmanacCalculator
import app.belnetor.BelnetorNavigator
import com.wz.platform.belnetor.R
import androidx.appcompat.app.AppCompatActivity
import java.util.Calendar

/**
 * The almanac (黄历) page: the date's ("ext_data", else today's), pillars, 宜 and 忌, with the day detail and 择日 one tap away.
 */
class BelnetorActivity : AppCompatActivity() {

    private fun text(id: Int): TextView = ActivityCompat.requireViewById(this, id)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.alc_activity_belnetor)
        val today = Calendar.getInstance()
        intent.getLongExtra("ext_data", 0L).takeIf { it > 0 }?.let { today.timeInMillis = it }
        val data = AlmanacCalculator.calculate(this, today)
        text(R.id.alc_belnetor_date).text = String.format(
            "%d-%02d-%02d  %s%s", today.get(Calendar.YEAR), today.get(Calendar.MONTH) + 1,
            today.get(Calendar.DAY_OF_MONTH), data.lunarMonthStr, data.lunarDayStr
        )
        text(R.id.alc_belnetor_ganzhi).text =
            "${data.cyclicalYearStr} ${data.cyclicalMonthStr} ${data.cyclicalDayStr}"
        text(R.id.alc_belnetor_yi).text = data.yidata.replace('#', ' ')
        text(R.id.alc_belnetor_ji).text = data.jidata.replace('#', ' ')
        text(R.id.alc_belnetor_detail).setOnClickListener {
            BelnetorNavigator.openDetail(this, today.timeInMillis)
        }
        text(R.id.alc_belnetor_zeri).setOnClickListener {
            BelnetorNavigator.openZeRiMain(this)
        }
    }
}
