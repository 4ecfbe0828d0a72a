package com.velviria.bountycommunity.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * An answer to a question, or a reply under an answer: who wrote it, the text, likes, replies, whether it was
 * accepted (accept_type 1 by the asker, else by the platform) and which of its buttons show ("open"/"close").
 */
public class QuestionCommentSingleData implements Serializable {
    public String id = "";
    public String user_id = "";
    public String avatar = "";
    public String nickname = "";
    public String content = "";
    @SerializedName("created_at")
    public String createdAt = "";
    public int like;
    public int is_support;
    public int root_comment_count;
    public int is_accept;
    public int accept_type;
    @SerializedName("accept_button")
    public String acceptButton = "close";
    @SerializedName("reward_button")
    public String rewardButton = "close";
    @SerializedName("reply_button")
    public String replyButton = "close";
    @SerializedName("probe_button")
    public String probeButton = "close";
    @SerializedName("is_question_owner")
    public int isOwner;
    @SerializedName("evaluate_id")
    public int evaluateId;
    public String rating;
    /** The answer or reply this one replies to; null for an answer. */
    public QuestionCommentSingleData reply;

    public String getId() {
        return id;
    }

    public boolean isLiked() {
        return is_support == 1;
    }

    public boolean isAccepted() {
        return is_accept == 1;
    }

    public boolean isShowAccept() {
        return "open".equals(acceptButton);
    }

    public boolean isShowReward() {
        return "open".equals(rewardButton);
    }

    public boolean isShowReply() {
        return "open".equals(replyButton);
    }

    public boolean isShowProbe() {
        return "open".equals(probeButton);
    }

    public boolean isReplyComment() {
        return reply != null;
    }

    public boolean isQuestionOwner() {
        return isOwner == 1;
    }
}
