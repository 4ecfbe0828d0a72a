package pushhandle;

/** The handler the app set last (MMCPushAgent.setCustomerMsgHandler). */
public class MsgHandlerHolder {
    public static MsgHandler msgHandler;
}
