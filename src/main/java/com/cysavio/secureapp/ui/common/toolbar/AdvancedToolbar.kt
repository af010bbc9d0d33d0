package com.cysavio.secureapp.ui.common.toolbar

import android.content.Context
import unnamed.setOnTextChanged
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.graphics.drawable.DrawerArrowDrawable
import androidx.appcompat.widget.Toolbar
import androidx.core.util.Consumer
import com.cysavio.secureapp.R
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.subjects.BehaviorSubject

/**
 * The screens' action bar with a search mode: while it is on, a search field replaces the title,
 * the navigation arrow points back and every change of the text is reported.
 */
class AdvancedToolbar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = R.attr.toolbarStyle
) : Toolbar(context, attrs, defStyleAttr) {

    private val searchModeSubject = BehaviorSubject.createDefault(false)

    private var searchField: EditText? = null
    private var textChangeListener: Consumer<String>? = null
    private var searchTextConfirmListener: Consumer<String>? = null
    private var searchClickListener: Runnable? = null

    private var navigationArrow: DrawerArrowDrawable? = null
    private var showBackArrow: () -> Boolean = { false }

    /**
     * The title shown before search mode started, put back when it ends.
     */
    private var titleBeforeSearch: CharSequence? = null

    /**
     * Emits the current search mode to each new subscriber, then every change.
     */
    val searchModeObservable: Observable<Boolean>
        get() = searchModeSubject.hide()

    /**
     * Turning search mode on shows the search field with the keyboard; turning it off clears the
     * field (so the listeners get "") and brings the title back.
     */
    var isSearchModeEnabled: Boolean = false
        set(enabled) {
            if (field == enabled) return
            field = enabled
            if (enabled) startSearch() else stopSearch()
            updateNavigationArrow()
            searchModeSubject.onNext(enabled)
        }

    /**
     * Adds the search field. Called once, before the toolbar is used.
     */
    fun initialize() {
        if (searchField != null) return

        val field = LayoutInflater.from(context)
            .inflate(R.layout.view_toolbar_search, this, false) as EditText
        field.visibility = View.GONE
        addView(field, Toolbar.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER_VERTICAL))

        field.setOnTextChanged { textChangeListener?.accept(it) }
        field.setOnEditorActionListener { view, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_ACTION_DONE) {
                searchTextConfirmListener?.accept(view.text.toString())
                hideKeyboard(view)
                true
            } else {
                false
            }
        }
        searchField = field
    }

    fun setupWithActivity(activity: AppCompatActivity) {
        activity.setSupportActionBar(this)
    }

    /**
     * The arrow shows as a back arrow in search mode or while showBackArrow returns true, and as
     * the drawer icon otherwise.
     */
    fun setupNavigationIcon(arrow: DrawerArrowDrawable, showBackArrow: () -> Boolean) {
        navigationArrow = arrow
        this.showBackArrow = showBackArrow
        navigationIcon = arrow
        updateNavigationArrow()
    }

    fun setTextChangeListener(listener: Consumer<String>?) {
        textChangeListener = listener
    }

    /**
     * Called with the text when the keyboard's search action is pressed.
     */
    fun setSearchTextConfirmListener(listener: Consumer<String>?) {
        searchTextConfirmListener = listener
    }

    /**
     * Called each time search mode is turned on.
     */
    fun setOnSearchClickListener(listener: Runnable?) {
        searchClickListener = listener
    }

    /** Same as isSearchModeEnabled. */
    fun isSearchMode(): Boolean = isSearchModeEnabled

    /** Same as isSearchModeEnabled. */
    fun isSearchActive(): Boolean = isSearchModeEnabled

    /** Same as isSearchModeEnabled. */
    fun isSelectionMode(): Boolean = isSearchModeEnabled

    private fun startSearch() {
        titleBeforeSearch = title
        title = null
        searchField?.let { field ->
            field.visibility = View.VISIBLE
            field.requestFocus()
            val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
            imm?.showSoftInput(field, InputMethodManager.SHOW_IMPLICIT)
        }
        searchClickListener?.run()
    }

    private fun stopSearch() {
        searchField?.let { field ->
            field.setText("")
            field.visibility = View.GONE
            hideKeyboard(field)
        }
        title = titleBeforeSearch
        titleBeforeSearch = null
    }

    private fun hideKeyboard(view: View) {
        val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
        imm?.hideSoftInputFromWindow(view.windowToken, 0)
    }

    private fun updateNavigationArrow() {
        navigationArrow?.progress = if (isSearchModeEnabled || showBackArrow()) 1f else 0f
    }
}
