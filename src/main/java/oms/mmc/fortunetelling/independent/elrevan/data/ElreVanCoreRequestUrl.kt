package oms.mmc.fortunetelling.independent.elrevan.data

/**
 * Empty object with no members; ElreVanCoreRequestManager writes its request URL inline.
 */
object ElreVanCoreRequestUrl {
}
