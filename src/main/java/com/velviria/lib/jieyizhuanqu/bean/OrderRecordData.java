/*
 * Maps one order record from JSON through Gson: order and question ids, category, title, a result
 * link, creation time, people count and an array of OrderUserData for the people tested. Getters
 * turn raw values into display text: creation seconds become a yyyy-MM-dd date, gender codes
 * become 男 or 女, and the people count answers single-or-double checks. The second set of name,
 * gender and date fields has no @SerializedName, so setters or Gson's default field-name matching
 * fill them. The public string constants are key names that no method here reads.
 */
package com.velviria.lib.jieyizhuanqu.bean;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import com.google.gson.annotations.SerializedName;

public class OrderRecordData {

    public static final String DATE = "DATE";

    public static final String DATE_TWO = "DATE_TWO";

    public static final String DATE_ONE = "DATE_ONE ";

    public static final String NAME_ONE = "NAME_ONE";

    public static final String NAME_TWO = "NAME_TWO";

    public static final String GENDER_ONE = "GENDER_ONE";

    public static final String GENDER_TWO = "GENDER_TWO";

    public static final String IS_DOUBLE = "IS_DOUBLE";

    public static final String QUESTION_ID = "QUESTION_ID";

    public static final String TITLE = "TITLE";

    /**
     * Each annotated field takes its value from the JSON key named in the annotation, not from the
     * Java field name.
     */
    @SerializedName("order_id")
    private String OrderId;

    @SerializedName("ask_cate_id")
    private int CatId;

    @SerializedName("ask_id")
    private String QuestionId;

    @SerializedName("ask_title")
    private String Title;

    @SerializedName("zxcs_id")
    private String zxcsId;

    @SerializedName("result_url")
    private String zxcsUrl;

    /**
     * Holds epoch seconds as a decimal string, which getOrderTime converts.
     */
    @SerializedName("created_at")
    private String OrderTime;

    /**
     * Only this count decides isDouble and isAlone.
     */
    @SerializedName("num_of_people")
    private int NumOfPeople;

    /**
     * These have no annotation. Gson's default naming would match the JSON keys "GenderOne",
     * "NameOne" and so on exactly, and the setters also assign them.
     */
    private String GenderOne;

    private String GenderTwo;

    private String NameOne;

    private String NameTwo;

    private String DateOne;

    private String DateTwo;

    private boolean isDouble;

    @SerializedName("testing_people")
    private OrderUserData[] OrderUserDatas;

    public String getOrderId() {
        return OrderId;
    }

    public void setOrderId(String orderId) {
        OrderId = orderId;
    }

    public int getCatId() {
        return CatId;
    }

    public void setCatId(int catId) {
        CatId = catId;
    }

    public String getQuestionId() {
        return QuestionId;
    }

    public void setQuestionId(String questionId) {
        QuestionId = questionId;
    }

    public String getTitle() {
        return Title;
    }

    public void setTitle(String title) {
        Title = title;
    }

    public String getZxcsId() {
        return zxcsId;
    }

    public void setZxcsId(String zxcsId) {
        this.zxcsId = zxcsId;
    }

    public String getZxcsUrl() {
        return zxcsUrl;
    }

    public void setZxcsUrl(String zxcsUrl) {
        this.zxcsUrl = zxcsUrl;
    }

    /**
     * "0" gives 女 and any other value gives 男. If GenderOne is null, calling equals on it throws
     * NullPointerException.
     */
    public String getGenderOne() {
        if (GenderOne.equals("0")) {
            return "女";
        }
        return "男";
    }

    public void setGenderOne(String genderOne) {
        GenderOne = genderOne;
    }

    /**
     * Same mapping as getGenderOne, applied to GenderTwo.
     */
    public String getGenderTwo() {
        if (GenderTwo.equals("0")) {
            return "女";
        }
        return "男";
    }


    public void setGenderTwo(String genderTwo) {
        GenderTwo = genderTwo;
    }

    public String getNameOne() {
        return NameOne;
    }

    public void setNameOne(String nameOne) {
        NameOne = nameOne;
    }

    public String getNameTwo() {
        return NameTwo;
    }

    public void setNameTwo(String nameTwo) {
        NameTwo = nameTwo;
    }

    public String getDateOne() {
        return DateOne;
    }

    public void setDateOne(String dateOne) {
        DateOne = dateOne;
    }

    public String getDateTwo() {
        return DateTwo;
    }

    public void setDateTwo(String dateTwo) {
        DateTwo = dateTwo;
    }

    public OrderUserData[] getOrderUserDatas() {
        return OrderUserDatas;
    }

    /**
     * One formatter shared by every instance. It shows only the date part, and the locale is fixed
     * to CHINA.
     */
    static SimpleDateFormat OrderTimeFormatter = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);

    /**
     * The (long) cast makes the product a long. Without it, 1500000000 * 1000 would overflow int.
     * A non-numeric or null OrderTime makes parseInt throw NumberFormatException, and so does a
     * value above Integer.MAX_VALUE. The date is formatted in the device's default time zone.
     */
    public String getOrderTime() {
        Date date = new Date(Integer.parseInt(OrderTime) * (long) 1000);
        return OrderTimeFormatter.format(date);
    }

    public void setOrderTime(String orderTime) {
        OrderTime = orderTime;
    }

    /**
     * Computed from NumOfPeople alone, so it is true only for exactly 2.
     */
    public boolean isDouble() {
        return NumOfPeople == 2;
    }

    public void setDouble(boolean aDouble) {
        isDouble = aDouble;
    }

    /**
     * True only for 1. A count of 0 or 3 makes both isAlone and isDouble false.
     */
    public boolean isAlone(){
        return NumOfPeople == 1;
    }

}
