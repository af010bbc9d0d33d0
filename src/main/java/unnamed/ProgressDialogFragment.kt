package unnamed

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment

/**
 * Dialog with a spinner and a progress text such as "Decrypting… 40%", updated while it shows.
 * Whether back or a tap outside cancels it is set through isCancelable; the cancel action is not
 * kept across recreation, the owner sets it again (DialogFragmentHolder).
 */
class ProgressDialogFragment : DialogFragment() {

    private var messageView: TextView? = null
    private var cancelAction: (() -> Unit)? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val view = LayoutInflater.from(requireContext()).inflate(R.layout.dialog_progress, null)
        val textView = view.findViewById<TextView>(R.id.progress_dialog_message)
        textView.text = arguments?.getString(MESSAGE_ARG)
        messageView = textView

        return AlertDialog.Builder(requireContext())
            .setView(view)
            .create()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        messageView = null
    }

    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        cancelAction?.invoke()
    }

    /**
     * Shows text in place of the current one. It is kept in the arguments, so a recreated dialog
     * shows the latest text.
     */
    fun setMessage(text: String) {
        val args = arguments ?: Bundle().also { arguments = it }
        args.putString(MESSAGE_ARG, text)
        messageView?.text = text
    }

    /** Same as setMessage. */
    fun updateMessage(text: String) {
        setMessage(text)
    }

    /** Same as setMessage. */
    fun setProgressText(text: String) {
        setMessage(text)
    }

    /**
     * Runs when the user cancels the dialog (back or a tap outside, while it is cancelable).
     */
    fun setOnCancelAction(action: () -> Unit) {
        cancelAction = action
    }

    /** Same as setOnCancelAction. */
    fun setOnCancelListener(action: () -> Unit) {
        setOnCancelAction(action)
    }

    /** Same as setOnCancelAction. */
    fun onCancel(action: () -> Unit) {
        setOnCancelAction(action)
    }

    companion object {
        private const val MESSAGE_ARG = "message_arg"

        @JvmStatic
        fun newInstance(text: String): ProgressDialogFragment {
            val fragment = ProgressDialogFragment()
            fragment.arguments = Bundle().apply { putString(MESSAGE_ARG, text) }
            return fragment
        }

        /** Same as newInstance. */
        @JvmStatic
        fun create(text: String): ProgressDialogFragment = newInstance(text)
    }
}
