/*
 * Parses the forms built by AutofillForms with StructureParser, then checks two results of
 * AutofillResponseBuilder: the category it picks from the parsed entries, and the field values it
 * puts in a card dataset. The tests run under Robolectric with the plain Application class in
 * place of the app's own.
 */
package com.cysavio.securex.infrastructure.services.autofill

import android.app.Application
import android.view.View
import android.view.autofill.AutofillValue
import com.cysavio.secureapp.data.util.DateTimeConverter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.threeten.bp.LocalDateTime
import unnamed.AutofillCategory
import unnamed.AutofillResponseBuilder
import unnamed.Card
import unnamed.StructureParser

/**
 * The autofill rules: which kind of form a structure is, and the datasets built for it.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AutofillRulesTest {

    /**
     * Only buildCardResponse uses this context.
     */
    private val context = RuntimeEnvironment.getApplication()

    @Test
    fun aFormIsALoginACardOrUnknownByItsFields() {
        val login = StructureParser.parse(AutofillForms.structureOf(AutofillForms.loginForm()))
        // The entries keep the form's field order, so the username hint comes before the password
        // hint.
        assertEquals(listOf(View.AUTOFILL_HINT_USERNAME, View.AUTOFILL_HINT_PASSWORD), login.entries.map { it.hint })
        assertEquals(AutofillCategory.PASSWORD, AutofillResponseBuilder.detectCategory(login.entries))
        val card = StructureParser.parse(AutofillForms.structureOf(AutofillForms.cardForm()))
        assertEquals(AutofillCategory.CARD, AutofillResponseBuilder.detectCategory(card.entries))
        val plain = StructureParser.parse(AutofillForms.structureOf(AutofillForms.plainForm()))
        // A form with no hinted fields gives an empty entry list, and detectCategory classifies
        // that list as UNKNOWN.
        assertTrue(plain.entries.isEmpty())
        assertEquals(AutofillCategory.UNKNOWN, AutofillResponseBuilder.detectCategory(plain.entries))
    }

    // A login form's dataset: AutofillServiceTest.
    @Test
    fun aCardsExpiryIsFilledAsADateInMilliseconds() {
        val cardEntries = StructureParser.parse(AutofillForms.structureOf(AutofillForms.cardForm())).entries
        val expiry = LocalDateTime.of(2027, 3, 1, 0, 0)
        // Only the number and the expiry are set, so the dataset is expected to hold exactly these
        // two values, in the card form's entry order.
        val card = Card("", "Visa").apply { number = "4111111111111111"; expirationDate = expiry }
        val values = AutofillResponseBuilder.buildCardResponse(context, listOf(card), cardEntries).datasets!![0].fieldValues
        assertEquals(AutofillValue.forText("4111111111111111"), values[0])
        // The expiry is filled as a date value in epoch milliseconds from DateTimeConverter, not
        // as text, so it matches a date-typed expiry field.
        assertEquals(AutofillValue.forDate(DateTimeConverter.toMillis(expiry)), values[1])
    }
}
