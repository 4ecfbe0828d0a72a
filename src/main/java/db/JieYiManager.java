package db;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.talvavan.elrevan.lib.system.ui.activity.home.ElreVanContactActivity;
import com.velviria.lib.jieyizhuanqu.bean.JieYiClientData;
import com.velviria.lib.jieyizhuanqu.ui.activity.JieYiHomeActivity;
import com.velviria.lib.jieyizhuanqu.ui.activity.OrderRecordActivity;

import app.util.AppContextHolder;
import oms.mmc.fortunetelling.independent.elrevan.bean.ElrevanContact;
import user.UserManager;
import user.UserSession;

/**
 * What the 解疑 module takes from its host (JieyiActivity of the old editions): whom the questions are about (the
 * host's current person, UserManager's, which WelcomeActivity and the home choose; the example person while there is
 * none, for whom the module asks to pick a real one) and where its links lead (switching the person opens the host's
 * 命主 list, whose pick becomes the current person; the module's own home and order list).
 */
public class JieYiManager {
    /** The person the 解疑 pages ask about. */
    public interface ClientDataSource {
        JieYiClientData getClientData();
    }

    /** The screens the 解疑 pages open. */
    public interface PageRouter {
        void openUserSwitch(Activity activity);

        void openOrderList(Activity activity);

        void openJieYiHome(Activity activity);
    }

    private static final JieYiManager instance = new JieYiManager();

    private final ClientDataSource dataSource = () -> {
        ElrevanContact person = UserManager.getInstance().getCurrentContact();
        if (person == null) return new JieYiClientData("", 1, "", false, true);
        // The birth as seconds since 1970, as the module's pages read it.
        String birthday = String.valueOf(person.getCalendar().getTimeInMillis() / 1000);
        return new JieYiClientData(person.getName(), person.getGender(), birthday, person.isIsExactHour(), person.isExample());
    };
    private final PageRouter pageRouter = new PageRouter() {
        @Override
        public void openUserSwitch(Activity activity) {
            activity.startActivity(new Intent(activity, ElreVanContactActivity.class));
        }

        @Override
        public void openOrderList(Activity activity) {
            activity.startActivity(new Intent(activity, OrderRecordActivity.class));
        }

        @Override
        public void openJieYiHome(Activity activity) {
            activity.startActivity(new Intent(activity, JieYiHomeActivity.class));
        }
    };

    public static JieYiManager getInstance() {
        return instance;
    }

    public Context getContext() {
        return AppContextHolder.getInstance().getContext();
    }

    /** The signed-in user, whose orders are listed. */
    public String getUserId() {
        return UserSession.getInstance().getUserId();
    }

    public ClientDataSource getDataSource() {
        return dataSource;
    }

    public PageRouter getPageRouter() {
        return pageRouter;
    }
}
