/*
 * Hosts three chart fragments (FeiXingPanFragment, SanHePanFragment, SiHuaPanFragment) in one
 * container and switches among them with a radio group. onViewCreated builds the children, wires
 * the listeners, then loads all three and checks the starting tab, in that order. Checking a
 * button runs the listener, which calls showHideFragment on children that must already exist and
 * be loaded. A settings screen is opened for a result, and on RESULT_OK every added child reloads
 * through onLoadData.
 */
package com.velviria.elrevan.professionalpanlib.ui

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import com.velviria.elrevan.professionalpanlib.R
import com.velviria.elrevan.professionalpanlib.config.PanSettings
import pan.helper.PanPeopleCounter
import me.yokeyword.fragmentation.SupportFragment

class ProfessionalPanTotalFragment : SupportFragment() {
    private var feiXingPanFragment: FeiXingPanFragment? = null
    private var siHuaPanFragment: SiHuaPanFragment? = null
    private var sanHePanFragment: SanHePanFragment? = null

    /**
     * Ties openPanSetting to onActivityResult: only a result carrying this code triggers the
     * reload.
     */
    private val requestCode = 1001

    /**
     * Used only by the reload loop in onActivityResult. Its order (fei xing, si hua, san he)
     * differs from the tab index order that loadMultipleRootFragment uses.
     */
    private val pageFragments = ArrayList<BaseXingPanFragment?>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_professional_total, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        createFragments()
        setupListeners(view)
        selectInitialTab(view)
    }

    private fun createFragments() {
        feiXingPanFragment = FeiXingPanFragment()
        siHuaPanFragment = SiHuaPanFragment()
        sanHePanFragment = SanHePanFragment()

        // Each child receives this fragment's arguments, since SanHePanFragment and
        // SiHuaPanFragment throw in onViewCreated when name, sex or birthday is missing.
        feiXingPanFragment?.arguments = arguments
        siHuaPanFragment?.arguments = arguments
        sanHePanFragment?.arguments = arguments

        pageFragments.add(feiXingPanFragment)
        pageFragments.add(siHuaPanFragment)
        pageFragments.add(sanHePanFragment)
    }

    private fun setupListeners(view: View) {
        val radioGroup = view.findViewById<RadioGroup>(R.id.ProfessionalPanTabRgTypes)
        // Each branch first calls a PanPeopleCounter method for that tab, then shows the chosen
        // child and hides the one shown before. The else branch catches the si hua button and any
        // other id. The !! calls rely on createFragments having run first.
        radioGroup.setOnCheckedChangeListener { group, checkedId ->
            when (checkedId) {
                R.id.ProfessionalPanTabBtnFeiXing -> {
                    PanPeopleCounter.showPeopleCount(activity)
                    showHideFragment(feiXingPanFragment!!)
                }
                R.id.ProfessionalPanTabBtnSanhe -> {
                    PanPeopleCounter.showTrinityPanCount(activity)
                    showHideFragment(sanHePanFragment!!)
                }
                else -> {
                    PanPeopleCounter.showFourTransformCount(activity)
                    showHideFragment(siHuaPanFragment!!)
                }
            }
        }

        val tvGoSetting = view.findViewById<TextView>(R.id.ProfessionalPanTabTvGoSetting)
        tvGoSetting.setOnClickListener {
            openPanSetting()
        }
    }

    private fun selectInitialTab(view: View) {
        // 获取外部传入的tabName参数
        val tabName = arguments?.getString("tabName")
        
        // 确定tab类型：优先使用外部传入的tabName，否则使用PanSettings中设置的值
        val tabType = when (tabName) {
            "feiXing" -> 0
            "sanHe" -> 1
            "siHua" -> 2
            else -> PanSettings.getInt(
                "show_pan_type",
                1
            )
        }
        
        // Adds all three children and shows the one at position tabType in the order fei xing, san
        // he, si hua. For example, tabName "sanHe" gives 1 and shows SanHePanFragment. Without a
        // known tabName the saved setting decides, and it defaults to 1.
        loadMultipleRootFragment(R.id.ProfessionalPanTabFlFragmentContainer, tabType, feiXingPanFragment, sanHePanFragment, siHuaPanFragment)

        val radioGroup = view.findViewById<RadioGroup>(R.id.ProfessionalPanTabRgTypes)
        // The checked button follows the tab index; no button starts checked, so checking it runs
        // the listener above once (RadioGroup.check would run it twice), which counts the tab. Any
        // value other than 0 or 1 lands on siHua.
        when (tabType) {
            0 -> {
                radioGroup.findViewById<RadioButton>(R.id.ProfessionalPanTabBtnFeiXing).isChecked = true
            }
            1 -> {
                radioGroup.findViewById<RadioButton>(R.id.ProfessionalPanTabBtnSanhe).isChecked = true
            }
            else -> {
                radioGroup.findViewById<RadioButton>(R.id.ProfessionalPanTabBtnSiHua).isChecked = true
            }
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == this.requestCode && resultCode == Activity.RESULT_OK) {
            // 更新所有命盘Fragment的设置
            for (fragment in pageFragments) {
                // Null entries and children not attached to this fragment are skipped.
                if (fragment != null && fragment.isAdded) {
                    fragment.onLoadData()
                }
            }
        }
    }

    private fun openPanSetting() {
        PanPeopleCounter.showProfessionalPanSettings(activity)
        val intent = Intent(activity, PanSettingActivity::class.java)
        startActivityForResult(intent, requestCode)
    }
}
