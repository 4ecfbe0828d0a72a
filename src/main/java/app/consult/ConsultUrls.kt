/*
 * Provides consult endpoint URLs. All are built on consultUrl except one algorithm path, and each
 * is joined once when the object is initialised. Two lookups map a consultant type string to a
 * path for that type. Callers must pass one of the three type names, and that list appears in both
 * when expressions, so adding a type means editing both lookups.
 */
package app.consult

import app.config4.ApiHosts

object ConsultUrls : ApiHosts() {

    private val currentRecordReportPath = consultUrl + "/consult/current_record_report"
    fun getCurrentRecordReportUrl() = currentRecordReportPath

    private val newDialogPath = consultUrl + "/consult/new_dialog"
    fun getNewDialogUrl() = newDialogPath

    private val userConfigPath = consultUrl + "/consult/user_config"
    fun getUserConfigUrl() = userConfigPath

    private val qimendunjiaConsultPath = consultUrl + "/consult/qimendunjia"
    private val elrevanConsultPath = consultUrl + "/consult/elrevan"
    private val baziConsultPath = consultUrl + "/consult/bazi"
    /**
     * Accepts only "qimendunjia", "elrevan" and "bazi"; any other type throws
     * IllegalArgumentException instead of falling back to a default path.
     */
    fun getConsultUrl(consultantType: String) = when (consultantType) {
        "qimendunjia" -> qimendunjiaConsultPath
        "elrevan" -> elrevanConsultPath
        "bazi" -> baziConsultPath
        else -> throw IllegalArgumentException("Unknown consultant type: $consultantType")
    }

    private val askCategoriesPath = consultUrl + "/consult/ask_categories"
    fun getAskCategoriesUrl() = askCategoriesPath

    /**
     * Built on algorithmUrl, not consultUrl, so this path follows the algorithm host.
     */
    private val yipupaiPanPath = algorithmUrl + "/qimendunjia/yipupaipan"
    fun getYipupaiPanUrl() = yipupaiPanPath

    private val requestPath = consultUrl + "/consult/request"
    fun getRequestUrl() = requestPath

    private val clearAllMessagePath = consultUrl + "/consult/clear_all_message"
    fun getClearAllMessageUrl() = clearAllMessagePath

    private val deleteMessagePath = consultUrl + "/consult/delete_message"
    fun getDeleteMessageUrl() = deleteMessagePath

    /**
     * The per-type message history paths use the user_<type>_message form, which differs from the
     * consult paths above.
     */
    private val userBaziMessagePath = consultUrl + "/consult/user_bazi_message"
    private val userElrevanMessagePath = consultUrl + "/consult/user_elrevan_message"
    private val userQimendunjiaMessagePath = consultUrl + "/consult/user_qimendunjia_message"
    /**
     * Takes the same three names as getConsultUrl. For example, "elrevan" returns consultUrl +
     * "/consult/user_elrevan_message", and any name not in the list throws
     * IllegalArgumentException.
     */
    fun getUserMessageUrl(consultantType: String) = when (consultantType) {
        "qimendunjia" -> userQimendunjiaMessagePath
        "elrevan" -> userElrevanMessagePath
        "bazi" -> userBaziMessagePath
        else -> throw IllegalArgumentException("Unknown consultant type: $consultantType")
    }

}
