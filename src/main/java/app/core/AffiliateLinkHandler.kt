/*
 * Starts a Branch session for the given activity, passing the intent's data, and publishes a
 * deep-link target to deepLinkSubject when the callback returns link data. It publishes the
 * literal "homePage" for that link type and the referring link for any other type.
 */
package app.core

import android.app.Activity
import android.content.Context
import app.util.StateFactory
import app.util.logDebug
import com.evneren.perdana4d.module.authenticate.model.AffiliateLinkModel
import io.branch.referral.Branch

/**
 * Handles affiliate link processing and Branch IO integration
 */
class AffiliateLinkHandler(private val context: Context) {

    private val affiliateLinkSubject = StateFactory.createStateSubject<AffiliateLinkModel>()
    private val deepLinkSubject = StateFactory.createStateSubject<String>()

    fun handleBranchLink(activity: Activity) {
        try {
            Branch.sessionBuilder(activity).withCallback { link, error ->
                error?.let {

                } ?: run {

                    val linkType = link?.opt("link_type") as? String
                    val branchLink = link?.opt("~referring_link") as? String

                    // Both keys must hold non-empty strings. A missing key or a non-string value
                    // (the as? cast gives null) ends the callback without publishing.
                    if (branchLink.isNullOrEmpty() || linkType.isNullOrEmpty()) return@run

                    if (linkType == "homePage") {
                        deepLinkSubject.onNext(linkType)
                    } else {
                        deepLinkSubject.onNext(branchLink)
                    }
                }
            }.withData(activity.intent.data).init()
        } catch (ex: Exception) {
            logDebug(ex.message, "branch catch error:")
        }
    }

}
