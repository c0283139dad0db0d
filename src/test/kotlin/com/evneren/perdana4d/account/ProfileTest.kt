package com.evneren.perdana4d.account

import android.content.Intent
import app.binding.ScreenContentBinding
import app.fragments.PackageTabsFragment
import app.feature.articles.PackageDetailFragment
import app.binding.TextGridBinding
import databinding.PackageTabsBinding
import com.evneren.perdana4d.BackendTestBase
import com.evneren.perdana4d.module.account.ui.activity.EditProfileActivity
import com.evneren.perdana4d.module.account.ui.activity.ProfileActivity
import com.evneren.perdana4d.server.response.User
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

class ProfileTest : BackendTestBase() {

    @Test
    fun profileShowsTheUserAndOpensEditAndPackageInfo() {
        // The values set here are the ones the profile screen is expected to show below; the
        // single bank gives a list of one item.
        backend.loggedIn("Amy", "60123").apply {
            email = "amy@example.com"; dob = "1990-02-03"; gender = "male"; rankId = 2
            banks += mapOf("id" to "7", "bank_name" to "Maybank", "bank_acc_no" to "123", "bank_holder_name" to "Amy")
        }
        val profile = Robolectric.buildActivity(ProfileActivity::class.java).setup().get()
        val binding: ScreenContentBinding = profile.field("binding")
        // The badge shows the name once the profile answer is bound, so the other fields are read
        // after this wait.
        assertTrue(idleMainUntil { binding.badge.text == "Amy" })
        assertEquals("amy@example.com", binding.footer.getTextValue())
        assertEquals("1990-02-03", binding.header.getTextValue())
        assertEquals(1, binding.list.adapter!!.itemCount)
        assertEquals("Remaining package: Silver", binding.title.text.toString())

        binding.editProfileLayout.performClick()
        var edit: Intent? = null
        assertTrue(idleMainUntil { edit = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity; edit != null })
        assertEquals(EditProfileActivity::class.java.name, edit!!.component!!.className)
        // The user travels as a parcelable extra under OBJECT, the same key EditProfileTest uses
        // to open that screen.
        assertEquals("Amy", (edit!!.getParcelableExtra("OBJECT") as User?)?.name)

        binding.topLayout.performClick()
        assertTrue(idleMainUntil { profile.supportFragmentManager.fragments.any { it is PackageTabsFragment } })
        // The user's own rank (silver) is the one shown, one tab for each provider.
        val tabs = profile.supportFragmentManager.fragments.filterIsInstance<PackageTabsFragment>().single()
        assertTrue(idleMainUntil { tabs.childFragmentManager.fragments.any { it is PackageDetailFragment && it.view != null } })
        val first = tabs.childFragmentManager.fragments.filterIsInstance<PackageDetailFragment>().first()
        assertEquals("3000", first.viewBinding<TextGridBinding>().textView9.text.toString())
        assertEquals(3, tabs.viewBinding<PackageTabsBinding>().viewPager.adapter!!.itemCount)
    }
}
