package pushhandle;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.InputStream;
import java.net.URL;

/**
 * Hands a push's action to the handler: the one set here, else the app's (MsgHandlerHolder), else
 * the default one that opens the launcher.
 */
public class MessageDispatcher {
    private boolean fromNotify;
    private MsgHandler msgHandler;

    public void setFromNotify(boolean fromNotify) {
        this.fromNotify = fromNotify;
    }

    public void setMsgHandler(MsgHandler msgHandler) {
        this.msgHandler = msgHandler;
    }

    public void dispatch(Context context, String action, String actionContent) {
        MsgHandler handler = msgHandler != null ? msgHandler : MsgHandlerHolder.msgHandler;
        if (handler == null) handler = new DefaultMsgHandler();
        handler.handle(context, action, actionContent, fromNotify);
    }

    /** Fetches a notification's picture; null when it can't be had. Call it off the main thread. */
    public Bitmap loadBitmap(Context context, String url) {
        try (InputStream in = new URL(url).openStream()) {
            return BitmapFactory.decodeStream(in);
        } catch (Exception e) {
            return null;
        }
    }
}
