/*
 * Loads all currencies once, keeps them in memory and turns them into list rows for the view, with
 * recently used currencies first. Loading starts in onFirstViewAttach, and its result or error is
 * delivered on the UI scheduler. The subscription is held in a CompositeDisposable that is
 * disposed in onDestroy. search filters the cached list by code or name, and onCurrencySelected
 * records the pick among the recent codes before handing it to the view.
 */
package com.cysavio.secureapp.ui.card.currency

import moxy.InjectViewState
import moxy.MvpPresenter
import unnamed.CurrencyItem
import unnamed.CurrencyListItem
import unnamed.CurrencyModel
import unnamed.ErrorParser
import unnamed.FileListView
import unnamed.SelectCurrencyInteractor
import unnamed.SeparatorItem
import unnamed.StringUtils
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.disposables.CompositeDisposable

@InjectViewState
class SelectCurrencyPresenter(
	private val selectCurrencyInteractor: SelectCurrencyInteractor,
	private val uiScheduler: Scheduler,
	private val errorParser: ErrorParser
) : MvpPresenter<FileListView>() {

	private val disposables = CompositeDisposable()

	/**
	 * Stays null until the first load succeeds; search does nothing while it is null.
	 */
	private var currencies: List<CurrencyModel>? = null
	private var searchQuery: String? = null

	override fun onFirstViewAttach() {
		super.onFirstViewAttach()
		loadCurrencies()
	}

	override fun onDestroy() {
		super.onDestroy()
		disposables.dispose()
	}

	private fun loadCurrencies() {
		disposables.add(
			selectCurrencyInteractor.loadAllCurrencies()
				.observeOn(uiScheduler)
				.subscribe(::showCurrencies, ::showError)
		)
	}

	private fun showCurrencies(currencies: List<CurrencyModel>) {
		this.currencies = currencies
		val items = buildItems(currencies)
		viewState.showList(items)
	}

	internal fun onCurrencySelected(selectedCurrency: CurrencyModel) {
		val oldCurrencies = selectCurrencyInteractor.loadLastCurrenciesCodes()
		val newCurrencies = oldCurrencies.toMutableList()
		// A code already in the recent list keeps its position rather than moving to the front;
		// only a new code is inserted at index 0.
		if (!newCurrencies.contains(selectedCurrency.code)) {
			newCurrencies.add(0, selectedCurrency.code)
			selectCurrencyInteractor.saveLastCurrenciesCodes(newCurrencies)
		}
		viewState.showDialog(selectedCurrency)
	}

	fun search(searchQuery: String?) {
		val currencies = currencies ?: return
		this.searchQuery = searchQuery
		val items = buildItems(filterCurrencies(currencies, searchQuery))
		viewState.showList(items)
	}

	// Recently used currencies come first, followed by a separator and the full list
	private fun buildItems(currencies: List<CurrencyModel>): List<CurrencyListItem> {
		// Recent rows are limited to codes found in the given list, so during a search only
		// matching recent currencies appear above the separator.
		val recentCurrencyIds = selectCurrencyInteractor.loadLastCurrenciesCodes()
		val items = mutableListOf<CurrencyListItem>()
		var recentCurrenciesCount = 0
		recentCurrencyIds.forEach { currencyId ->
				val currency = currencies.firstOrNull { it.code == currencyId }
				if (currency != null) {
					recentCurrenciesCount++
					items.add(CurrencyItem(currency))
				}
			}
		// Example: recent codes [EUR, XYZ] with a list lacking XYZ give EUR, a separator, then
		// every currency; with no matches there is no separator.
		if (recentCurrenciesCount > 0) {
			items.add(SeparatorItem())
		}
		// Recent currencies are added again here, so each appears twice: once above the separator
		// and once in the full list.
		items.addAll(currencies.map(::CurrencyItem))
		return items
	}

	private fun filterCurrencies(currencies: List<CurrencyModel>, query: String?): List<CurrencyModel> {
		if (StringUtils.isNullOrBlank(query)) {
			return currencies
		}
		return currencies.filter {
			StringUtils.contains(it.code, query) || StringUtils.contains(it.name, query)
		}
	}

	private fun showError(throwable: Throwable) {
		// errorParser turns the throwable into the ErrorCommand whose message the view shows.
		viewState.showError(errorParser.parse(throwable))
	}
}
