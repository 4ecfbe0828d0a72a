package util;

/** The person a 解疑 page asks about, in one line: name, gender and birth. */
public class UserInfoHelper {
    public static String formatUserInfo(String name, String gender, String birthday, boolean exactHour) {
        return name + "  " + gender + "  " + DateFormatter.formatBirthday(birthday == null ? "" : birthday, exactHour);
    }

    /** 1 is 男, anything else 女 (as the 解疑 home shows it). */
    public static String getGenderName(int gender) {
        return gender == 1 ? "男" : "女";
    }
}
