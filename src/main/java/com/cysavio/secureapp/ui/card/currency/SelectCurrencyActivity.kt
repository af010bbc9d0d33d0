/*
 * Shows a searchable currency list and returns the picked currency code to the caller as an
 * activity result. The caller passes the current code in the "currency_arg" extra, and onCreate
 * hands it to the adapter, whose click callback goes to the presenter. The presenter pushes rows
 * back through showList. After a pick it calls showDialog, which writes the code under the same
 * "currency_arg" key, sets RESULT_OK and finishes. Text typed in the toolbar search view is passed
 * to the presenter, which filters the list again.
 */
package com.cysavio.secureapp.ui.card.currency

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.widget.Toast
import androidx.appcompat.widget.SearchView
import androidx.recyclerview.widget.LinearLayoutManager
import moxy.MvpAppCompatActivity
import moxy.ktx.moxyPresenter
import unnamed.ComponentRegistry
import unnamed.CurrencyListAdapter
import unnamed.CurrencyListItem
import unnamed.CurrencyModel
import unnamed.ErrorCommand
import unnamed.FileListView
import unnamed.R
import unnamed.ScreenDecorator
import unnamed.SelectCurrencyBinding

class SelectCurrencyActivity : MvpAppCompatActivity(), FileListView {

	companion object {

		@JvmStatic
		fun createIntent(context: Context, selectedCurrency: String?): Intent {
			val intent = Intent(context, SelectCurrencyActivity::class.java)
			// The same "currency_arg" key is read in onCreate and written in showDialog, so
			// renaming it means changing all three places.
			intent.putExtra("currency_arg", selectedCurrency)
			return intent
		}
	}

	private lateinit var viewBinding: SelectCurrencyBinding

	private val presenter by moxyPresenter { ComponentRegistry.cardComponent.selectCurrencyPresenter() }

	private lateinit var adapter: CurrencyListAdapter

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)

		viewBinding = SelectCurrencyBinding.inflate(layoutInflater)
		setContentView(viewBinding.root)
		// Set first so that leaving by back or up without a pick reports RESULT_CANCELED; only
		// showDialog replaces it with RESULT_OK.
		setResult(RESULT_CANCELED)

		setSupportActionBar(viewBinding.toolbar)
		supportActionBar?.setDisplayHomeAsUpEnabled(true)

		val defaultCurrencyId = intent.getStringExtra("currency_arg")
		adapter = CurrencyListAdapter(defaultCurrencyId, presenter::onCurrencySelected)

		viewBinding.recyclerView.run {
			setHasFixedSize(true)
			layoutManager = LinearLayoutManager(this@SelectCurrencyActivity)
			// The this@ qualifier is needed because inside run the bare name adapter would mean
			// the RecyclerView's own adapter property.
			adapter = this@SelectCurrencyActivity.adapter
		}

		ScreenDecorator.apply(this)
	}

	override fun onCreateOptionsMenu(menu: Menu?): Boolean {
		menuInflater.inflate(R.menu.menu_select_currency, menu)

		val searchItem = menu?.findItem(R.id.searchItem)
		// A null menu or a missing item leaves searchView null, and the listener below is then
		// skipped.
		val searchView = searchItem?.actionView as SearchView?

		searchView?.setOnQueryTextListener(object : SearchView.OnQueryTextListener {

			override fun onQueryTextChange(newText: String?): Boolean {
				// Filters on every keystroke, not only on submit; returning true marks the event
				// as handled.
				presenter.search(newText)
				return true
			}

			override fun onQueryTextSubmit(query: String?): Boolean {
				presenter.search(query)
				return true
			}
		})

		return true
	}

	override fun onSupportNavigateUp(): Boolean {
		onBackPressed()
		return true
	}

	override fun showList(currencyModelList: List<CurrencyListItem>) {
		adapter.submitCurrencies(currencyModelList)
	}

	/**
	 * Despite its name, this opens no dialog: it returns the chosen code to the caller and closes
	 * the screen.
	 */
	override fun showDialog(selectedCurrency: CurrencyModel) {
		val intent = Intent()
		intent.putExtra("currency_arg", selectedCurrency.code)
		setResult(Activity.RESULT_OK, intent)
		finish()
	}

	override fun showError(errorCommand: ErrorCommand) {
		Toast.makeText(this, errorCommand.message, Toast.LENGTH_LONG).show()
	}
}
