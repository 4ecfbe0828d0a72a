/*
 * Lets the user enter a person and sends them on to the analysis screen. onCreate lets the base
 * class build the screen, shows the banner and input view, then sets this screen's title, banner
 * and labels and sets source to "zhaizhu". When the form is submitted, addPerson packs the entry
 * into a HouseRecordModel and hands it to the "/house/analysis" route in a bundle. It then closes
 * this screen. openSourceActivity opens the person manager with the current source.
 */
package com.wz.platform.compass.modules.house.ui

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.pay.PayResultHandler
import com.alibaba.android.arouter.facade.annotation.Route
import com.talvavan.pay.model.RecordModel
import com.wz.platform.compass.R
import com.wz.platform.compass.modules.house.model.HouseRecordModel
import router.RouterNavigator

@Route(path = "/house/addPerson")
class HouseAddPersonActivity : HouseBaseAddPersonActivity() {

    /**
     * Looked up after super.onCreate has built the layout; it is nullable, so every later use goes
     * through ?.
     */
    private var banner: ImageView? = null

    override fun getTopRightText(): String {
        return getString(R.string.house_my_report)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        banner = findViewById(R.id.base_add_person_banner)
        banner?.visibility = View.VISIBLE
        findViewById<View>(R.id.base_add_person_view).visibility = View.VISIBLE
        // Runs after the views are found, because it restyles them; the source it sets is what
        // openSourceActivity later passes on.
        configureZhaizhuLayout()
    }

    override fun openSourceActivity() {
        startActivity(HouseBasePersonManagerActivity.createIntent(this, source))
    }

    override fun addPerson(userName: String) {
        val recordModel: RecordModel = HouseRecordModel()
        recordModel.setName(userName)
        recordModel.setSolar(true)
        // sexIndex 0 means male; any other value gives a female record.
        recordModel.setMale(sexIndex == 0)
        // The inverse of hourKnown: if the birth hour was not entered, the record is flagged to
        // use a default hour.
        recordModel.setDefaultHour(!hourKnown)
        recordModel.setTimezone(PayResultHandler.getTimezone())
        // birthCalendar must hold a date by the time this runs; the !! throws otherwise.
        recordModel.setBirthday(PayResultHandler.formatBirthday(birthCalendar!!.timeInMillis))
        val bundle = Bundle().apply {
            putSerializable("recordModel", recordModel)
        }
        // The record is sent to the analysis route under the bundle key "recordModel".
        RouterNavigator.navigate("/house/analysis", bundle)
        // Closing the form means Back from the analysis screen does not return to it.
        finish()
    }

    private fun configureZhaizhuLayout() {
        setTitle(getString(R.string.house_zhaizhu_title))
        source = "zhaizhu"
        banner?.setBackgroundResource(R.drawable.house_zhaizhu_input_banner)
        findViewById<ConstraintLayout>(R.id.PersonManager_clAddPerson).visibility = View.VISIBLE
        findViewById<TextView>(R.id.AddPerson_tvGoAnalysis).text = getString(R.string.house_commit_info)
        // Resource id 0 clears the list header's background.
        findViewById<ConstraintLayout>(R.id.PersonManager_tvListL).setBackgroundResource(0)
        findViewById<TextView>(R.id.PersonManager_tvListTitle).visibility = View.GONE
    }
}
