package oms.mmc.web.model;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

/**
 * The web module's records of the persons its pages' readings were bought for, kept on the device (the preferences
 * file {@code mmc_web_user}, key {@code users}: a JSON list of {@link UserModel}).
 */
public class UserManager {
    private final SharedPreferences preferences;

    private UserManager(Context context) {
        preferences = context.getApplicationContext().getSharedPreferences("mmc_web_user", Context.MODE_PRIVATE);
    }

    public static UserManager getInstance(Context context) {
        return new UserManager(context);
    }

    /** The records of the reading kind {@code type}, of the person named {@code name} born {@code birthday} when given. */
    public List<UserModel> queryUsers(int type, String name, String birthday) {
        List<UserModel> users = new Gson().fromJson(preferences.getString("users", "[]"), new TypeToken<List<UserModel>>() {
        }.getType());
        List<UserModel> found = new ArrayList<>();
        if (users == null) return found;
        for (UserModel user : users) {
            if (user.getType() == type && (name == null || name.equals(user.getName()))
                    && (birthday == null || birthday.equals(user.getBirthday()))) {
                found.add(user);
            }
        }
        return found;
    }
}
