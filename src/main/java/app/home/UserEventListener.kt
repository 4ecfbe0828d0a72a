package app.home

/**
 * The app's listener for user events of the lamp (MingDeng) plug-in, set in its config at start.
 */
class UserEventListener
