/*
 * Holds the reactive state of a deposit screen: master data, banks and their names, the picked
 * bank and product with their indices, the amount, account fields, loading and enabled flags, two
 * error streams and three events. The injected collaborators are only stored, and no member here
 * reads or writes these subjects.
 */
package app.bank

import android.app.Application
import api.WalletApi
import app.base.BaseViewModel
import app.core.AppPreferences
import app.core.AppsFlyerManager
import app.core.IntentEventBus
import app.core.SignatureHasher
import app.util.StateFactory
import com.evneren.perdana4d.server.response.Bank
import com.evneren.perdana4d.server.response.DepositMasterDataCover
import com.evneren.perdana4d.server.response.Product
import com.evneren.perdana4d.util.ValidateModel

class DepositViewModel3(
    application: Application,
    private val repository: WalletApi,
    private val sessionManager: AppPreferences,
    private val signatureManager: SignatureHasher,
    private val appsFlyerManager: AppsFlyerManager,
    private val signalManager: IntentEventBus,
    private val screenName: String
) : BaseViewModel(application) {

    override val screenTag: String get() = screenName

    //region Data/state
    private val depositMasterData = StateFactory.stateSubject<DepositMasterDataCover>()
    /**
     * bankNames is a separate list from banks, so the two must be updated together to keep
     * positions aligned.
     */
    private val banks = StateFactory.stateSubject<ArrayList<Bank>>()
    private val bankNames = StateFactory.stateSubject<ArrayList<String>>()
    private val selectedBank = StateFactory.stateSubject<Bank>()
    private val accountNumber = StateFactory.stateSubject<String>()
    private val holderName = StateFactory.stateSubject<String>()

    /**
     * selectedBankIndex and productIndex are positions that sit beside the selected objects they
     * refer to.
     */
    private val selectedBankIndex = StateFactory.stateSubject<Int>()
    private val selectedProduct = StateFactory.stateSubject<Product>()
    private val depositAmount = StateFactory.stateSubject<String>()
    private val productIndex = StateFactory.stateSubject<Int>()

    /**
     * Both flags start false and are declared var, so the subject objects themselves can be
     * replaced.
     */
    private var isLoading = StateFactory.stateSubject(false)
    private var isEnabled = StateFactory.stateSubject(false)

    //endregion

    //region Errors
    private val amountError = StateFactory.stateSubject<ValidateModel>()
    /**
     * Only the amount and the account number carry validation errors.
     */
    private val accountNoError = StateFactory.stateSubject<ValidateModel>()

    //endregion

    //region Events
    private val submitEvent = StateFactory.eventSubject<Unit>()
    /**
     * clearEvent and amountChangeEvent are event subjects, unlike the state subjects above.
     */
    private val clearEvent = StateFactory.eventSubject<Unit>()
    private val amountChangeEvent = StateFactory.eventSubject<String>()
}
