package unnamed

import com.cysavio.secureapp.ui.common.color.SelectColorPresenter

/**
 * Holds the colour a colour-choice screen opens with and the name it shows.
 */
class SelectColorModule(private val color: Int, private val shirt: String?) {

    fun provideColorInteractor(settingsRepository: Clock): ColorInteractor = ColorInteractor(settingsRepository)

    fun provideSelectColorPresenter(colorInteractor: ColorInteractor): SelectColorPresenter = SelectColorPresenter(color, shirt, colorInteractor)
}
