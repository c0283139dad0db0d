/*
 * Feeds LanguageViewModel master data with four languages and checks what it offers and what a
 * pick stores. Only en and zh must be offered, in that order. A selection is an index into the
 * offered list, and each pick emits saved once.
 */
package com.evneren.perdana4d.menu

import android.app.Application
import app.core.AppPreferences
import app.menu.viewmodel.LanguageViewModel
import app.util.PrefsStore
import com.evneren.perdana4d.RobolectricTestBase
import com.evneren.perdana4d.startedLifecycle
import com.evneren.perdana4d.server.response.Language
import com.evneren.perdana4d.server.response.MasterDataCover
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.subjects.PublishSubject
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.RuntimeEnvironment

class LanguageViewModelTest : RobolectricTestBase() {

    private val app: Application = RuntimeEnvironment.getApplication()

    @Test
    fun offersTheSupportedLanguagesAndKeepsThePickedOne() {
        val prefs = AppPreferences(PrefsStore(app))
        // Four languages go in, but the offer checked below keeps only en and zh.
        prefs.masterDataCover = MasterDataCover(
            language = arrayListOf(Language("en", "English"), Language("id", "Bahasa"), Language("zh", "中文"), Language("ta", "Tamil"))
        )
        val load = PublishSubject.create<Unit>()
        val pick = PublishSubject.create<Int>()
        val vm = LanguageViewModel(app, prefs, "change_language")
        vm.bindInputs(object : LanguageViewModel.LanguageInput {
            override val loadClicks: Observable<Unit> = load
            override val languageSelections: Observable<Int> = pick
            override val session = startedLifecycle()
        })
        var offered: List<String?> = emptyList()
        var saved = 0
        // Keeps the ids of the latest offered list, while saved counts emissions.
        vm.languagesOutput.languages.subscribe { list -> offered = list.map { it.id } }
        vm.savedOutput.saved.subscribe { saved++ }

        load.onNext(Unit)
        idleMainUntil { offered.isNotEmpty() }
        assertEquals(listOf("en", "zh"), offered)

        // Index 1 of [en, zh] is zh.
        pick.onNext(1)
        idleMainUntil { saved == 1 }
        assertEquals("zh", prefs.language)

        // A position outside the offered list falls back to English.
        pick.onNext(5)
        idleMainUntil { saved == 2 }
        assertEquals("en", prefs.language)
    }
}
