package com.cysavio.secureapp.ui.common.color

import com.cysavio.secureapp.ui.util.moxy.RxMvpPresenter
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.BiFunction
import moxy.InjectViewState
import unnamed.ColorInteractor
import unnamed.SelectColorView

/**
 * The colour screen: it starts from the colour and shirt the caller passed, offers the colours and
 * shirts of [colorInteractor], and returns what the user picked.
 */
@InjectViewState
class SelectColorPresenter(
    private var color: Int,
    private var shirt: String?,
    private val colorInteractor: ColorInteractor
) : RxMvpPresenter<SelectColorView>() {

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        viewState.showSelection(color, shirt)
        loadChoices()
    }

    /**
     * Both lists are read from the app's resources; they arrive together, with the current choice
     * marked.
     */
    private fun loadChoices() {
        Single.zip(colorInteractor.getColors(), colorInteractor.getShirts(),
            BiFunction { colors: List<Int>, shirts: List<String> -> Pair(colors, shirts) })
            .subscribe({ (colors, shirts) ->
                viewState.showColors(colors, color)
                viewState.showShirts(shirts, shirt)
            }, Throwable::printStackTrace)
            .let(::addSubscription)
    }

    fun onColorSelected(selectedColor: Int) {
        color = selectedColor
        viewState.showSelection(color, shirt)
    }

    /**
     * Picking the chosen shirt again takes it off, so the item has a plain colour again.
     */
    fun onShirtSelected(selectedShirt: String?) {
        shirt = if (selectedShirt == shirt) null else selectedShirt
        viewState.showSelection(color, shirt)
    }

    fun onSaveClicked() {
        viewState.closeWithResult(color, shirt)
    }
}
