package viewmodel

/** The permission request BaseActivity has in flight; none is made yet, so it stays null. */
class PermissionRequest
