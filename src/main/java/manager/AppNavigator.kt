package manager

/** Injected by BaseActivity as appNavigator; no screen calls a member of it. */
class AppNavigator
