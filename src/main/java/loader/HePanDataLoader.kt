package loader

import oms.mmc.fortunetelling.independent.elrevan.bean.ElrevanContact

/** The 合盘 result's input as its screen was given it: both people and the relation, or null when one is missing. */
object HePanDataLoader {

    fun load(
        contactYour: ElrevanContact?, contactOther: ElrevanContact?, relation: String?,
        onLoaded: (contactYour: ElrevanContact, contactOther: ElrevanContact, relation: String) -> Unit
    ): Unit? {
        if (contactYour == null || contactOther == null || relation == null) return null
        onLoaded(contactYour, contactOther, relation)
        return Unit
    }
}
