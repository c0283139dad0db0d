/*
 * Shows the user's profile: account fields, a list of saved banks with add and remove actions, and
 * a sign-in provider icon. onCreate builds the view binding and bank adapter first. It then wires
 * click streams and relays into ProfileViewModel's inputs and subscribes to its profile and
 * navigation outputs on the main thread. Relays carry state between these parts. Bank row
 * positions flow to the view model, and a confirmed removal flows back to it through deleteRelay.
 */
package com.evneren.perdana4d.module.account.ui.activity

import app.wallet.adapter.UserBankAdapter
import android.content.Intent
import android.os.Bundle
import com.evneren.perdana4d.R
import com.evneren.perdana4d.base.BaseActivity
import com.evneren.perdana4d.common.model.CommonDialogModel
import com.evneren.perdana4d.module.wallet.view.activity.WithdrawActivity
import com.evneren.perdana4d.server.response.GetProfileCover
import com.evneren.perdana4d.server.response.User
import app.binding.ScreenContentBinding
import app.constant.BankListMode
import enums.Gender
import constant.OpenType
import enums.SocialProvider
import app.fragments.PackageTabsFragment
import app.util.capitalize
import app.util.StateSubject
import app.util.createEventSubject
import app.util.createStateSubject
import app.util.safeClick
import app.util.setVisibleOrGone
import app.util.showCommonDialog
import app.util.showDialog
import app.util.visible
import app.account.ProfileViewModel
import app.util.emit
import app.util.current

class ProfileActivity : BaseActivity() {

    private lateinit var binding: ScreenContentBinding

    /**
     * Created on first access through ProfileViewModelLoader with no qualifier, extras or
     * parameters; NONE skips locking, which holds while it is only read from the main thread.
     */
    private val viewModel: ProfileViewModel by lazy(
        LazyThreadSafetyMode.NONE,
        ProfileViewModelLoader(this, null, null, null),
    )
    /**
     * Keeps the last non-null package name from the user stream, read when the package-info dialog
     * opens.
     */
    private val packageNameRelay: StateSubject<String> = createStateSubject()
    /**
     * Row positions reported by the bank adapter, fed to the view model as the bankIndex input.
     */
    private val positionRelay: StateSubject<Int> = createStateSubject()
    private val adapterRelay = createStateSubject<UserBankAdapter>()
    /**
     * One-shot events carrying a value whose removal the user confirmed, fed to the view model as
     * bankSelected.
     */
    private val deleteRelay = createEventSubject<Int>()
    override val showBackButton: Boolean
        get() = true
    override val toolbarTitle: String
        get() = getString(R.string.profile)

    private fun initViews() {
        val binding = ScreenContentBinding.inflate(layoutInflater)

        bindContent(binding)
        // Stored after bindContent so that the later setup steps, which read this lateinit field,
        // find it set.
        this.binding = binding

        adapterRelay.emit(
            UserBankAdapter(BankListMode.PROFILE) {
                // The adapter may report a null position; such clicks are dropped rather than
                // emitted.
                it?.let { positionRelay.emit(it) }
            },
        )

        with(this.binding) {
            list.setMotionEventSplittingEnabled(false)
            list.setHasFixedSize(true)
            // Reads back the adapter emitted above, so the list and the relay share the one
            // instance that updateBankSection later fills.
            list.adapter = adapterRelay.current()
        }
    }

    /**
     * Must run after initViews, because the input wiring reads binding and the click views inside
     * it.
     */
    private fun setupScreen() {
        bindViewModel(viewModel)

        bindViewModelInputs()

        observeNavigation()

        observeProfileState()

        // Fires the bankListRefresh input once inputs and observers are in place.
        refreshEventSubject.emit(Unit)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initViews()
        setupScreen()
        refreshEventSubject.emit(Unit)
    }

    private fun observeProfileState() = with(viewModel.profileOutputs) {
        profileCoverSubject.subscribeMain { profile ->
            updateBankSection(binding, profile)
        }

        userSubject.subscribeMain { user ->
            updateUserInfo(binding, user)
        }

        socialSubject.subscribeMain { provider ->
            updateProfileImage(binding, provider)
        }
    }

    private fun updateBankSection(binding: ScreenContentBinding, profile: GetProfileCover) = with(binding) {
        // A null bank list counts as empty: the list is hidden and the empty state is shown
        // instead.
        val shouldShowEmptyState = profile.userBanks.isNullOrEmpty()
        list.setVisibleOrGone(!shouldShowEmptyState)
        toolbar.emptyState.setVisibleOrGone(shouldShowEmptyState)
        adapterRelay.current()?.setItems(profile.userBanks)
        // The add button shows only while the bank count is below the limit. For example, a limit
        // of 3 with 2 banks shows it, 3 banks hide it, and a null limit counts as 0 and hides it.
        addBankButton.setVisibleOrGone((profile.maxBankLimit?.toInt() ?: 0) > (profile.userBanks?.size ?: 0))
    }

    private fun updateUserInfo(binding: ScreenContentBinding, user: User) = with(binding) {
        scrollView.visible()

        // Only a non-null package name updates the relay, so an earlier value is kept when a later
        // user has none.
        user.packageName?.let { packageName ->
            packageNameRelay.emit(packageName)
        }

        badge.setText(user.username)

        title.setText(
            getString(
                R.string.remaining_package_s,
                user.packageName?.capitalize(),
            ),
        )

        hint.setTextViewValue(user.name)
        footer.setTextViewValue(user.email)
        header.setTextViewValue(user.dob ?: "-")
        // A null or empty gender shows "-". Any value other than the MALE string, not only a
        // female one, shows the female label.
        message.setTextViewValue(
            when {
                user.gender.isNullOrEmpty() -> "-"

                user.gender == Gender.MALE.string -> getString(R.string.male)

                else -> getString(R.string.female)
            },
        )
    }

    private fun updateProfileImage(binding: ScreenContentBinding, provider: String) = with(binding) {
        // The provider string is matched against the Google and Facebook values; anything else
        // falls back to the app logo.
        image.setImageDrawable(
            when (provider) {
                SocialProvider.GOOGLE.string -> {
                    resourceHelper.getDrawable(R.drawable.ic_google)
                }

                SocialProvider.FACEBOOK.string -> {
                    resourceHelper.getDrawable(R.drawable.ic_facebook)
                }

                else -> {
                    resourceHelper.getDrawable(R.drawable.ic_app_logo)
                }
            },
        )
    }

    private fun bindViewModelInputs() = with(viewModel) {
        with(binding) {
            // Maps activity streams to view model inputs. Lifecycle subjects from the base
            // activity drive refreshes, click streams drive navigation requests, and the two
            // relays carry bank row selection and confirmed removal.
            bindInputs(object : ProfileViewModel.Inputs {
                override val autoDispose get() = disposeBag

                override val bankListRefresh get() = refreshEventSubject

                override val accountRefresh get() = retryEventSubject

                override val accountRefreshed get() = reloadEventSubject

                override val socialRefresh get() = resumeEventSubject

                override val refreshRequest get() = addBankButton.safeClick()

                override val bankSelected get() = deleteRelay

                override val packageInfoRequested get() = topLayout.safeClick()

                override val bankIndex get() = positionRelay

                override val usernameRequested get() = usernameLinearLayout.safeClick()

                override val userRequested get() = editProfileLayout.safeClick()
            })
        }
    }

    private fun observeNavigation() = with(viewModel.mainOutputs) {
        usernameEvents.subscribeMain {
            showToast(it)
        }

        userEvents.subscribeMain {
            val intent = Intent(packageContext, EditProfileActivity::class.java)
            // Passes the emitted value under the key OBJECT for EditProfileActivity to read.
            intent.putExtra("OBJECT", it)
            startActivity(intent)
        }

        refreshEvents.subscribeMain {
            val intent = Intent(packageContext, WithdrawActivity::class.java)
            // Tells WithdrawActivity, by the enum's name, that it was opened from the profile.
            intent.putExtra("OPEN_TYPE", OpenType.PROFILE.name)
            startActivity(intent)
        }

        // The dialog gets the latest package name held by the relay, along with the emitted data.
        packageInfoEvents.subscribeMain { data ->
            PackageTabsFragment.newInstance(
                packageNameRelay.current(),
                data,
            ).showDialog(supportFragmentManager)
        }

        bankIndexEvents.subscribeMain {
            // Asks for confirmation; only the positive button passes the emitted value into
            // deleteRelay, so cancelling sends nothing to the view model.
            supportFragmentManager.showCommonDialog(
                CommonDialogModel(
                    title = getString(R.string.remove_bank_account),
                    subTitle = getString(R.string.remove_bank_account_confirmation),
                    positiveButtonLabel = getString(R.string.remove),
                    negativeButtonLabel = getString(R.string.cancel),
                    iconId = R.drawable.ic_alert,
                    positiveCallback = {
                        deleteRelay.emit(it)
                    },
                ),
            )
        }
    }
}
