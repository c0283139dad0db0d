/*
 * Stand-in for the Google account picker that Credential Manager reaches on a device (the Play services credential
 * provider). Installed as the app's credential provider by [install]; hands back a Google ID token credential built
 * from the account a test gives it, or "no credential" when none is given. It is not the real service.
 */
package com.evneren.perdana4d.backend

import android.app.Activity
import android.content.Context
import android.content.pm.ServiceInfo
import android.os.Bundle
import android.os.CancellationSignal
import androidx.credentials.ClearCredentialStateRequest
import androidx.credentials.CreateCredentialRequest
import androidx.credentials.CreateCredentialResponse
import androidx.credentials.CredentialManagerCallback
import androidx.credentials.CredentialProvider
import androidx.credentials.GetCredentialRequest
import androidx.credentials.GetCredentialResponse
import androidx.credentials.exceptions.ClearCredentialException
import androidx.credentials.exceptions.CreateCredentialException
import androidx.credentials.exceptions.CreateCredentialUnsupportedException
import androidx.credentials.exceptions.GetCredentialException
import androidx.credentials.exceptions.NoCredentialException
import com.google.android.libraries.identity.googleid.GoogleIdTokenCredential
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowContextImpl
import java.util.concurrent.Executor

class StandInGoogleAccounts(@Suppress("UNUSED_PARAMETER") context: Context) : CredentialProvider {

    companion object {
        /** The signed-in Google account: email and display name. */
        var account: Pair<String, String>? = null

        /**
         * Declares this class as the app's credential provider, as the provider library's manifest entry does, and takes
         * away the activity's framework credential service on Robolectric (it never answers), so Credential Manager
         * turns to this class.
         */
        fun install(activity: Activity, email: String, name: String) {
            account = email to name
            Shadow.extract<ShadowContextImpl>(activity.baseContext).removeSystemService(Context.CREDENTIAL_SERVICE)
            val app = activity.application
            shadowOf(app.packageManager).addOrUpdateService(ServiceInfo().apply {
                packageName = app.packageName
                this.name = StandInGoogleAccounts::class.java.name
                metaData = Bundle().apply { putString("androidx.credentials.CREDENTIAL_PROVIDER_KEY", StandInGoogleAccounts::class.java.name) }
            })
        }
    }

    override fun isAvailableOnDevice() = true

    override fun onGetCredential(context: Context, request: GetCredentialRequest, cancellationSignal: CancellationSignal?,
                                 executor: Executor, callback: CredentialManagerCallback<GetCredentialResponse, GetCredentialException>) {
        val (email, name) = account ?: return executor.execute { callback.onError(NoCredentialException()) }
        val credential = GoogleIdTokenCredential.Builder().setId(email).setIdToken("id-token-$email").setDisplayName(name).build()
        executor.execute { callback.onResult(GetCredentialResponse(credential)) }
    }

    override fun onCreateCredential(context: Context, request: CreateCredentialRequest, cancellationSignal: CancellationSignal?,
                                    executor: Executor, callback: CredentialManagerCallback<CreateCredentialResponse, CreateCredentialException>) =
        executor.execute { callback.onError(CreateCredentialUnsupportedException()) }

    override fun onClearCredential(request: ClearCredentialStateRequest, cancellationSignal: CancellationSignal?,
                                   executor: Executor, callback: CredentialManagerCallback<Void?, ClearCredentialException>) =
        executor.execute { callback.onResult(null) }
}
