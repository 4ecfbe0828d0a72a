/*
 * Binds a course entry to a school-style list row: a cover image rounded only at the top, a title
 * line led by the type name, and the lecturer's name. A tap opens the same course detail route
 * with the same Bundle keys as CourseItemBinder. The Bundle is built from the item bound at that
 * moment, so a recycled row never opens a stale item.
 */
package app.school

import android.os.Bundle
import android.text.SpannableString
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import binder.ItemBinder
import app.resource.applyCustomSpan
import app.resource.dpToPxFloat
import app.resource.setOnClickLambda
import router.RouterNavigator
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.GranularRoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.wz.platform.tools.R
import com.wz.platform.tools.school.bean.CourseModel
import oms.mmc.fast.multitype.RViewHolder

class SchoolItemBinder(private val activity: FragmentActivity) : ItemBinder<CourseModel>() {
    override fun getLayoutId() = R.layout.school_item_school_content

    override fun convert(holder: RViewHolder, item: CourseModel) {
        val imageView = holder.getView<ImageView>(R.id.vSchoolImage)
        val nameView = holder.getView<TextView>(R.id.vSchoolName)
        val teacherView = holder.getView<TextView>(R.id.vSchoolTeacher)

        // Glide orders the radii top-left, top-right, bottom-right, bottom-left, so only the top
        // two corners are rounded, by 10dp each.
        val transformation = GranularRoundedCorners(
            dpToPxFloat(10f), dpToPxFloat(10f), 0f, 0f
        )
        Glide.with(activity).load(item.coverImage)
            .apply(RequestOptions().transform(transformation))
            .into(imageView)

        val typeName = item.typeName
        // The type name comes first and is then passed to applyCustomSpan with a background
        // drawable; for type "Live" and title "Intro" the text is "Live Intro".
        val title = typeName + " " + item.title
        val spannableString = SpannableString(title)
        spannableString.applyCustomSpan(typeName, R.drawable.school_bg_school_type)
        nameView.text = spannableString

        teacherView.text = "讲师：" + item.authorName

        holder.itemView.setOnClickLambda {
            val bundle = Bundle().apply {
                putInt("author_index", item.authorIndex)
                putString("title", item.title)
                putString("video_cover_image", item.videoCoverImage)
                putString("video_url", item.videoUrl)
            }
            RouterNavigator.navigate("/tools/course_detail", bundle)
        }
    }
}
