package com.cysavio.secureapp.ui.card

import com.cysavio.secureapp.data.source.local.db.ContainerDatabase
import com.cysavio.secureapp.ui.start.StartScreens.offMain
import com.cysavio.secureapp.ui.start.StartScreens.settle
import java.lang.reflect.Proxy
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import unnamed.ComponentRegistry
import unnamed.SettingsView2

/**
 * The card tab's search over every kind of item (global search on): once all of the last query's
 * searches are back and none found anything, the list says so.
 */
@RunWith(RobolectricTestRunner::class)
class CardListRulesTest {

    @Test
    fun aQueryTypedOnThatFindsNothingShowsNotFound() {
        offMain { ContainerDatabase.getInstance(RuntimeEnvironment.getApplication()).clearAllTables() }
        offMain { ComponentRegistry.getAppComponent().lockManager().isLocked() }
        val notFound = mutableListOf<Boolean>()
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
        settle()

        notFound.clear()
        // typed on: the next letter comes before the first letter's searches are back
        presenter.setSearchQuery("z")
        presenter.setSearchQuery("zz")
        settle { notFound.isNotEmpty() }
        assertEquals(listOf(true), notFound)
    }
}
