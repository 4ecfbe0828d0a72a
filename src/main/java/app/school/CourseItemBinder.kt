/*
 * Binds a course entry to a list row: it loads the cover with rounded corners through Glide and
 * shows the title and type name. On tap it opens the course detail route, passing the author
 * index, title, video cover and video URL in a Bundle. Each bind replaces the click listener, so a
 * recycled row always opens the item it currently shows.
 */
package app.school

import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import binder.ItemBinder
import app.resource.dpToPxFloat
import app.resource.setOnClickLambda
import router.RouterNavigator
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.GranularRoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.wz.platform.tools.R
import com.wz.platform.tools.school.bean.CourseModel
import oms.mmc.fast.multitype.RViewHolder

class CourseItemBinder(private val activity: FragmentActivity) : ItemBinder<CourseModel>() {
    override fun getLayoutId() = R.layout.school_item_course_content

    override fun convert(holder: RViewHolder, item: CourseModel) {
        val imageView = holder.getView<ImageView>(R.id.vCourseImage)
        val nameView = holder.getView<TextView>(R.id.vCourseName)
        val descView = holder.getView<TextView>(R.id.vCourseDesc)

        // All four corners get the same 6dp radius, converted to pixels so the rounding looks
        // alike on every screen density.
        val transformation = GranularRoundedCorners(
            dpToPxFloat(6f), dpToPxFloat(6f), dpToPxFloat(6f), dpToPxFloat(6f)
        )
        // Glide.with(activity) ties the load to the activity's lifecycle, so the request stops
        // when the activity is destroyed.
        Glide.with(activity).load(item.coverImage)
            .apply(RequestOptions().transform(transformation))
            .into(imageView)

        nameView.text = item.title
        descView.text = item.typeName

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
