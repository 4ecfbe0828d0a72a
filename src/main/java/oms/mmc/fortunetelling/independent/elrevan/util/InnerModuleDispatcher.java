package oms.mmc.fortunetelling.independent.elrevan.util;

import android.content.Context;

import pushhandle.MsgHandler;

/** A push's action handed to the screen that opens its page: the content is the page's target (a key or a class name). */
public class InnerModuleDispatcher implements MsgHandler {

    public interface Listener {
        void openInnerMoudle(Context context, String rules);
    }

    private final Listener listener;

    public InnerModuleDispatcher(Listener listener) {
        this.listener = listener;
    }

    @Override
    public void handle(Context context, String action, String actionContent, boolean fromNotify) {
        if (actionContent != null && !actionContent.isEmpty()) listener.openInnerMoudle(context, actionContent);
    }
}
