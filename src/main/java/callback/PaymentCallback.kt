package callback

/** The community library's pay hook, which the host app may give it (CommunityLibManager). */
interface PaymentCallback
