/*
 * A bottom sheet that shows a UserList passed in its arguments and routes its two buttons through
 * ReferralViewModel. onCreate reads the list into a state subject. onViewCreated then binds the
 * buttons and that subject as inputs and subscribes to outputs. userIdEvents opens
 * TransferConfirmDialog with the emitted username. referralUserIdEvents closes the sheet and
 * starts TransferActivity with the id, and dismissEvents just closes it. Each list emission fills
 * three text views.
 */
package app.fragments

import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.account.ReferralViewModel
import app.binding.TextButtonPairBinding
import app.util.clicks
import app.util.createStateSubject
import app.util.show
import app.util.toActivity
import com.evneren.perdana4d.R
import com.evneren.perdana4d.base.BaseBottomSheetFragment
import com.evneren.perdana4d.module.wallet.view.activity.TransferActivity
import com.evneren.perdana4d.server.response.UserList
import org.koin.androidx.viewmodel.ext.android.viewModel

class WalletFragment : BaseBottomSheetFragment<TextButtonPairBinding>() {

    companion object {
        /**
         * The list is stored under "OBJECT", the key onCreate reads.
         */
        fun newInstance(userList: UserList) =
            WalletFragment().apply {
                arguments = Bundle().apply {
                    putParcelable("OBJECT", userList)
                }
            }
    }


    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): TextButtonPairBinding = TextButtonPairBinding.inflate(inflater)


    private val viewModel: ReferralViewModel by viewModel()
    /**
     * Seeded in onCreate and passed to the view model as its userList input.
     */
    private val userListSubject = createStateSubject<UserList>()


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.AppBottomSheetDialogTheme)
        arguments?.let { args ->
            // The typed getParcelable overload exists only from API 33 on
            val userList = if (Build.VERSION.SDK_INT >= 33) {
                args.getParcelable("OBJECT", UserList::class.java)
            } else {
                // Below API 33 the untyped result is cast; a value of another type becomes null.
                args.getParcelable<Parcelable>("OBJECT") as? UserList
            }
            // Emits only when a list was found, so a missing or mistyped argument leaves the
            // subject empty.
            userList?.let(userListSubject::onNext)
        }
    }


    /**
     * Called from onViewCreated since each step needs binding.
     */
    private fun setupView() {
        observeViewModel(viewModel)
        bindButtons()
        observeUserList()
        observeEvents()
    }

    private fun bindButtons() {
        val b = binding
        viewModel.bindInputs(
            object : ReferralViewModel.Inputs {
                override val autoDispose get() = disposeBag
                // The rename button drives userIdRequested; the transfer button drives
                // referralUserIdRequested.
                override val userIdRequested get() = b.renameButton.clicks()
                override val referralUserIdRequested get() = b.transferButton.clicks()
                override val ignoreUnit get() = retrySubject
                override val userList get() = this@WalletFragment.userListSubject
            }
        )
    }


    private fun observeEvents() {
        viewModel.outputs.apply {
            // The dialog is shown in childFragmentManager, so it belongs to this sheet rather than
            // the activity.
            userIdEvents.subscribeTo { username ->
                TransferConfirmDialog.newInstance(username)
                     .show(childFragmentManager)
            }

            referralUserIdEvents.subscribeTo { id ->
                dismiss()
                toActivity(TransferActivity::class) {
                    putExtra("STRING", id)
                }
            }

            dismissEvents.subscribeTo { dismiss() }
        }
    }


    private fun observeUserList() = with(viewModel.listOutputs) {
        val b = binding
        // Every emission overwrites all three fields: textView3 gets the username, textView1 the
        // last deposit date and textView2 the turnover.
        userListEvents.subscribeTo {
            with(b) {
                textView3.text = it.totalTurnoverUsername
                textView1.text = it.lastDepositDate
                textView2.text = it.totalTurnover
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupView()
    }
}
