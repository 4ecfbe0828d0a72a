/*
 * Converts between a detail page's extra fill parameters, a user's saved info and the extraInfo
 * JSON string that carries the extra fields. buildWishData merges the detail's parameter list with
 * values parsed from the user's extraInfo. buildExtraInfoJson writes those parameters back under
 * the same keys, and buildUserInfoText reads the keys again to produce the display text. The three
 * methods therefore share the key names extra_name, extra_birth, extra_address, their _title
 * companions and family, so changing a key on one side requires changing the others.
 */
package oms.mmc.fu.utils

import android.content.Context
import android.text.TextUtils
import com.google.gson.JsonObject
import oms.mmc.fu.R
import oms.mmc.fu.bean.AmuletDetailDataBean
import oms.mmc.fu.bean.AmuletDetailUserInfoBean
import oms.mmc.fu.bean.UserAmuletWishDataBean
import oms.mmc.fu.utils.ext.DateUtils
import oms.mmc.numerology.GanzhiUtils
import app.resource.SpanUtils
import java.util.Calendar
import org.json.JSONException
import org.json.JSONObject

/**
 * 用户心愿信息构建工具类
 * 负责构建和解析用户填写的心愿信息栏，以及填写的数据的处理
 */
object WishInfoHelper {

    @JvmStatic
    fun buildUserInfoText(context: Context, userInfoBean: AmuletDetailUserInfoBean): String {
        val fyUserInfo = StringBuilder()
        // Each entry is one line of "label value". A newline is added only when the builder
        // already holds text, so the result never starts or ends with a blank line; for example,
        // only a name and an address give two lines.
        if (userInfoBean.wishName.isNotEmpty()) {
            fyUserInfo.append(context.resources.getString(R.string.fy_user_info_tip_name))
                .append(" ")
                .append(userInfoBean.wishName)
        }
        val familyExtraInfo = userInfoBean.extraInfo
        if (!familyExtraInfo.isNullOrEmpty()) {
            // This parse sits outside any try, so malformed extraInfo JSON throws here, before the
            // later extra fields are read.
            val extraInfoOld =
                JSONObject(familyExtraInfo).optString("family", "")
            if (extraInfoOld.isNotEmpty()) {
                if (fyUserInfo.isNotEmpty()) {
                    fyUserInfo.append("\n")
                }
                // Family names are stored pipe-separated; "A|B" is shown as "A B".
                fyUserInfo.append(SpanUtils.getStringRes(R.string.fy_user_info_tip_family))
                    .append(" ")
                    .append(extraInfoOld.replace("|", " "))
            }
        }

        val birth = userInfoBean.getWishBirthShowStr(context)
        if (birth.isNotEmpty()) {
            if (fyUserInfo.isNotEmpty()) {
                fyUserInfo.append("\n")
            }
            fyUserInfo.append(context.resources.getString(R.string.fy_user_info_tip_birth))
                .append(" ")
                .append(birth)
        }

        if (userInfoBean.wishAddress.isNotEmpty()) {
            if (fyUserInfo.isNotEmpty()) {
                fyUserInfo.append("\n")
            }
            fyUserInfo.append(context.resources.getString(R.string.fy_user_info_tip_address))
                .append(" ")
                .append(userInfoBean.wishAddress)
        }

        val extraInfo = userInfoBean.extraInfo
        if (extraInfo?.isEmpty() == false) {
            try {
                val extraParams = JSONObject(extraInfo)
                val extraNameTitle = extraParams.optString("extra_name_title", "")
                val extraName = extraParams.optString("extra_name", "")
                val extraBirthTitle = extraParams.optString("extra_birth_title", "")
                val extraBirth = extraParams.optString("extra_birth", "")
                val extraAddressTitle = extraParams.optString("extra_address_title", "")
                val extraAddress = extraParams.optString("extra_address", "")
                // Each extra field needs both its title and its value; a title without a value, or
                // the reverse, drops the whole line.
                if (!TextUtils.isEmpty(extraNameTitle) && !TextUtils.isEmpty(extraName)) {
                    if (fyUserInfo.isNotEmpty()) {
                        fyUserInfo.append("\n")
                    }
                    fyUserInfo.append(extraNameTitle).append(" ")
                        .append(extraName)
                }
                // The birth line shows the ganzhi string rather than the stored date, so a date
                // that DateUtils cannot convert to non-zero millis hides the line.
                val ganzhi = getBirthGanzhi(context, extraBirth)
                if (!TextUtils.isEmpty(extraBirthTitle) && !TextUtils.isEmpty(ganzhi)) {
                    if (fyUserInfo.isNotEmpty()) {
                        fyUserInfo.append("\n")
                    }
                    fyUserInfo.append(extraBirthTitle).append(" ")
                        .append(ganzhi)
                }
                if (!TextUtils.isEmpty(extraAddressTitle) && !TextUtils.isEmpty(extraAddress)) {
                    if (fyUserInfo.isNotEmpty()) {
                        fyUserInfo.append("\n")
                    }
                    fyUserInfo.append(extraAddressTitle).append(" ")
                        .append(extraAddress)
                }
            } catch (e: JSONException) {
                // Wrapping turns a JSON failure into an unchecked exception that propagates out of
                // buildUserInfoText.
                throw RuntimeException(e)
            }
        }
        return fyUserInfo.toString()
    }


    /**
     * 获取出生日期的干支信息
     *
     * @param context 上下文
     * @param birth   出生日期字符串
     * @return 干支字符串，如果输入为空或转换结果为0则返回空字符串
     */
    fun getBirthGanzhi(context: Context, birth: String?): String {
        // A null birth is treated like an unparseable one: both give 0 and an empty result.
        val timeInMillis = if (birth != null) DateUtils.toMillis(birth) else 0L
        if (timeInMillis == 0L) {
            return ""
        }
        val calendar = Calendar.getInstance()
        calendar.setTimeInMillis(timeInMillis)
        val ganzhi = GanzhiUtils.getGanzhiStr(context, calendar)
        return ganzhi
    }

    /**
     * 构建用户心愿数据对象
     * 从详情页数据和用户信息中提取并组装心愿数据
     *
     *
     * @param detailData   详情页数据
     * @param userInfoBean 用户信息bean
     * @return 构建完成的心愿数据对象
     */
    fun buildWishData(
        detailData: AmuletDetailDataBean?,
        userInfoBean: AmuletDetailUserInfoBean?,
    ): UserAmuletWishDataBean {
        val wishData = UserAmuletWishDataBean()

        // 处理详情页数据
        if (detailData != null) {
            wishData.extraParams = detailData.extraFillParams

            // 从extraFillParams中提取特定类型的参数
            val extraParams = wishData.extraParams
            if (extraParams != null) {
                // Parameters are matched by type name. If two share a type, the later one in the
                // list wins, and parameters of other types are kept only in extraParams.
                for (param in extraParams) {
                    if (param.type == "name") {
                        wishData.extraNameParams = param
                    } else if (param.type == "date") {
                        wishData.extraBirthParams = param
                    } else if (param.type == "address") {
                        wishData.extraAddressParams = param
                    }
                }
            }

            // 判断是否需要在第二页进行信息编辑
            if (!detailData.extraFillParams.isEmpty()) {
                // Any extra fill parameter at all marks the wish as needing the second edit page.
                wishData.isNeedEditNextPage = true
            }

            // 特定ID需要填写家中信息
            if ("69" == detailData.id) {
                wishData.isNeedEditFamilyFamilyInfo = true
            }
        }

        // 处理用户信息
        if (userInfoBean != null) {
            wishData.wishName = userInfoBean.wishName
            wishData.wishBirthday = userInfoBean.wishBirthday
            wishData.wishAddress = userInfoBean.wishAddress
            wishData.wishContent = userInfoBean.wishContent
            wishData.originBirthdayText = userInfoBean.wishOldVersionBirthday

            // 解析extraInfo中的额外信息
            val extraInfo = userInfoBean.extraInfo
            // Extra values are written into the parameter objects found above, so without
            // detailData, or without a parameter of that type, the parsed name, birth and address
            // are discarded. familyNames is kept whenever the JSON parses, and malformed JSON
            // leaves every extraInfo field unset without any error.
            if (extraInfo?.isEmpty() == false) {
                try {
                    val extraInfoJson = JSONObject(extraInfo)
                    val extraName = extraInfoJson.optString("extra_name")
                    // Reads extra_birth and falls back to the extra_birthday key when it is
                    // absent; if both keys are missing the result is an empty string.
                    val extraBirth = extraInfoJson.optString("extra_birth", extraInfoJson.optString("extra_birthday"))
                    val extraAddress = extraInfoJson.optString("extra_address")
                    val familyName = extraInfoJson.optString("family")
                    wishData.familyNames = familyName
                    val extraNameParams = wishData.extraNameParams
                    if (extraNameParams != null) {
                        extraNameParams.value = extraName
                    }
                    val extraBirthParams = wishData.extraBirthParams
                    if (extraBirthParams != null) {
                        extraBirthParams.value = extraBirth
                    }
                    val extraAddressParams = wishData.extraAddressParams
                    if (extraAddressParams != null) {
                        extraAddressParams.value = extraAddress
                    }
                } catch (e: Exception) {
                }
            }
        }

        return wishData
    }

    /**
     * 构建额外信息JSON字符串
     * 将用户心愿数据中的额外参数转换为JSON格式
     *
     * @param wishData 用户心愿数据对象
     * @return 包含所有填写信息的JSON字符串，如果没有任何有效信息则返回空字符串
     */
    fun buildExtraInfoJson(wishData: UserAmuletWishDataBean): String {
        // 构建提交的尾参
        val jsonObject = JsonObject()

        // 处理姓名参数
        val extraNameParams = wishData.extraNameParams
        // Value and title are written as a pair, matching what buildUserInfoText needs to show a
        // line.
        if (extraNameParams != null) {
            jsonObject.addProperty(
                "extra_name",
                extraNameParams.value
            )
            jsonObject.addProperty(
                "extra_name_title",
                extraNameParams.title
            )
        }

        // 处理地址参数
        val extraAddressParams = wishData.extraAddressParams
        if (extraAddressParams != null) {
            jsonObject.addProperty(
                "extra_address",
                extraAddressParams.value
            )
            jsonObject.addProperty(
                "extra_address_title",
                extraAddressParams.title
            )
        }

        // 处理出生日期参数
        val extraBirthParams = wishData.extraBirthParams
        if (extraBirthParams != null) {
            jsonObject.addProperty(
                "extra_birth",
                extraBirthParams.value
            )
            jsonObject.addProperty(
                "extra_birth_title",
                extraBirthParams.title
            )
        }

        // 处理家庭姓名信息
        if (wishData.familyNames.isNotEmpty()) {
            wishData.familyNames
            jsonObject.addProperty(
                "family",
                wishData.familyNames
            )
        }

        // 如果JSON对象不为空，则返回其字符串表示形式，否则返回空字符串
        if (!jsonObject.isEmpty) {
            // An object with no parameters and empty familyNames returns an empty string rather
            // than "{}".
            return jsonObject.toString()
        }
        return ""
    }
}
