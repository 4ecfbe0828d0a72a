package com.velviria.bountycommunity.bean;

import com.google.gson.annotations.SerializedName;
import com.velviria.bountycommunity.helpticket.HelpTicket;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A question on its detail page: the text, category, reward (元宝, or a help ticket when label is "help"), pictures,
 * who asked it, its state (status 1: open), the viewer's answer state (answer_status: 0 may answer, 1 watched
 * another answer, 2 answered, 3 the answers are full, 4 the asker) and whether the viewer collected it.
 */
public class QuestionDetailInfo implements Serializable {
    public String id = "";
    public String content = "";
    @SerializedName("category_name")
    public String categoryName = "";
    public String coin = "";
    public String label;
    public List<String> images = new ArrayList<>();
    @SerializedName("asker_user_id")
    public String askerUserId = "";
    public int status = 1;
    @SerializedName("answer_status")
    public int answerStatus;
    public int collect;
    @SerializedName("players_number")
    public int playersNumber;
    @SerializedName("comments_number")
    public int commentsNumber;
    @SerializedName("min_word_number")
    public int minWordNumber = 200;

    public boolean isAvailableNow() {
        return status == 1;
    }

    public boolean isCollected() {
        return collect == 1;
    }

    /** The reward as shown: "悬赏：10元宝", or the help ticket. */
    public String getShowPrice() {
        return HelpTicket.INSTANCE.getTicketText(label, coin == null ? "" : coin);
    }
}
