package com.velviria.bountycommunity.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/** A question's detail: the question, the archive it is about (its entity name tells one person from two), the latest answers. */
public class QuestionDetailDataBean implements Serializable {
    @SerializedName("question_info")
    private QuestionDetailInfo questionInfo = new QuestionDetailInfo();
    private CommonRecordInfoBean record = new CommonRecordInfoBean();
    @SerializedName("record_entity_name")
    private String recordEntityName = "";
    @SerializedName("latest_comments")
    private List<QuestionCommentSingleData> latestComments = new ArrayList<>();

    public QuestionDetailInfo getQuestionInfo() { return questionInfo; }
    public CommonRecordInfoBean getRecord() { return record; }
    public String getRecordEntityName() { return recordEntityName; }
    public List<QuestionCommentSingleData> getLatestComments() { return latestComments; }
}
