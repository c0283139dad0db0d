/*
 * Parcelable pair of an optional referral code and affiliate group id, both kept private.
 */
package com.evneren.perdana4d.module.authenticate.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class AffiliateLinkModel(
    private val refCode: String?,
    private val affiliateGroupId: String?
) : Parcelable
