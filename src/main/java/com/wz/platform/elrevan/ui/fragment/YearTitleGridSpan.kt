/*
 * Adapts a three-argument span provider to the grid's span callback by looking up the row at the
 * given index and passing it along.
 */
package com.wz.platform.elrevan.ui.fragment

import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope
import com.wz.platform.elrevan.bean.ElreVanLiuNianXiangPiBean

class YearTitleGridSpan(
    private val spanProvider: (LazyGridItemSpanScope, Int, List<ElreVanLiuNianXiangPiBean>) -> GridItemSpan,
    private val items: List<List<ElreVanLiuNianXiangPiBean>>,
) : (LazyGridItemSpanScope, Int) -> GridItemSpan {
    override fun invoke(scope: LazyGridItemSpanScope, index: Int): GridItemSpan {
        // The span scope is passed on unchanged, so spanProvider can use maxLineSpan to make a row
        // fill the whole width.
        return spanProvider(scope, index, items[index])
    }
}
