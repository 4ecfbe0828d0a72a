package oms.mmc.fortunetelling.independent.elrevan.bean

import java.io.Serializable

import com.google.gson.annotations.SerializedName

/**
 * VIP权益详情使用列表
 */
data class VipUseDetailInfo(
    @SerializedName("weal_id")
    val wealId: Int,
    /**
     * VIP版本,0:普通版;1:至尊版
     */
    val version: Int,
    /**
     * 标题
     */
    val title: String,
    /**
     * 副标题 介绍
     */
    @SerializedName("sub_title")
    val introduce: String,
    /**
     * 描述
     */
    val desc: String,
    /**
     * 标签类型:0无,1新
     */
    val tag: String,
    /**
     * 对应weal_type下的权益code;
     */
    val type: String,
    @SerializedName("weal_type")
    val wealType: String,
    @SerializedName("task_id")
    val taskId: Int,
    val currency: Int,
    /**
     * 跳转类型:1.内部跳转,2.付费类
     */
    val jump: String,
    /**
     * 图片
     */
    val img: String,
    /**
     * 跳转链接
     */
    val url: String,
    @SerializedName("start_time")
    val startTime: String,
    @SerializedName("end_time")
    val endTime: String,
    /**
     * 置灰类型:,online,new,update
     */
    val position: String,
    @SerializedName("icon_image")
    val icon: String,
    /**
     * 展示形式：0单列展示，1双列展示
     */
    @SerializedName("show_type")
    val showType: Int,
    /**
     * Vip特权页二次弹窗引导文案
     */
    @SerializedName("use_button")
    val confirmContent: String,
    /**
     * 0未领取，1已领取
     */
    @SerializedName("is_fetch")
    val isFetch: String,
) : Serializable {

    /**
     * 获取 每行展示的列数
     */
    fun getSpanCountByShowType(other: Int) = if (showType == 0) 1 else other
}
