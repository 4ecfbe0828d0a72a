/*
 * Shows an unlocked 锦囊, with the tip, degree and direction taken from the Intent extras. The tip
 * is also passed to FenvoVelDetailViewModel.loadByType to fetch its content. The returned bean's
 * nested list of sections is drawn in a vertical RecyclerView by an RAdapter whose only registered
 * item type is ListBean, rendered by FenvovelContentBinder.
 */
package com.wz.platform.compass.modules.drasavan.activity

import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import app.drasavan.FenvovelContentBinder
import com.wz.platform.base.ui.activity.BaseWzFastActivity
import com.wz.platform.base.util.StatusBarHelper
import com.wz.platform.compass.databinding.ActivityFenvovelDetailBinding
import com.wz.platform.compass.modules.drasavan.bean.FenvoVelDetailBean
import oms.mmc.fast.multitype.RAdapter
import oms.mmc.fslp.drasavan.viewmodel.FenvoVelDetailViewModel

/**
 * 锦囊详情（已解锁）：实景页传来的游星（extra_data）、方位度数（extra_data_2）、方位说明（extra_data_3），
 * 下面是按游星取回的锦囊内容
 */
class FenvoVelDetailActivity : BaseWzFastActivity<ActivityFenvovelDetailBinding>() {

    private val viewModel by viewModels<FenvoVelDetailViewModel>()
    private val adapter = RAdapter()

    override fun createViewBinding(): ActivityFenvovelDetailBinding {
        return ActivityFenvovelDetailBinding.inflate(layoutInflater)
    }

    override fun initView() {
        StatusBarHelper.applyStatusBarColor(this)
        // A missing tip becomes an empty string, so both the title text and the load call get a
        // non-null value.
        val tip = intent.getStringExtra("extra_data") ?: ""
        getViewBinding().tvTip.text = tip
        getViewBinding().tvDegree.text = intent.getStringExtra("extra_data_2")
        getViewBinding().tvDirection.text = intent.getStringExtra("extra_data_3")
        adapter.register(FenvoVelDetailBean.DataBean.InfoBean.DecBean.FenvoVelBean.ListBean::class.java, FenvovelContentBinder())
        getViewBinding().rvContent.layoutManager = LinearLayoutManager(this)
        getViewBinding().rvContent.adapter = adapter
        // A null at any level from data down to list yields an empty list, so a partial answer
        // shows no sections instead of failing.
        viewModel.loadByType(this, tip) { bean ->
            adapter.refreshList(bean.data?.info?.dec?.fenvoVel?.list ?: emptyList(), null)
        }
    }
}
