/*
 * Holds reactive state for a deposit screen: state subjects for the amount, deposit master data,
 * the chosen payment gateway, a reference string and a validation result, plus one event subject
 * for web view models. The screen tag is whatever name the caller passes in.
 */
package app.bank

import android.app.Application
import api.WalletApi
import app.base.BaseViewModel
import app.core.SignatureHasher
import app.util.StateFactory
import com.evneren.perdana4d.base.BaseWebViewModel
import com.evneren.perdana4d.server.response.DepositMasterDataCover
import com.evneren.perdana4d.server.response.PaymentGateway
import com.evneren.perdana4d.util.ValidateModel

class DepositViewModel(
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
    private val masterDataSubject = StateFactory.createStateSubject<DepositMasterDataCover>()
    private val gatewaySubject = StateFactory.createStateSubject<PaymentGateway>()
    private val referenceSubject = StateFactory.createStateSubject<String>()
    private val validationSubject = StateFactory.createStateSubject<ValidateModel>()
    /**
     * Built with the event factory rather than the state factory used for the fields above.
     */
    private val webViewSubject = StateFactory.createEventSubject<BaseWebViewModel>()
}
