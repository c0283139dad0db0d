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
import enums.AdapterType
import enums.Gender
import enums.OpenType
import enums.SocialProvider
import app.fragments.PackageTabsFragment
import kotlin.text.q
import subject.StateSubject
import util.createEventSubject
import util.createStateSubject
import util.safeClick
import util.setVisibleOrGone
import util.showCommonDialog
import util.showDialog
import util.visible
import app.account.ProfileViewModel

class ProfileActivity : BaseActivity() {

    private lateinit var binding: ScreenContentBinding

    /**
     * Lazy without locking, so the first access must come from a single thread. It is first
     * resolved in setupScreen, through the loader below.
     */
    private val viewModel: ProfileViewModel by lazy(
        LazyThreadSafetyMode.NONE,
        ProfileViewModelLoader(this, null, null, null),
    )
    private val packageNameRelay: StateSubject<String> = createStateSubject()
    private val positionRelay: StateSubject<Int> = createStateSubject()
    private val adapterRelay = createStateSubject<UserBankAdapter>()
    private val deleteRelay = createEventSubject<Int>()
    override val showBackButton: Boolean
        get() = true
    override val toolbarTitle: String
        get() = getString(R.string.profile)

    private fun initViews() {
        val binding = ScreenContentBinding.inflate(layoutInflater)

        setContentView(binding)
        // Set the field before anything else runs. The observers and inputs wired in setupScreen
        // read this.binding, so initViews must run before setupScreen.
        this.binding = binding

        // A row click sends its position into positionRelay, which the view model receives as
        // bankItemClick.
        adapterRelay.emit(
            UserBankAdapter(AdapterType.PROFILE) {
                positionRelay.emit(it)
            },
        )

        with(this.binding) {
            list.setMotionEventSplittingEnabled(false)
            list.setHasFixedSize(true)
            // Reads the adapter just emitted above, so the emit must stay before this line.
            list.adapter = adapterRelay.current()
        }
    }

    private fun setupScreen() {
        // Order matters: inputs and outputs are wired before the refresh emit, so the first load
        // reaches the view model and its results are observed.
        setupViewModel(viewModel)

        bindViewModelInputs()

        observeNavigation()

        observeProfileState()

        refreshEvent().emit(Unit)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initViews()
        setupScreen()
        refreshEvent().emit(Unit)
    }

    private fun observeProfileState() = with(viewModel.getProfileOutputs()) {
        observe(bankDeposit) { profile ->
            updateBankSection(binding, profile)
        }

        observe(user) { user ->
            updateUserInfo(binding, user)
        }

        observe(profileImage) { provider ->
            updateProfileImage(binding, provider)
        }
    }

    private fun updateBankSection(binding: ScreenContentBinding, profile: GetProfileCover) = with(binding) {
        // A null or empty bank list hides the list and shows the empty state instead.
        val shouldShowEmptyState = profile.userBanks.isNullOrEmpty()
        list.setVisibleOrGone(!shouldShowEmptyState)
        toolbar.emptyState.setVisibleOrGone(shouldShowEmptyState)
        adapterRelay.current()?.setItems(profile.userBanks)
        // The add button shows only while the bank count is below the limit. A null limit counts
        // as 0, which hides it. Example: limit 3 with 2 banks shows it; with 3 banks it is hidden.
        addBankButton.setVisibleOrGone((profile.maxBankLimit?.toInt() ?: 0) > (profile.userBanks?.size ?: 0))
    }

    private fun updateUserInfo(binding: ScreenContentBinding, user: User) = with(binding) {
        scrollView.visible()

        // Only a non-null package name is emitted. openPackageInfo reads
        // packageNameRelay.current(), which stays unset until such a user arrives.
        user.packageName?.let { packageName ->
            packageNameRelay.emit(packageName)
        }

        badge.setText(user.username)

        title.setText(
            getString(
                R.string.remaining_package_s,
                user.packageName?.q(),
            ),
        )

        hint.setTextViewValue(user.name)
        footer.setTextViewValue(user.email)
        header.setTextViewValue(user.dob ?: "-")
        message.setTextViewValue(
            when {
                user.gender.isNullOrEmpty() -> "-"

                // Any non-empty gender other than the male value is shown as female.
                user.gender == Gender.MALE.string -> getString(R.string.male)

                else -> getString(R.string.female)
            },
        )
    }

    private fun updateProfileImage(binding: ScreenContentBinding, provider: String) = with(binding) {
        image.setImageDrawable(
            when (provider) {
                SocialProvider.GOOGLE.string -> {
                    resourceManager().drawable(R.drawable.ic_google)
                }

                SocialProvider.FACEBOOK.string -> {
                    resourceManager().drawable(R.drawable.ic_facebook)
                }

                else -> {
                    resourceManager().drawable(R.drawable.ic_app_logo)
                }
            },
        )
    }

    private fun bindViewModelInputs() = with(viewModel) {
        with(binding) {
            setupInput(object : ProfileViewModel.Input {
                override fun autoDispose() = autoDisposeProvider()

                override fun refresh() = refreshEvent()

                override fun retry() = retryEvent()

                override fun swipeRefresh() = swipeRefreshEvent()

                override fun resume() = resumeEvent()

                override fun addBankClick() = addBankButton.safeClick()

                override fun deleteBankConfirm() = deleteRelay

                override fun topLayoutClick() = topLayout.safeClick()

                override fun bankItemClick() = positionRelay

                override fun usernameClick() = usernameLinearLayout.safeClick()

                override fun editProfileClick() = editProfileLayout.safeClick()
            })
        }
    }

    private fun observeNavigation() = with(viewModel.getMainOutputs()) {
        observe(messageEvent) {
            showMessage("", it)
        }

        observe(openEditProfile) {
            val intent = Intent(activityContext(), EditProfileActivity::class.java)
            intent.putExtra("OBJECT", it)
            startActivity(intent)
        }

        observe(openWithdraw) {
            val intent = Intent(activityContext(), WithdrawActivity::class.java)
            intent.putExtra("OPEN_TYPE", OpenType.PROFILE.name)
            startActivity(intent)
        }

        observe(openPackageInfo) { data ->
            PackageTabsFragment.newInstance(
                packageNameRelay.current(),
                data,
            ).showDialog(supportFragmentManager)
        }

        // The confirm callback forwards the value from openDeleteDialog into deleteRelay, the
        // deleteBankConfirm input. Cancel emits nothing, so nothing is deleted.
        observe(openDeleteDialog) {
            supportFragmentManager.showCommonDialog(
                CommonDialogModel(
                    title = getString(R.string.remove_bank_account),
                    message = getString(R.string.remove_bank_account_confirmation),
                    positiveString = getString(R.string.remove),
                    negativeString = getString(R.string.cancel),
                    iconResId = R.drawable.ic_alert,
                    positiveCallback = {
                        deleteRelay.emit(it)
                    },
                ),
            )
        }
    }
}
