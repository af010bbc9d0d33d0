package com.cysavio.securex.ui.memory

import android.view.View
import android.widget.TextView
import com.cysavio.secureapp.data.source.local.db.ContainerDatabase
import com.cysavio.secureapp.ui.start.StartScreens.offMain
import com.cysavio.secureapp.ui.start.StartScreens.settle
import com.cysavio.secureapp.ui.start.StartScreens.unlockToMain
import com.cysavio.secureapp.ui.start.StartScreens.drawer
import com.cysavio.securex.passwordmanager.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import unnamed.Card
import unnamed.ComponentRegistry
import unnamed.PasswordModel

/**
 * The storage statistics screen over a vault holding two logins and a bank card: each kind's
 * size and share, opened from the main screen's drawer after the PIN pad.
 */
@RunWith(RobolectricTestRunner::class)
class MemoryScreenTest {

    private val context = RuntimeEnvironment.getApplication()

    @Before
    fun emptyTheVault() {
        offMain { ContainerDatabase.getInstance(context).clearAllTables() }
    }

    @Test
    fun theStatisticsShowTheStoredItemsSizesAndShares() {
        val vault = ComponentRegistry.getAutofillComponent().getAutofillRepository()
        val passwords = offMain {
            vault.savePassword(PasswordModel("", "Mail").apply { login = "ann"; password = "one" }).blockingAwait()
            vault.savePassword(PasswordModel("", "Bank").apply { login = "bob"; password = "two" }).blockingAwait()
            vault.saveCard(Card("", "Visa").apply { number = "4111111111111111" }).blockingAwait()
            vault.getPasswords(null).blockingGet()
        }
        val main = unlockToMain()
        val screen = drawer<MemoryActivity>(main, 2)
        settle { screen.findViewById<View>(R.id.progress_bar).visibility == View.GONE }
        assertEquals(View.GONE, screen.findViewById<View>(R.id.progress_bar).visibility)
        // each kind shows "<bytes> b/<share>%": the logins take the size of their text form, the
        // shares of the two kinds add up to the whole
        val passwordBytes = passwords.toString().toByteArray().size
        val shown = listOf(R.id.password_percent, R.id.cards_percantage).map {
            val (size, share) = screen.findViewById<TextView>(it).text.toString().removeSuffix("%").split(" b/")
            size.toInt() to share.replace(',', '.').toFloat()
        }
        assertEquals(passwordBytes, shown[0].first)
        assertTrue(shown[1].first > 0)
        // the card is sized by what it holds (its id, title and number at least)
        val card = offMain { vault.getCards().blockingGet().single() }
        assertTrue(shown[1].first > (card.id + card.title + card.number).length)
        val total = (shown[0].first + shown[1].first).toFloat()
        assertEquals(shown[0].first / total * 100, shown[0].second, 0.01f)
        assertEquals(100f, shown[0].second + shown[1].second, 0.01f)
        assertEquals("0 b/0%", screen.findViewById<TextView>(R.id.notes_percent).text.toString())
    }
}
