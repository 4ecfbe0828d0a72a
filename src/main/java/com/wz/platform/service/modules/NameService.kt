/*
 * Declares no members, so it only marks a type that ARouter can provide.
 */
package com.wz.platform.service.modules

import com.alibaba.android.arouter.facade.template.IProvider

interface NameService : IProvider{
}
