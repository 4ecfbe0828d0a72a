package callback

/** The community library's sign-in hook, which the host app may give it (CommunityLibManager). */
interface LoginCallback
