package com.velviria.bountycommunity.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/** A teacher in the follow, fans and invite lists: who, a short introduction, and whether already invited (1/0). */
public class TeacherInviteBean implements Serializable {
    @SerializedName("teacher_id")
    public String teacherId = "";
    @SerializedName("teacher_user_id")
    public String teacherUserId = "";
    @SerializedName("user_id")
    public String userId = "";
    public String avatar = "";
    public String name = "";
    public String role = "";
    @SerializedName("job_expertise")
    public String jobExpertise = "";
    public int invited;

    public String intro() {
        return jobExpertise;
    }

    public boolean isInvited() {
        return invited == 1;
    }

    public boolean isTeacher() {
        return "teacher".equals(role);
    }
}
