/*
 * Builds the app's Koin dependency graph from four modules. Three register singletons: app-wide
 * helpers, API clients and the error handler. The fourth registers one factory for each screen's
 * ViewModel. Every constructor argument except a ViewModel's trailing screen key comes from get(),
 * which Koin resolves by parameter type across all loaded modules at creation time, so a
 * definition that needs a type declared in another module only works when both modules are started
 * together. Singletons are built lazily on first request and then shared, while factories build a
 * new instance on every request.
 */
package app.base

import app.account.BonusCommissionViewModel
import app.account.ChangePasswordViewModel
import app.account.CustomNameViewModel
import app.account.IconSelectionViewModel
import app.account.PackageListViewModel
import app.account.ProfileViewModel
import app.account.ReferralCoverViewModel
import app.account.ReferralViewModel
import app.account.UpdateProfileViewModel
import app.account.UserListViewModel
import api.AuthApi
import api.BetApi
import api.ContentApi
import api.HomeApi
import api.ReferralApi
import api.WalletApi
import app.bank.AddBankViewModel
import app.bank.BetHistoryViewModel
import app.bank.DepositViewModel
import app.bank.DepositViewModel2
import app.bank.DepositViewModel3
import app.bank.HistoryViewModel
import app.bank.OrderHistoryViewModel
import app.bank.TelcoViewModel
import app.bank.TransferViewModel
import app.bank.WalletHomeViewModel
import app.bank.WithdrawalViewModel
import app.bet.BetOneViewModel
import app.bet.BetPlacementViewModel
import app.bet.BetTwoViewModel
import app.bet.LotteryViewModel
import app.bet.PlaceBetViewModel
import com.evneren.perdana4d.base.BaseApplication
import app.core.AffiliateLinkHandler
import app.core.AppContextHolder
import app.core.AppPreferences
import app.core.AppUtils
import app.core.AppsFlyerManager
import app.core.BluetoothPrinter
import app.core.FileDownloader
import app.core.FileStorageManager
import app.core.IntentEventBus
import app.core.LocaleManager
import app.core.MessageHandler
import app.core.ResourceHelper
import app.core.SignatureHasher
import app.home.AnnouncementsViewModel
import app.home.ClaimDailyCheckInViewModel
import app.home.DailyCheckInViewModel
import app.home.HomeViewModel
import app.home.HotRandomNumberViewModel
import app.home.PartnershipViewModel
import app.menu.viewmodel.ArticleListViewModel
import app.menu.viewmodel.BlogCategoryViewModel
import app.menu.viewmodel.ContactUsViewModel
import app.menu.viewmodel.FontSizeViewModel
import app.menu.viewmodel.LanguageViewModel
import app.menu.viewmodel.LiveChatViewModel
import app.menu.viewmodel.MainViewModel
import app.menu.viewmodel.MenuViewModel
import app.menu.viewmodel.PackageSelectViewModel
import app.menu.viewmodel.PromoViewModel
import app.menu.viewmodel.PromotionViewModel
import app.menu.viewmodel.UpdateViewModel
import network.ErrorHandler
import org.koin.android.ext.koin.androidApplication
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module
import app.register.CountryCodeViewModel
import app.register.RegisterViewModel
import app.register.SocialAuthViewModel
import app.register.SocialRegisterViewModel
import app.register.SplashViewModel
import viewmodel.SpinnerPickerViewModel
import viewmodel.SpinnerProviderViewModel
import app.util.PrefsStore

/*
 * Koin dependency injection module definitions.
 *
 * Four modules:
 * - coreModule      – Foundation singletons
 * - dataModule      – API clients
 * - serviceModule   – ErrorHandler
 * - factoryModule   – ViewModel factories (one per feature screen)
 */

/**
 * Foundation singletons.
 */
val coreModule = module { registerCoreSingletons(this) }

/**
 * Registers each helper as a single, so one instance serves the whole process. Definitions that
 * call androidContext() or androidApplication() need the Koin start-up to have been given an
 * Android context, or Koin throws when that definition is first resolved.
 */
private fun registerCoreSingletons(module: org.koin.core.module.Module) {
    // Exposes the running Application under the BaseApplication type; the cast throws
    // ClassCastException on first resolution if the Application is any other class.
    module.single { androidApplication() as BaseApplication }

    module.single { PrefsStore(androidContext()) }

    // The argument is resolved when AppPreferences is first requested, not when it is registered,
    // so the order of definitions inside this module does not matter.
    module.single { AppPreferences(get()) }

    module.single { SignatureHasher() }

    module.single { ResourceHelper(androidContext()) }

    module.single { AppUtils(androidContext()) }

    module.single { LocaleManager(get()) }

    // Mixes androidContext() with a get() argument. If no definition exists for that parameter's
    // type, the failure only shows up when this single is first requested.
    module.single { AppsFlyerManager(androidContext(), get()) }

    module.single { FileDownloader(get()) }

    module.single { FileStorageManager(get()) }

    module.single { AffiliateLinkHandler(get()) }

    // As a single, every class that injects this type receives the same instance and shares any
    // state it keeps.
    module.single { IntentEventBus() }

    module.single { AppContextHolder(androidContext()) }

    module.single { BluetoothPrinter() }

    module.single { MessageHandler() }
}

/**
 * Data layer — API clients.
 */
val dataModule = module { registerDataSingletons(this) }

/**
 * These clients take no constructor arguments here, so each is created with its own defaults on
 * first request and then reused for the rest of the process.
 */
private fun registerDataSingletons(module: org.koin.core.module.Module) {
    module.single { AuthApi() }

    module.single { HomeApi() }

    module.single { ReferralApi() }

    module.single { ContentApi() }

    module.single { WalletApi() }

    module.single { BetApi() }
}

/**
 * Service layer.
 */
val serviceModule = module { registerServiceSingletons(this) }

private fun registerServiceSingletons(module: org.koin.core.module.Module) {
    // Besides the context, both get() arguments are resolved by type over all loaded modules, so
    // this module cannot resolve ErrorHandler alone if those types are defined in coreModule or
    // dataModule.
    module.single { ErrorHandler(androidContext(), get(), get()) }
}

/**
 * ViewModel factories — one per feature screen.
 * Dependencies are resolved via [get]; each ViewModel also receives a fixed screen key string.
 */
val factoryModule = module { registerFactories(this) }

/**
 * Uses factory rather than single, so each injection or ViewModel lookup creates a new object. The
 * final string is the only argument not taken from the graph.
 */
private fun registerFactories(module: org.koin.core.module.Module) {
    // ── Spinner Picker ────────────────────────────────────────────
    module.factory { SpinnerPickerViewModel(get(), get(), "spinner_picker") }
    // Each get() infers its type from the constructor parameter at the same position. Adding,
    // removing or retyping a constructor parameter therefore needs a matching change here, or the
    // call no longer compiles.
    module.factory { SplashViewModel(get(), get(), get(), get(), get(), "splash_screen") }
    module.factory { CountryCodeViewModel(get(), get(), get(), get(), "reset_password") }
    module.factory { SocialAuthViewModel(get(), get(), get(), get(), get(), "login") }
    module.factory { RegisterViewModel(get(), get(), get(), get(), get(), get(), "register") }
    module.factory { SocialRegisterViewModel(get(), get(), get(), get(), get(), get(), "social_register_currency_selection") }

    // ── Main / Menu ───────────────────────────────────────────────
    module.factory { MainViewModel(get(), get(), get(), get(), get(), get(), "main") }
    module.factory { LanguageViewModel(get(), get(), "change_language") }
    module.factory { ContactUsViewModel(get(), get(), "contact_us") }
    module.factory { PromotionViewModel(get(), get(), "promotion") }
    module.factory { BlogCategoryViewModel(get(), get(), get(), "blog_activity") }
    module.factory { ArticleListViewModel(get(), get(), "blog_fragment") }
    module.factory { UpdateViewModel(get(), get(), get(), get(), "app_update") }
    module.factory { MenuViewModel(get(), get(), get(), get(), "setting") }
    module.factory { PackageSelectViewModel(get(), get(), get(), get(), get(), "package_selection") }
    module.factory { LiveChatViewModel(get(), get(), get(), "live_chat") }
    module.factory { FontSizeViewModel(get(), get(), "change_display_font_size") }
    module.factory { PromoViewModel(get(), "maintenance") }

    // ── Home ─────────────────────────────────────────────────────
    module.factory { HomeViewModel(get(), get(), get(), get(), "home") }
    module.factory { DailyCheckInViewModel(get(), get(), get(), "daily_check_in") }
    module.factory { AnnouncementsViewModel(get(), get(), "home_announcement") }
    module.factory { HotRandomNumberViewModel(get(), get(), get(), "random_dice") }
    module.factory { ClaimDailyCheckInViewModel(get(), get(), get(), "web_view_browser_bottom_dialog") }
    module.factory { LotteryViewModel(get(), "lottery_data") }
    module.factory { PartnershipViewModel(get(), "home_partnership") }

    // ── Bet ──────────────────────────────────────────────────────
    module.factory { BetOneViewModel(get(), get(), get(), get(), get(), "bet_one") }
    module.factory { SpinnerProviderViewModel(get(), get(), "spinner_provider_picker") }
    module.factory { BetTwoViewModel(get(), get(), get(), get(), get(), get(), "bet_two") }
    module.factory { BetPlacementViewModel(get(), get(), get(), get(), get(), "bet_three") }
    module.factory { PlaceBetViewModel(get(), get(), get(), get(), get(), "bet_one_confirmation") }

    // ── Account ──────────────────────────────────────────────────
    module.factory { ChangePasswordViewModel(get(), get(), get(), "change_password") }
    module.factory { IconSelectionViewModel(get(), get(), "custom_app_name_and_logo") }
    module.factory { UpdateProfileViewModel(get(), get(), get(), get(), "edit_profile") }
    module.factory { ReferralCoverViewModel(get(), get(), "my_referral_fragment") }
    module.factory { UserListViewModel(get(), get(), get(), "my_referral_user_fragment") }
    module.factory { ReferralViewModel(get(), get(), "referral_user_detail") }
    // Passes the same "edit_profile" key as UpdateProfileViewModel, so the key alone does not tell
    // these two ViewModels apart.
    module.factory { ProfileViewModel(get(), get(), get(), get(), get(), get(), "edit_profile") }
    module.factory { BonusCommissionViewModel(get(), get(), "bonus_commission_fragment") }
    module.factory { PackageListViewModel(get(), "package_rank") }
    module.factory { CustomNameViewModel(get(), get(), get(), get(), "rename_username") }

    // ── Bank ─────────────────────────────────────────────────────
    module.factory { DepositViewModel2(get(), get(), get(), get(), "deposit") }
    module.factory { OrderHistoryViewModel(get(), get(), get(), "history") }
    module.factory { BetHistoryViewModel(get(), get(), get(), get(), get(), "order_detail") }
    module.factory { TransferViewModel(get(), get(), get(), get(), "transfer") }
    module.factory { WithdrawalViewModel(get(), get(), get(), get(), get(), get(), "withdraw") }
    module.factory { AddBankViewModel(get(), get(), get(), get(), "add_bank") }
    module.factory { DepositViewModel3(get(), get(), get(), get(), get(), get(), "bank_transfer") }
    module.factory { HistoryViewModel(get(), get(), get(), get(), get(), "history_fragment") }
    // DepositViewModel, DepositViewModel2 and DepositViewModel3 are separate types with separate
    // keys (payment_gateway, deposit, bank_transfer). A screen receives only the type it asks for.
    module.factory { DepositViewModel(get(), get(), get(), "payment_gateway") }
    module.factory { TelcoViewModel(get(), get(), get(), "telco_gateway") }
    // The ViewModel itself is rebuilt on each request, but whatever singletons it receives through
    // get() are the same objects other screens hold, so state kept in them carries across screens.
    module.factory { WalletHomeViewModel(get(), get(), get(), get(), get(), "wallet") }
}
