package app.home.paytabs

import pushhandle.DefaultMsgHandler

/**
 * The app's push message listener, handed to the sign-in SDK's config and the push agent. A
 * tapped push opens the launcher with its action/actioncontent, which the splash hands to Home.
 */
class PushMessageListener : DefaultMsgHandler()
