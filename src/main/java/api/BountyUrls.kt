/*
 * Builds each address of the bounty community by joining one of three fixed hosts with a path:
 * most calls use the community host, the signed-in coin and record calls the user host, and coin
 * orders the pay host. Changing a host moves every call under it. createHeaders attaches the
 * signed-in token, and the last group gives H5 host and path pairs and remote-config keys.
 */
package api

import com.lzy.okgo.model.HttpHeaders
import user.UserSession

/**
 * The bounty community's server (悬赏问答, 元宝, help tickets, teachers): its hosts, the address of each call, the
 * signed-in user's header and the remote-config keys the community reads. Its callers import it under the names of
 * its roles (ApiConfig, UrlConfig, ServerConfig, PageNavigator, HostConfig, ...).
 */
object BountyUrls {
    private const val COMMUNITY_HOST = "https://community.example"
    private const val USER_HOST = "https://community-user.example"
    private const val PAY_HOST = "https://community-pay.example"

    @JvmStatic
    fun getCommunityHost() = COMMUNITY_HOST

    @JvmStatic
    fun getUserHost() = USER_HOST

    @JvmStatic
    fun getPayHost() = PAY_HOST

    /** The signed-in user's access token for the community's calls ([host], [method] and [url] name the call). */
    @JvmStatic
    fun createHeaders(host: String, method: String, url: String): HttpHeaders = HttpHeaders().apply {
        // The token is read at each call and the header is added only when it is neither null nor
        // empty, so a signed-out user gets empty headers; host, method and url are not used.
        UserSession.getInstance().accessToken?.takeIf { it.isNotEmpty() }?.let { put("access-token", it) }
    }

    // 悬赏问答
    fun getHomeUrl() = "$COMMUNITY_HOST/community/home"
    fun getBountyQuestionListUrl() = "$COMMUNITY_HOST/community/ask/list"
    fun questionCategoryUrl() = "$COMMUNITY_HOST/community/ask/category"
    fun uploadUrl() = "$COMMUNITY_HOST/community/upload"
    fun bountyPackageInfoUrl() = "$COMMUNITY_HOST/community/ask/package"
    fun saveBountyQuestionUrl() = "$COMMUNITY_HOST/community/ask/save"
    fun inviteTeacherAskUrl() = "$COMMUNITY_HOST/community/ask/invite"
    fun checkUserFirstAskUrl() = "$COMMUNITY_HOST/community/ask/first"
    /**
     * Ends with a slash, unlike the others, so whatever the caller appends becomes the last path
     * segment.
     */
    fun getQuestionDetailUrl() = "$COMMUNITY_HOST/community/ask/detail/"
    fun getCommentListUrl() = "$COMMUNITY_HOST/community/comment/list"
    fun getPostCommentUrl() = "$COMMUNITY_HOST/community/comment/save"
    fun getDeleteCommentUrl() = "$COMMUNITY_HOST/community/comment/accept"
    fun getSupportCommentUrl() = "$COMMUNITY_HOST/community/comment/support"
    fun getQuestionStatusUrl() = "$COMMUNITY_HOST/community/ask/watch"
    fun getCollectUrl() = "$COMMUNITY_HOST/community/ask/collect"
    fun messageUnreadUrl() = "$COMMUNITY_HOST/community/message/unread"
    fun noReplyQuestionUrl() = "$COMMUNITY_HOST/community/ask/noreply"
    fun cancelNoReplyQuestionUrl() = "$COMMUNITY_HOST/community/ask/noreply/cancel"
    fun messageList() = "$COMMUNITY_HOST/community/message/list"
    fun readMessage() = "$COMMUNITY_HOST/community/message/read"
    fun getConfigUrl() = "$COMMUNITY_HOST/community/config"

    // 老师
    fun getBaseUrl() = "$COMMUNITY_HOST/community/user/info"
    fun getApiUrl() = "$COMMUNITY_HOST/community/user/asks"
    fun getFollowListUrl() = "$COMMUNITY_HOST/community/follow/list"
    fun getFansListUrl() = "$COMMUNITY_HOST/community/follow/fans"
    fun getCancelFollowUrl() = "$COMMUNITY_HOST/community/follow/cancel"
    fun followUrl() = "$COMMUNITY_HOST/community/follow/add"
    /**
     * Aliases: unfollowUrl returns the cancel-follow address, and inviteTeacherUrl the ask-invite
     * one, so each pair always reaches one endpoint.
     */
    fun unfollowUrl() = getCancelFollowUrl()
    fun followStatusUrl() = "$COMMUNITY_HOST/community/follow/status"
    fun followTeacherListUrl() = "$COMMUNITY_HOST/community/follow/teachers"
    fun inviteTeacherListUrl() = "$COMMUNITY_HOST/community/teacher/recommend"
    fun inviteTeacherUrl() = inviteTeacherAskUrl()
    fun masterInfoUrl() = "$COMMUNITY_HOST/community/teacher/info"
    fun masterAnswerListUrl() = "$COMMUNITY_HOST/community/teacher/answers"
    fun saveIntroduceUrl() = "$COMMUNITY_HOST/community/teacher/introduce"
    fun getTeacherCertifiedUrl() = "$COMMUNITY_HOST/community/teacher/certified"
    fun getApplyTeacherUrl() = "$COMMUNITY_HOST/community/teacher/apply"
    fun getRewardUserUrl() = "$COMMUNITY_HOST/community/reward/user"
    fun getRewardCommentUrl() = "$COMMUNITY_HOST/community/reward/comment"

    // 元宝
    fun getYuanBaoBalanceUrl() = "$USER_HOST/community/coin/balance"
    /**
     * Coin detail and withdrawal records exist on two hosts with the same path: the plain getters
     * use the community host, the LoggedIn ones the user host.
     */
    fun getCoinDetailUrl() = "$COMMUNITY_HOST/community/coin/detail"
    fun getLoggedInCoinDetailUrl() = "$USER_HOST/community/coin/detail"
    fun getWithdrawalRecordUrl() = "$COMMUNITY_HOST/community/withdrawal/records"
    fun getLoggedInWithdrawalRecordUrl() = "$USER_HOST/community/withdrawal/records"
    fun getQuestionRecordUrl() = "$USER_HOST/community/record/question"
    fun getReplyRecordUrl() = "$USER_HOST/community/record/reply"
    fun getCollectionRecordUrl() = "$USER_HOST/community/record/collection"
    fun getOrderListUrl() = "$PAY_HOST/community/coin/orders"
    fun getConsumeOrderUrl() = "$PAY_HOST/community/coin/consume"

    // H5 pages and remote-config keys
    fun baseUrl() = ""
    /**
     * H5 pages come as a host and a path for the caller to join, e.g. withdrawalRecordHost()
     * followed by withdrawalRecordPath() gives the community host plus /h5/withdrawal/records.
     */
    fun teacherApplyHost() = COMMUNITY_HOST
    fun withdrawalRecordHost() = COMMUNITY_HOST
    fun withdrawalRecordPath() = "/h5/withdrawal/records"
    fun getHost() = COMMUNITY_HOST
    fun getPath() = "/h5/yuanbao/agreement"
    /**
     * Remote-config keys; only the reward rule key is paired with a fallback address getter.
     */
    fun getRewardRuleUrlKey() = "bounty_reward_rule_url"
    fun getRewardRuleUrlDefault() = "$COMMUNITY_HOST/h5/reward/rule"
    fun getRewardAmountsKey() = "bounty_reward_amounts"
    fun getImConfigKey() = timKey
    /**
     * A compile-time constant, usable from Java as a static field; getImConfigKey returns the same
     * value.
     */
    const val timKey = "tim_config"

    /** The praised teachers' list (PraiseListViewModel reads `config.getUrl()`). */
    val config = PraiseList

    /**
     * config refers to this object itself, whose getUrl gives the praised teachers' list on the
     * community host.
     */
    object PraiseList {
        fun getUrl() = "$COMMUNITY_HOST/community/teacher/praise"
    }
}
