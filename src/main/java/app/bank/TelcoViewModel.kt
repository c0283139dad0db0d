/*
 * Holds reactive state for a telco top-up screen. It keeps state subjects for the amount and its
 * validation, deposit master data, the chosen telco gateway, a reference, a list of voucher
 * strings and a quantity, plus one event subject for web view models. The screen tag comes from
 * the constructor argument.
 */
package app.bank

import android.app.Application
import api.WalletApi
import app.base.BaseViewModel
import app.core.SignatureHasher
import app.util.StateFactory
import com.evneren.perdana4d.base.BaseWebViewModel
import com.evneren.perdana4d.server.response.DepositMasterDataCover
import com.evneren.perdana4d.server.response.TelcoGateway
import com.evneren.perdana4d.util.ValidateModel

class TelcoViewModel(
    application: Application,
    private val repository: WalletApi,
    private val signatureManager: SignatureHasher,
    private val screenName: String,
) : BaseViewModel(application) {
    /**
     * Returns the constructor-supplied screenName, so each instance can report a different tag.
     */
    override val screenTag: String get() = screenName
    private val amountSubject = StateFactory.createStateSubject<String>()
    private val amountValidationSubject = StateFactory.createStateSubject<ValidateModel>()
    private val masterDataSubject = StateFactory.createStateSubject<DepositMasterDataCover>()
    private val telcoGatewaySubject = StateFactory.createStateSubject<TelcoGateway>()
    private val referenceSubject = StateFactory.createStateSubject<String>()
    /**
     * Holds voucher entries as a mutable ArrayList of strings, alongside the Int quantity below.
     */
    private val voucherListSubject = StateFactory.createStateSubject<ArrayList<String>>()
    private val quantitySubject = StateFactory.createStateSubject<Int>()
    /**
     * Built with the event factory rather than the state factory used for the fields above.
     */
    private val webViewSubject = StateFactory.createEventSubject<BaseWebViewModel>()
}
