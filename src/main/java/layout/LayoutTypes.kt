package layout

import app.viewmodel.ViewModelBinding

/** The variable ids of a page binding's lists (ViewModelBinding's cached params): adapters and the spacing. */
object LayoutTypes {
    const val DAOLIU = ViewModelBinding.VIEW_MODEL + 1
    const val AD = ViewModelBinding.VIEW_MODEL + 2
    const val BLOCK = ViewModelBinding.VIEW_MODEL + 3
    const val DECORATION = ViewModelBinding.VIEW_MODEL + 4
}
