package core

/** Injected by BaseFragment as appInfo; no fragment calls a member of it. */
class AppInfo
