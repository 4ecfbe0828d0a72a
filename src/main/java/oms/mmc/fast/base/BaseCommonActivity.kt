package oms.mmc.fast.base

import androidx.fragment.app.Fragment
import oms.mmc.fast.databinding.BaseContainerBinding
import oms.mmc.fortunetelling.gmpay.lingdongziwei2.R

/**
 * An activity that only hosts one fragment, of [getFragmentClass], in `base_container`; the
 * fragment gets the intent's extras as its arguments.
 */
abstract class BaseCommonActivity : BaseFastActivity<BaseContainerBinding>() {

    abstract fun getFragmentClass(): Class<*>

    override fun createViewBinding(): BaseContainerBinding = BaseContainerBinding.inflate(layoutInflater)

    override fun initView() {
        super.initView()
        // After a restore the fragment manager has put the fragment back already.
        if (supportFragmentManager.findFragmentById(R.id.base_container) != null) return
        val fragment = getFragmentClass().getDeclaredConstructor().newInstance() as Fragment
        fragment.arguments = intent.extras
        supportFragmentManager.beginTransaction().replace(R.id.base_container, fragment).commitNow()
    }
}
