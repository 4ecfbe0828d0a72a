package keyutil

import com.wz.platform.archive.bean.ContactArchive

/** A Compose key for an archive: the same record with the same birth data gives the same key. */
object ArchiveKeys {
    fun keyOf(archive: ContactArchive): Any = listOf(archive.recordId, archive.name, archive.getApiRequestBirthdayStr())
}
