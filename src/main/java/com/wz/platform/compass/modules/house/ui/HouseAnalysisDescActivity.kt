/*
 * Shows the 宅主分析 result as one RecyclerView list driven by HouseDescViewModel.
 * createViewModelBinding initializes the view model with this activity and registers a binder for
 * each row model: the owner's row and six section types. It then hands the view model and adapter
 * to ViewModelBinding. initView asks the view model to load from the starting Intent.
 */
package com.wz.platform.compass.modules.house.ui

import androidx.activity.viewModels
import androidx.recyclerview.widget.RecyclerView
import app.house.desc.GaiShanFangFaItem
import app.house.desc.JiWeiLiYongItemBinder
import app.house.desc.LorneToWenTiItem
import app.house.desc.PingAnFangFaItemBinder
import app.house.desc.ZhaiZhuInfoItem
import app.house.desc.ZhuzhaiJianyiItem
import app.house.desc.ZhuzhaiLornetoAnalysisItem
import app.viewmodel.ViewModelBinding
import com.alibaba.android.arouter.facade.annotation.Route
import com.wz.platform.compass.databinding.HouseActivityAnalysisDescBinding
import com.wz.platform.compass.modules.house.model.GaiShanFangFa
import com.wz.platform.compass.modules.house.model.JiWeiLiYong
import com.wz.platform.compass.modules.house.model.LorneToWenTi
import com.wz.platform.compass.modules.house.model.PingAnFangFa
import com.wz.platform.compass.modules.house.model.ZhaiZhuInfoModel
import com.wz.platform.compass.modules.house.model.ZhuZhaiChooseSuggestModel
import com.wz.platform.compass.modules.house.model.ZhuZhaiLorneToFenXi
import com.wz.platform.compass.modules.house.viewmodel.HouseDescViewModel
import oms.mmc.fast.base.BaseFastActivity
import oms.mmc.fast.multitype.RAdapter

/**
 * 宅主分析的结果页：宅主一行与分析各段（HouseDescViewModel），由填表页、档案列表与分析页带着档案（recordModel，
 * 已付时 isUnlock）打开。
 */
@Route(path = "/house/analysisDesc")
class HouseAnalysisDescActivity : BaseFastActivity<HouseActivityAnalysisDescBinding>() {

    private val viewModel: HouseDescViewModel by viewModels()

    override fun createViewBinding(): HouseActivityAnalysisDescBinding =
        HouseActivityAnalysisDescBinding.inflate(layoutInflater)

    override fun createViewModelBinding(): ViewModelBinding {
        viewModel.initialize(this)
        // Each registration maps a model class to its binder, so one list can mix the owner's row
        // with the sections; every binder shares the same view model.
        val adapter = RAdapter().apply {
            register(ZhaiZhuInfoModel::class.java, ZhaiZhuInfoItem(viewModel))
            register(ZhuZhaiLorneToFenXi::class.java, ZhuzhaiLornetoAnalysisItem(viewModel))
            register(ZhuZhaiChooseSuggestModel::class.java, ZhuzhaiJianyiItem(viewModel))
            register(JiWeiLiYong::class.java, JiWeiLiYongItemBinder(viewModel))
            register(LorneToWenTi::class.java, LorneToWenTiItem(viewModel))
            register(GaiShanFangFa::class.java, GaiShanFangFaItem(viewModel))
            register(PingAnFangFa::class.java, PingAnFangFaItemBinder(viewModel))
        }
        // RAdapter's declared holder type does not match RecyclerView.ViewHolder in its generics,
        // so the cast is unchecked; it cannot fail at run time because generic types are erased.
        @Suppress("UNCHECKED_CAST")
        return ViewModelBinding(viewModel, adapter as RecyclerView.Adapter<RecyclerView.ViewHolder>)
    }

    override fun initView() {
        // load reads what it needs straight from the starting Intent, so this screen parses no
        // extras itself.
        viewModel.load(this, intent)
    }
}
