package core

/** Injected by BaseBottomSheetFragment; no sheet calls a member of it. */
class CacheManager
