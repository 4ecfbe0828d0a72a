package com.wz.platform.tools.school.bean

import com.google.gson.annotations.SerializedName

/** The school's catalogue: its teachers, each with their courses. */
class TotalSchoolModel(val authors: List<AuthorModel> = emptyList())

/** A teacher: name, theory, course and own introduction, the guide link and the courses. */
class AuthorModel(
    @SerializedName("author_name") val authorName: String = "",
    val theory: String = "",
    @SerializedName("course_intro") val courseIntro: String = "",
    val guide: GuideModel = GuideModel(),
    @SerializedName("author_intro_image") val authorIntroImage: String = "",
    val intro: String = "",
    val courses: List<CourseModel> = emptyList()
)

/** The guide under a course: its text and the link a tap opens. */
class GuideModel(val text: String = "", val url: String = "")

/** A course (one video); its teacher's index and name are set from the catalogue. */
class CourseModel(
    val title: String = "",
    @SerializedName("type_name") val typeName: String = "",
    @SerializedName("cover_image") val coverImage: String = "",
    @SerializedName("video_cover_image") val videoCoverImage: String = "",
    @SerializedName("video_url") val videoUrl: String = "",
    var authorIndex: Int = 0,
    var authorName: String = ""
)
