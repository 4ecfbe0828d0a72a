/*
 * Binds the header of a teacher's profile: avatar, name, job title and years tags, follow button,
 * fan, service and reward counts, and a star rating. The ViewHolder looks up every child view once
 * when it is created, and onBindViewHolder fills them from a TeaInfoResult on each bind. Follow
 * taps pass the bound follow state to the callback. The fan count and its label open the fans list
 * only when the profile belongs to the signed-in user.
 */
package com.velviria.chatroom.code.ui.teainfo.item

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.drakeet.multitype.ItemViewBinder
import com.velviria.bountycommunity.view.WeldaNoRatingBar
import com.velviria.chatroom.R
import com.velviria.chatroom.code.item.base.RViewHolder
import com.velviria.chatroom.code.ui.teainfo.model.TeaInfoResult
import app.resource.SpanUtils
import app.resource.setOnClickLambda
import app.imageloader.ImageLoaderHolder
import user.UserSession

class TeaInfoTopViewBinder(val callback: (isFollowed: Boolean) -> Unit) :
    ItemViewBinder<TeaInfoResult, TeaInfoTopViewBinder.ViewHolder>() {

    override fun onBindViewHolder(holder: ViewHolder, item: TeaInfoResult) {
        // The avatar view's context is cast to Activity, so this header must sit inside an
        // Activity; nothing loads when the loader is null.
        ImageLoaderHolder.getInstance().loader?.loadImageInto(
            holder.avatarView.context as Activity, item.avatar, holder.avatarView, -1
        )
        holder.nameView.text = item.name
        //职称与工作年限
        holder.jobTitleView.visibility = View.VISIBLE
        holder.workYearView.visibility = View.VISIBLE
        if (item.jobTags.isEmpty()) {
            holder.jobTitleView.visibility = View.GONE
            holder.workYearView.visibility = View.GONE
        } else if (item.jobTags.size == 1) {
            if (item.jobTags.getOrNull(0)?.type == "job_title") {
                holder.workYearView.visibility = View.GONE
            } else if (item.jobTags.getOrNull(0)?.type == "job_years") {
                holder.jobTitleView.visibility = View.GONE
            }
        }
        // Text is set by type, so if a type appears twice the later tag's title wins.
        for (jobTagListResult in item.jobTags) {
            if ("job_title" == jobTagListResult.type) {
                holder.jobTitleView.setText(jobTagListResult.title)
            } else if ("job_years" == jobTagListResult.type) {
                holder.workYearView.setText(jobTagListResult.title)
            }
        }
        // Decides both whether the follow button shows and whether the fan views react to taps.
        val isSelf = item.userId == UserSession.getInstance().getUserId()

        //关注按钮
        val vFollowBtn = holder.followButton
        if (isSelf) vFollowBtn.visibility = View.GONE else vFollowBtn.visibility = View.VISIBLE
        // Captured once per bind: on a followed teacher a tap reports true. The button's label and
        // colors change only when a new item is bound.
        val isFollowed = item.isFollowed
        if (isFollowed) {
            vFollowBtn.text = holder.getContext().getString(R.string.chat_has_follow)
            vFollowBtn.setTextColor(SpanUtils.getColorRes(R.color.c_999999))
            vFollowBtn.setBackgroundResource(R.drawable.chat_is_follow_tea_btn_bg)
        } else {
            vFollowBtn.text = holder.getContext().getString(R.string.chat_follow)
            vFollowBtn.setTextColor(SpanUtils.getColorRes(com.velviria.bountycommunity.R.color.community_color_6F4A22))
            vFollowBtn.setBackgroundResource(com.velviria.bountycommunity.R.drawable.community_common_btn_bg)
        }
        vFollowBtn.setOnClickLambda {
            callback(isFollowed)
        }
        //粉丝数量
        holder.fansCountView.text = item.fansNumber.toString()
        // On another user's profile the listener is still set but does nothing.
        holder.fansCountView.setOnClickLambda {
            if (isSelf) {
                com.velviria.bountycommunity.CommunityIntentHelper.goFansList(
                    holder.getContext()
                )
            }
        }
        holder.fansLabelView.setOnClickLambda {
            if (isSelf) {
                com.velviria.bountycommunity.CommunityIntentHelper.goFansList(
                    holder.getContext()
                )
            }
        }
        //服务数量
        holder.serviceCountView.text = item.serviceNumber.toString()

        //打赏数量
        holder.rewardCountView.text = item.rewardNumber.toString()

        //评分
        holder.ratingBar.setRating(item.rating.toFloatOrNull() ?: 5f)
        // The bar falls back to 5 stars when the rating does not parse as a number, while this
        // text still shows the raw string.
        holder.ratingScoreView.text = item.rating
    }

    override fun onCreateViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): ViewHolder {
        // attachToRoot is false because the RecyclerView adds the row view itself.
        return ViewHolder(inflater.inflate(R.layout.chat_room_tea_info_top_item, parent, false))
    }

    class ViewHolder(itemView: View) : RViewHolder(itemView) {
        val avatarView: ImageView
        val nameView: TextView
        val jobTitleView: TextView
        val workYearView: TextView
        val followButton: TextView
        val fansCountView: TextView
        val fansLabelView: TextView
        val serviceCountView: TextView
        val rewardCountView: TextView
        val ratingBar: WeldaNoRatingBar
        val ratingScoreView: TextView

        /**
         * Every lookup is cast, so creating the holder fails if a view with one of these ids in
         * the layout has a different type.
         */
        init {
            avatarView = getView(R.id.iv_avatar) as ImageView
            nameView = getView(R.id.tv_name) as TextView
            jobTitleView = getView(R.id.tv_job_title) as TextView
            workYearView = getView(R.id.tv_work_year) as TextView
            followButton = getView(R.id.vFollowBtn) as TextView
            fansCountView = getView(R.id.vFansCount) as TextView
            fansLabelView = getView(R.id.fans_count) as TextView
            serviceCountView = getView(R.id.vServersCount) as TextView
            rewardCountView = getView(R.id.vRewardsCount) as TextView
            ratingBar = getView(R.id.vRatingBar) as WeldaNoRatingBar
            ratingScoreView = getView(R.id.vRatingScore) as TextView
        }
    }
}
