/*
 * Form for adding a record: name, gender and birth date. initView first lets the view model read
 * the intent extras, then shows the home direction it reports and wires the four click targets. A
 * birth tap hides the keyboard and opens the view model's date picker, which writes the chosen
 * text into the birth field. Gender taps store code 0 or 1 in the view model and restyle both
 * options. The analysis tap passes the trimmed name and this activity to the view model's submit.
 */
package com.wz.platform.compass.modules.house.ui

import android.graphics.Color
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.activity.viewModels
import com.alibaba.android.arouter.facade.annotation.Route
import app.resource.TextViewUtils
import com.wz.platform.compass.R
import com.wz.platform.compass.databinding.HouseActivityZhaizhuAddRecordBinding
import com.wz.platform.compass.modules.house.viewmodel.HouseAddRecordViewModel
import oms.mmc.fast.base.BaseFastActivity

@Route(path = "/house/add_record")
class HouseAddRecordActivity : BaseFastActivity<HouseActivityZhaizhuAddRecordBinding>() {

    /**
     * Scoped to this activity and created lazily on first access.
     */
    private val viewModel: HouseAddRecordViewModel by viewModels()

    override fun createViewBinding(): HouseActivityZhaizhuAddRecordBinding {
        return HouseActivityZhaizhuAddRecordBinding.inflate(layoutInflater)
    }

    override fun initView() {
        // Extras are read before the home direction is asked for on the next line.
        viewModel.readIntentExtras(this)
        getViewBinding().vZhaiZhuAddRecordDirection.text = viewModel.getHomeDirection()
        TextViewUtils.setOnClickLambda(getViewBinding().vZhaiZhuAddRecordBirth) { onBirthClick(it) }
        TextViewUtils.setOnClickLambda(getViewBinding().vZhaiZhuAddRecordSexMaleL) { onMaleClick(it) }
        TextViewUtils.setOnClickLambda(getViewBinding().vZhaiZhuAddRecordSexFemaleL) { onFemaleClick(it) }
        TextViewUtils.setOnClickLambda(getViewBinding().vZhaiZhuAddRecordGoAnalysis) { onAnalysisClick(it) }
    }

    private fun onBirthClick(view: View) {
        // The name field may still have the soft keyboard open; it is dismissed before the picker
        // appears.
        hideKeyboard()
        viewModel.showDatePicker(this) { onDateSelected(it) }
    }

    private fun onDateSelected(date: String) {
        // The date is only displayed here; submit receives the name alone from this activity.
        getViewBinding().vZhaiZhuAddRecordBirth.text = date
    }

    private fun onMaleClick(view: View) {
        selectMale()
    }

    private fun onFemaleClick(view: View) {
        selectFemale()
    }

    private fun onAnalysisClick(view: View) {
        // Leading and trailing spaces are trimmed, so a name of only spaces arrives as an empty
        // string.
        viewModel.submit(this, getViewBinding().vZhaiZhuAddRecordName.text.toString().trim())
    }

    private fun selectMale() {
        // Gender code 0 is male and 1 is female.
        viewModel.setGender(0)
        getViewBinding().vZhaiZhuAddRecordSexMaleL.setBackgroundResource(R.drawable.house_add_record_select_btn_bg)
        getViewBinding().vZhaiZhuAddRecordSexFemaleL.setBackgroundResource(R.drawable.house_add_record_normal_btn_bg)
        // Both options are restyled on every tap, so repeated or alternating taps always leave
        // exactly one highlighted.
        getViewBinding().vZhaiZhuAddRecordSexFemale.setTextColor(Color.parseColor("#373A40"))
        getViewBinding().vZhaiZhuAddRecordSexMale.setTextColor(Color.parseColor("#CE994F"))
    }

    private fun selectFemale() {
        viewModel.setGender(1)
        getViewBinding().vZhaiZhuAddRecordSexFemaleL.setBackgroundResource(R.drawable.house_add_record_select_btn_bg)
        getViewBinding().vZhaiZhuAddRecordSexMaleL.setBackgroundResource(R.drawable.house_add_record_normal_btn_bg)
        getViewBinding().vZhaiZhuAddRecordSexFemale.setTextColor(Color.parseColor("#CE994F"))
        getViewBinding().vZhaiZhuAddRecordSexMale.setTextColor(Color.parseColor("#373A40"))
    }

    private fun hideKeyboard() {
        val inputMethodManager = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
        // Any view in the window supplies the token; flag 0 requests no extra hide behaviour.
        inputMethodManager.hideSoftInputFromWindow(getViewBinding().vZhaiZhuAddRecordBirth.windowToken, 0)
    }
}
