package core

/** Injected by BaseDialogFragment; no dialog calls a member of it. */
class ApiService
