package com.evneren.perdana4d.account

import app.core.AppPreferences
import com.evneren.perdana4d.backend.StandInBackend
import com.evneren.perdana4d.server.response.UserCover
import org.koin.core.context.GlobalContext

/** Registers [name] on the stand-in backend and stores its session the way the app does after login. */
fun StandInBackend.loggedIn(name: String, mobile: String, referrer: StandInBackend.Account? = null): StandInBackend.Account =
    register(name, mobile, "secret1", referrer = referrer).also {
        GlobalContext.get().get<AppPreferences>().userInfo = UserCover(username = name, accessToken = tokenFor(it))
    }

/** The screen's private [name] field (its view binding). */
@Suppress("UNCHECKED_CAST")
fun <T> Any.field(name: String): T = javaClass.getDeclaredField(name).apply { isAccessible = true }.get(this) as T

/** Presses the positive button of the common dialog shown in this fragment manager. */
fun androidx.fragment.app.FragmentManager.confirmCommonDialog() =
    fragments.filterIsInstance<app.base.CommonDialogFragment>().last().requireView()
        .findViewById<android.view.View>(com.evneren.perdana4d.R.id.positiveButton).performClick()

/** A base fragment's view binding (its protected `binding`). */
@Suppress("UNCHECKED_CAST")
fun <T> androidx.fragment.app.Fragment.viewBinding(): T =
    generateSequence<Class<*>>(javaClass) { it.superclass }.firstNotNullOf { type ->
        type.declaredMethods.firstOrNull { it.name == "getBinding" && it.parameterCount == 0 }
    }.apply { isAccessible = true }.invoke(this) as T
