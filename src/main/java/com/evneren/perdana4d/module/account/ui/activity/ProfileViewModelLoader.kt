/*
 * Supplies ProfileViewModel through Koin as a lazy initializer: invoking it resolves the view
 * model against the activity's ViewModelStore and Koin scope.
 */
package com.evneren.perdana4d.module.account.ui.activity

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras
import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.resolveViewModel
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import app.account.ProfileViewModel

@OptIn(KoinInternalApi::class)
class ProfileViewModelLoader(
    private val activity: ComponentActivity,
    private val qualifier: Qualifier?,
    private val extrasProvider: (() -> CreationExtras)?,
    private val parametersProvider: (() -> ParametersHolder)?,
) : () -> ProfileViewModel {
    override fun invoke(): ProfileViewModel {
        val viewModelStore = activity.viewModelStore
        // Without an extras provider, the activity's default creation extras are used.
        val extras = extrasProvider?.invoke() ?: activity.defaultViewModelCreationExtras
        val scope = activity.getKoinScope()

        // A null qualifier and a null parameters provider are passed through unchanged;
        // ProfileActivity passes null for all three.
        return resolveViewModel(
            ProfileViewModel::class,
            viewModelStore,
            extras = extras,
            qualifier = qualifier,
            scope = scope,
            parameters = parametersProvider,
        )
    }
}
