package com.cysavio.secureapp.ui.common.dialog.input

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import unnamed.setOnTextChanged
import android.view.LayoutInflater
import android.widget.EditText
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import com.cysavio.secureapp.R

/**
 * Dialog asking for one line of text, e.g. a new file or folder name. The confirm button hands the
 * text, together with the extras the dialog was created with, to the listener. Listeners are not
 * kept across recreation; the owner sets them again (DialogFragmentLauncher).
 */
class InputTextDialogFragment : DialogFragment() {

    private var textListener: ((text: String, extras: Bundle) -> Unit)? = null
    private var inputField: EditText? = null

    private val allowEmpty: Boolean
        get() = requireArguments().getBoolean(ALLOW_EMPTY_ARG)

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val args = requireArguments()

        val view = LayoutInflater.from(requireContext()).inflate(R.layout.dialog_input_text, null)
        val field = view.findViewById<EditText>(R.id.input_text_field)
        field.setHint(args.getInt(HINT_ARG))
        // After recreation the field restores the text the user had typed.
        if (savedInstanceState == null) {
            field.setText(args.getString(TEXT_ARG))
            field.selectAll()
        }
        field.setOnTextChanged { updateConfirmButton() }
        inputField = field

        return AlertDialog.Builder(requireContext())
            .setTitle(args.getInt(TITLE_ARG))
            .setView(view)
            .setPositiveButton(args.getInt(POSITIVE_ARG)) { _, _ -> onConfirm() }
            .setNegativeButton(args.getInt(NEGATIVE_ARG), null)
            .create()
    }

    override fun onStart() {
        super.onStart()
        updateConfirmButton()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        inputField = null
    }

    /**
     * Unless the dialog allows an empty text, the confirm button is off while the field is empty.
     */
    private fun updateConfirmButton() {
        val button = (dialog as AlertDialog?)?.getButton(DialogInterface.BUTTON_POSITIVE) ?: return
        button.isEnabled = allowEmpty || !inputField?.text.isNullOrEmpty()
    }

    private fun onConfirm() {
        val text = inputField?.text?.toString() ?: ""
        val extras = requireArguments().getBundle(EXTRAS_ARG) ?: Bundle()
        textListener?.invoke(text, extras)
    }

    /**
     * The listener gets the entered text and the extras given to newInstance.
     */
    fun setOnTextWithExtrasListener(listener: (text: String, extras: Bundle) -> Unit) {
        textListener = listener
    }

    /** Same as setOnTextWithExtrasListener. */
    fun setResultListener(listener: (text: String, extras: Bundle) -> Unit) {
        setOnTextWithExtrasListener(listener)
    }

    /** Same as setOnTextWithExtrasListener. */
    fun setOnTextConfirmListener(listener: (text: String, extras: Bundle) -> Unit) {
        setOnTextWithExtrasListener(listener)
    }

    /** Same as setOnTextWithExtrasListener. */
    fun setOnTextInputListener(listener: (text: String, extras: Bundle) -> Unit) {
        setOnTextWithExtrasListener(listener)
    }

    /** Same as setOnTextWithExtrasListener. */
    fun configure(listener: (text: String, extras: Bundle) -> Unit) {
        setOnTextWithExtrasListener(listener)
    }

    /**
     * The listener gets the entered text only.
     */
    fun setOnTextListener(listener: (text: String) -> Unit) {
        textListener = { text, _ -> listener(text) }
    }

    /** Same as setOnTextListener. */
    fun setOnTextEnteredListener(listener: (text: String) -> Unit) {
        setOnTextListener(listener)
    }

    companion object {
        private const val TITLE_ARG = "title_arg"
        private const val HINT_ARG = "hint_arg"
        private const val POSITIVE_ARG = "positive_arg"
        private const val NEGATIVE_ARG = "negative_arg"
        private const val TEXT_ARG = "text_arg"
        private const val ALLOW_EMPTY_ARG = "allow_empty_arg"
        private const val EXTRAS_ARG = "extras_arg"

        /**
         * @param title the dialog title
         * @param hint the hint shown in the empty field
         * @param positiveButton the confirm button's label
         * @param negativeButton the cancel button's label
         * @param text the text the field starts with, or null for an empty field
         * @param allowEmpty whether an empty text may be confirmed
         * @param extras handed back to the listener with the text, e.g. the id of the renamed item
         */
        @JvmStatic
        @JvmOverloads
        fun newInstance(
            @StringRes title: Int,
            @StringRes hint: Int,
            @StringRes positiveButton: Int,
            @StringRes negativeButton: Int,
            text: String?,
            allowEmpty: Boolean,
            extras: Bundle? = null,
        ): InputTextDialogFragment {
            val fragment = InputTextDialogFragment()
            fragment.arguments = Bundle().apply {
                putInt(TITLE_ARG, title)
                putInt(HINT_ARG, hint)
                putInt(POSITIVE_ARG, positiveButton)
                putInt(NEGATIVE_ARG, negativeButton)
                putString(TEXT_ARG, text)
                putBoolean(ALLOW_EMPTY_ARG, allowEmpty)
                putBundle(EXTRAS_ARG, extras ?: Bundle())
            }
            return fragment
        }

        /** Same as newInstance. */
        @JvmStatic
        fun newInstanceWithExtras(
            @StringRes title: Int,
            @StringRes hint: Int,
            @StringRes positiveButton: Int,
            @StringRes negativeButton: Int,
            text: String?,
            allowEmpty: Boolean,
            extras: Bundle,
        ): InputTextDialogFragment =
            newInstance(title, hint, positiveButton, negativeButton, text, allowEmpty, extras)
    }
}
