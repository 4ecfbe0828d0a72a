package db;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.velviria.lib.jieyizhuanqu.bean.JieYiClientData;
import com.velviria.lib.jieyizhuanqu.ui.activity.JieYiHomeActivity;
import com.velviria.lib.jieyizhuanqu.ui.activity.OrderRecordActivity;

import app.util.AppContextHolder;
import user.UserSession;

/**
 * What the 解疑 module takes from its host: whom the questions are about (this edition's host, JieyiActivity, is
 * not built, so it is the example person, for whom the module asks to pick a real one) and where its links lead
 * (the module's own home and order list; switching the person is the host's).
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

    private final ClientDataSource dataSource = () -> new JieYiClientData("", 1, "", false, true);
    private final PageRouter pageRouter = new PageRouter() {
        @Override
        public void openUserSwitch(Activity activity) {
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
