package oms.mmc.widget

import android.content.Context
import android.view.View

/** The date picker popup in the solar calendar only. */
class DateTimePickerPopup(context: Context, listener: LunarDateTimeView.OnDateSetListener?) :
    LunarDatePickerPopup(context, listener) {
    init {
        getDateTimeView().setLunarMode(false)
        (getDateTimeView().getChildAt(0) as View).visibility = View.GONE
    }
}
