package config

import oms.mmc.fast.vm.BaseViewModel

/** A fragment's view model, which BaseFastFragment hands the activity before the view is set up. */
class ViewModelConfig(val viewModel: BaseViewModel)
