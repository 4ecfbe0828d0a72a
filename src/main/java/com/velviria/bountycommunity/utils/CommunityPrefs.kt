/*
 * Typed accessors over a key-value preference store for the community module: each getter reads
 * one fixed key with a default, and each setter writes that key.
 */
package com.velviria.bountycommunity.utils

/**
 * 悬赏社区模块本地偏好存储
 */
object CommunityPrefs : PreferenceStore() {

    // --- Evaluation Draft ---
    fun getEvaluationDraft(): String = getData(KEY_EVALUATION_DRAFT, "")
    /**
     * The draft is kept as an already-serialized string; the getter returns an empty string when
     * nothing was saved, so callers must check for that before parsing.
     */
    fun setEvaluationDraft(json: String) = setData(KEY_EVALUATION_DRAFT, json)

    // --- Commit Certification ---
    fun isCommitCertified(): Boolean = getBooleanData(KEY_COMMIT_CERTIFIED, false)
    fun setCommitCertified(value: Boolean) = setBooleanData(KEY_COMMIT_CERTIFIED, value)

    fun getCommitCheckInfo(): String = getData(KEY_COMMIT_CHECK_INFO, "")
    fun setCommitCheckInfo(value: String) = setData(KEY_COMMIT_CHECK_INFO, value)

    // --- Get Certification ---
    fun isGotCertified(): Boolean = getBooleanData(KEY_GOT_CERTIFIED, false)
    fun setGotCertified(value: Boolean) = setBooleanData(KEY_GOT_CERTIFIED, value)

    // --- Current Community Identity ---
    fun getCurrentCommunityIdentity(): Int = getIntData(KEY_CURRENT_IDENTITY, 0)
    /**
     * The matching getter falls back to 0 when no identity has been stored yet.
     */
    fun setCurrentCommunityIdentity(identity: Int) = setIntData(KEY_CURRENT_IDENTITY, identity)

    // --- Miscellaneous ---
    fun setYuanbaoBalance(value: Double) = setDoubleData(KEY_YUANBAO_BALANCE, value)
    /**
     * This object declares no getter for the balance or the archive record, so these two keys are
     * only written here.
     */
    fun setArchivesInfoRecord(value: String) = setData(KEY_ARCHIVES_INFO_RECORD, value)

    /**
     * These strings are the stored keys; renaming one leaves values already saved under the old
     * name unreachable through these accessors.
     */
    private const val KEY_EVALUATION_DRAFT = "evaluation_draft_model"
    private const val KEY_COMMIT_CERTIFIED = "user_is_commit_certified"
    private const val KEY_COMMIT_CHECK_INFO = "user_commit_check_info"
    private const val KEY_GOT_CERTIFIED = "user_is_got_certified"
    private const val KEY_CURRENT_IDENTITY = "current_community_identity"
    private const val KEY_YUANBAO_BALANCE = "yuanbao_balance_count"
    private const val KEY_ARCHIVES_INFO_RECORD = "user_archives_info_record"
}
