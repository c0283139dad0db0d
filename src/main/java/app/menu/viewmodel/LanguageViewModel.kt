/*
 * Backs a language picker. A load signal reads the language list from the stored master data,
 * filters out three language ids and publishes the rest as a retained list. A selection carries a
 * position in that list; the matching id is written to preferences, and then a one-shot saved
 * signal fires.
 */
package app.menu.viewmodel

import io.reactivex.rxjava3.core.Observable as h_2
import android.app.Application
import app.base.BaseViewModel
import app.constants.LanguageCode
import app.core.AppPreferences
import app.util.LifecycleAutoDispose
import app.util.StateFactory
import com.evneren.perdana4d.server.response.Language
import io.reactivex.rxjava3.subjects.BehaviorSubject
import io.reactivex.rxjava3.subjects.PublishSubject

class LanguageViewModel(
    application: Application,
    private val sessionManager: AppPreferences,
    private val screenName: String,
) : BaseViewModel(application) {
    override val screenTag: String = screenName

    private val languages = StateFactory.stateSubject<ArrayList<Language>>()
    private val languageSaved = StateFactory.eventSubject<Unit>()

    val languagesOutput = object : LanguagesOutput {
        override val languages: BehaviorSubject<ArrayList<Language>> = this@LanguageViewModel.languages
    }

    val savedOutput = object : LanguageSavedOutput {
        override val saved: PublishSubject<Unit> = this@LanguageViewModel.languageSaved
    }

    fun bindInputs(input: LanguageInput) {
        this.disposeBag.onNext(input.session)
        this.subscribeObserveMain(input.loadClicks) { unit ->
            this.loadLanguages(unit)
        }

        this.subscribeObserveMain(input.languageSelections) { index ->
            this.onLanguageSelected(index)
        }
    }

    private fun loadLanguages(unit: Unit) {
        // If masterDataCover or its language list is null, nothing is emitted and any earlier list
        // stays current.
        val languageList = this.sessionManager.masterDataCover?.language
        languageList?.let { list ->
            // Indonesian, Nepali and Tamil are not offered for selection
            val filteredList = list.filterNot { language ->
                language?.id == LanguageCode.LANGUAGE_INDONESIA.code ||
                    language?.id == LanguageCode.LANGUAGE_NEPALI.code ||
                    language?.id == LanguageCode.LANGUAGE_TAMIL.code
            }
            this.languages.onNext(ArrayList(filteredList))
        }
    }

    private fun onLanguageSelected(index: Int) {
        // A position outside the list, a call before any load, or an entry with a null id all fall
        // back to the English code.
        val selected = this.languages.value?.getOrNull(index.toInt())?.id ?: LanguageCode.LANGUAGE_ENGLISH.code
        // The preference is written before saved fires, so subscribers to saved already see the
        // new language.
        this.sessionManager.language = selected
        this.languageSaved.onNext(Unit)
    }

    interface LanguageInput {
        val loadClicks: h_2<Unit>
        val languageSelections: h_2<Int>
        val session: LifecycleAutoDispose
    }

    interface LanguagesOutput {
        val languages: h_2<ArrayList<Language>>
    }

    interface LanguageSavedOutput {
        val saved: h_2<Unit>
    }
}
