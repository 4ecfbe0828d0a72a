/*
 * Binds one recommended teacher row with an avatar, a name, a horizontal strip of tags, an
 * introduction and a consult button. onBindViewHolder fetches each view from the holder by id,
 * fills it from PraiseTeaInfo and hands the tag strip to setupTeaTags. setupTeaTags builds a new
 * RAdapter per bind and uses a class linker to route each JobTagListResult to one of two nested
 * tag binders by its type. Taps on the avatar or the whole row open the teacher's home page, and
 * the consult button opens a chat unless the row belongs to the signed-in user.
 */
package com.velviria.bountycommunity.user.adapter

import android.app.Activity
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import binder.BaseBindingItem
import binder.ItemBinder
import app.binding.adapters.RecyclerBindingAdapters
import com.velviria.bountycommunity.CommunityIntentHelper
import com.velviria.bountycommunity.R
import com.velviria.bountycommunity.bean.JobTagListResult
import com.velviria.bountycommunity.bean.PraiseTeaInfo
import com.velviria.bountycommunity.databinding.ItemPraiseTeaJobTitleInfoBinding
import com.velviria.bountycommunity.databinding.ItemPraiseTeaOtherTagInfoBinding
import app.imageloader.ImageLoaderHolder
import oms.mmc.fast.multitype.ItemDecoration
import oms.mmc.fast.multitype.RAdapter
import oms.mmc.fast.multitype.RViewHolder
import app.resource.SpanUtils
import app.resource.setOnClickLambda
import user.UserSession

open class ItemPraiseTeaViewBinder : ItemBinder<PraiseTeaInfo>() {

    override fun getLayoutId(): Int {
        return R.layout.item_praise_tea_info
    }

    override fun onBindViewHolder(holder: RViewHolder, item: PraiseTeaInfo) {
        // Views are looked up by id and cast, so the layout must hold an ImageView and a
        // RecyclerView under these ids and TextViews for the rest.
        val vPraiseTeaAvatar = holder.getView<android.view.View>(R.id.vPraiseTeaAvatar) as ImageView
        val vPraiseTeaName = holder.getView<android.view.View>(R.id.vPraiseTeaName) as TextView
        val vPraiseTeaTagsRv = holder.getView<android.view.View>(R.id.vPraiseTeaTagsRv) as RecyclerView
        val vPraiseTeaIntro = holder.getView<android.view.View>(R.id.vPraiseTeaIntro) as TextView
        val vPraiseTeaConsultBtn = holder.getView<android.view.View>(R.id.vPraiseTeaConsultBtn) as TextView

        // The avatar view's context is cast to Activity, so this row must be inflated under an
        // Activity.
        ImageLoaderHolder.getInstance().loader
            ?.loadImageInto(vPraiseTeaAvatar.context as Activity, item.avatar, vPraiseTeaAvatar, R.drawable.community_identity_user)

        vPraiseTeaAvatar.setOnClickLambda {
            CommunityIntentHelper.goTeacherHome(holder.itemView.context, item.userId)
        }

        vPraiseTeaName.text = item.name

        setupTeaTags(vPraiseTeaTagsRv, item)

        // An empty intro falls back to a default string resource; both branches assign text, so a
        // recycled row never keeps the previous teacher's intro.
        if (item.intro.isEmpty()) {
            vPraiseTeaIntro.text = SpanUtils.getStringRes(R.string.community_tea_intro_empty_set_default)
        } else {
            vPraiseTeaIntro.text = item.intro
        }

        val id = UserSession.getInstance().getUserId()
        // Both branches set visibility explicitly because a recycled holder may still carry GONE
        // from the user's own row; Kotlin's == makes this comparison null-safe.
        if (item.userId == id) {
            //不能向自己发起咨询
            vPraiseTeaConsultBtn.setVisibility(View.GONE)
        } else {
            vPraiseTeaConsultBtn.setVisibility(View.VISIBLE)
            vPraiseTeaConsultBtn.setOnClickLambda {
                CommunityIntentHelper.goChatWithUser(
                    holder.itemView.context,
                    item.userId.orEmpty()
                )
            }
        }

        holder.itemView.setOnClickLambda {
            CommunityIntentHelper.goTeacherHome(holder.itemView.context, item.userId)
        }
    }

    class JobTitleTagViewBinder : BaseBindingItem<JobTagListResult, ItemPraiseTeaJobTitleInfoBinding>() {
        override fun createBinding(context: Context, parent: ViewGroup): ItemPraiseTeaJobTitleInfoBinding {
            return ItemPraiseTeaJobTitleInfoBinding.inflate(LayoutInflater.from(context), parent, false)
        }
        override fun bindItem(binding: ItemPraiseTeaJobTitleInfoBinding?, item: JobTagListResult, holder: RViewHolder) {
            binding?.vJobTitleTv?.setText(item.title)
        }
    }

    class OtherTagViewBinder : BaseBindingItem<JobTagListResult, ItemPraiseTeaOtherTagInfoBinding>() {
        override fun createBinding(context: Context, parent: ViewGroup): ItemPraiseTeaOtherTagInfoBinding {
            return ItemPraiseTeaOtherTagInfoBinding.inflate(LayoutInflater.from(context), parent, false)
        }
        override fun bindItem(binding: ItemPraiseTeaOtherTagInfoBinding?, item: JobTagListResult, holder: RViewHolder) {
            binding?.vOtherTagTv?.setText(item.title)
        }
    }

    private fun setupTeaTags(jobRv: RecyclerView, item: PraiseTeaInfo) {
        val adapter = RAdapter()
        // 职称标签与其他标签使用不同的样式
        adapter.register(JobTagListResult::class.java)
            .to(JobTitleTagViewBinder(), OtherTagViewBinder())
            .withKotlinClassLinker { position, item -> if (item.type == "job_title") JobTitleTagViewBinder::class else OtherTagViewBinder::class }

        jobRv.adapter = adapter

        // Tags are laid out horizontally with a 5dp gap.
        RecyclerBindingAdapters.bindItemDecoration(
            jobRv,
            ItemDecoration(
                0, 0, 0, 0,
                "linear_horizontal_type",
                SpanUtils.dpToPxInt(5)
            )
        )

        adapter.refreshList(item.jobTags, null)
    }
}
