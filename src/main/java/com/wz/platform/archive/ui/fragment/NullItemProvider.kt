/*
 * A single shared function that ignores its archive and returns null every time.
 */
package com.wz.platform.archive.ui.fragment

import com.wz.platform.archive.bean.RelationArchive

object NullItemProvider : (RelationArchive) -> Any? {
    override fun invoke(p1: RelationArchive): Any? = null

}
