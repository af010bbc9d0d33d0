package com.cysavio.securex.infrastructure.services.autofill

import android.app.Activity
import android.app.assist.AssistStructure
import android.os.Bundle
import android.service.autofill.FillContext
import android.service.autofill.FillRequest
import android.service.autofill.SaveRequest
import android.text.InputType
import android.view.View
import android.view.ViewStructure
import android.widget.EditText
import android.widget.LinearLayout
import org.robolectric.Robolectric

/**
 * Another app's form as the autofill framework sees it: a real activity with its fields, read into
 * an AssistStructure the way the framework reads the focused window, and the FillRequest /
 * SaveRequest the framework hands the service.
 */
object AutofillForms {

    /** A login form: a user name field and a password field, typed values optional, on a [site]'s page. */
    fun loginForm(login: String = "", password: String = "", site: String? = null): Activity =
        form(site,
            field(View.AUTOFILL_HINT_USERNAME, login, InputType.TYPE_CLASS_TEXT),
            field(View.AUTOFILL_HINT_PASSWORD, password, InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD)
        )

    /** A card form: number and expiry date. */
    fun cardForm(number: String = ""): Activity =
        form(null,
            field(View.AUTOFILL_HINT_CREDIT_CARD_NUMBER, number, InputType.TYPE_CLASS_NUMBER),
            field(View.AUTOFILL_HINT_CREDIT_CARD_EXPIRATION_DATE, "", InputType.TYPE_CLASS_DATETIME)
        )

    /** A form with nothing to fill. */
    fun plainForm(): Activity = form(null, field(null, "", InputType.TYPE_CLASS_NUMBER))

    private class Field(val hint: String?, val text: String, val inputType: Int)

    private fun field(hint: String?, text: String, inputType: Int) = Field(hint, text, inputType)

    private fun form(site: String?, vararg fields: Field): Activity {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val layout = LinearLayout(activity)
        layout.orientation = LinearLayout.VERTICAL
        for (f in fields) {
            // a browser's page tells the framework its web domain
            val edit = object : EditText(activity) {
                override fun onProvideAutofillStructure(structure: ViewStructure, flags: Int) {
                    super.onProvideAutofillStructure(structure, flags)
                    if (site != null) structure.setWebDomain(site)
                }
            }
            edit.inputType = f.inputType
            if (f.hint != null) edit.setAutofillHints(f.hint) else edit.importantForAutofill = View.IMPORTANT_FOR_AUTOFILL_NO
            edit.setText(f.text)
            layout.addView(edit)
        }
        activity.setContentView(layout)
        return activity
    }

    /** The form's first field, where the user's cursor is. */
    private fun focusedField(activity: Activity) =
        ((activity.findViewById<android.view.ViewGroup>(android.R.id.content)).getChildAt(0) as LinearLayout).getChildAt(0).autofillId

    fun structureOf(activity: Activity): AssistStructure = AssistStructure(activity, true, 0)

    fun fillRequest(activity: Activity): FillRequest =
        FillRequest(1, listOf(FillContext(1, structureOf(activity), focusedField(activity))), emptyList(), Bundle(), 0, null, null)

    fun saveRequest(activity: Activity): SaveRequest =
        SaveRequest(arrayListOf(FillContext(1, structureOf(activity), focusedField(activity))), Bundle(), ArrayList())
}
