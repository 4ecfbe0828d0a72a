package com.wz.platform.vip.viewmodel

import oms.mmc.bcpage.viewmodel.BaseBCPageViewModel

/** The VIP privileges page's blocks (BC page 675) with the page's parameters. */
class VipPrivilegeViewModel : BaseBCPageViewModel()
