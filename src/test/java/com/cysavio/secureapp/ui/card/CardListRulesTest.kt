package com.cysavio.secureapp.ui.card

import com.cysavio.secureapp.data.source.local.db.ContainerDatabase
import com.cysavio.secureapp.ui.card.list.CardListPresenter
import com.cysavio.secureapp.ui.start.StartScreens.offMain
import com.cysavio.secureapp.ui.start.StartScreens.provided
import com.cysavio.secureapp.ui.start.StartScreens.settle
import java.lang.reflect.Proxy
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import unnamed.Card
import unnamed.CardsInteractor
import unnamed.ComponentRegistry
import unnamed.SettingsView2

/**
 * The card tab's search over every kind of item (global search on): once all of the last query's
 * searches are back and none found anything, the list says so.
 */
@RunWith(RobolectricTestRunner::class)
class CardListRulesTest {

    /**
     * The graph's card list presenter over an empty vault, searching cards, sections and items,
     * attached to a view that records each not-found state it is given.
     */
    private fun searchingPresenter(notFound: MutableList<Boolean>): CardListPresenter {
        offMain { ContainerDatabase.getInstance(RuntimeEnvironment.getApplication()).clearAllTables() }
        offMain { ComponentRegistry.getAppComponent().lockManager().isLocked() }
        val view = Proxy.newProxyInstance(SettingsView2::class.java.classLoader, arrayOf(SettingsView2::class.java)) { proxy, method, args ->
            when (method.name) {
                "hashCode" -> System.identityHashCode(proxy)
                "equals" -> proxy === args[0]
                "toString" -> "card list"
                else -> {
                    if (method.name == "setListRefreshing") notFound += args[0] as Boolean
                    null
                }
            }
        } as SettingsView2
        val presenter = ComponentRegistry.cardComponent.cardListPresenter()
        presenter.attachView(view)
        presenter.setCardsEnabled(true)
        presenter.setSectionsEnabled(true)
        presenter.setItemsEnabled(true)
        return presenter
    }

    @Test
    fun aQueryTypedOnThatFindsNothingShowsNotFound() {
        val notFound = mutableListOf<Boolean>()
        val presenter = searchingPresenter(notFound)
        settle()

        notFound.clear()
        // typed on: the next letter comes before the first letter's searches are back
        presenter.setSearchQuery("z")
        presenter.setSearchQuery("zz")
        settle { notFound.isNotEmpty() }
        assertEquals(listOf(true), notFound)
    }

    @Test
    fun aClearedQueryIsJudgedOnceTheCardsAreBack() {
        val notFound = mutableListOf<Boolean>()
        val presenter = searchingPresenter(notFound)
        fun search(query: String): List<Boolean> {
            settle()
            notFound.clear()
            presenter.setSearchQuery(query)
            settle { notFound.isNotEmpty() }
            return notFound.toList()
        }

        // an empty vault: typed on and cleared again, nothing is there either way
        assertEquals(listOf(true), search("z"))
        assertEquals(listOf(true), search(""))
        // with a card stored, clearing the query lists it again: nothing says not found
        offMain { provided<CardsInteractor>("cardInteractorProvider").createCard(Card("", "Travel")).blockingAwait() }
        assertEquals(listOf(true), search("z"))
        assertEquals(emptyList<Boolean>(), search(""))
    }
}
