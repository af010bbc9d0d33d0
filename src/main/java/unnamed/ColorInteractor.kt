package unnamed

import io.reactivex.rxjava3.core.Single

/**
 * The colours and shirts the colour screen offers (AppComponent's ColorInteractor), read from the
 * app's resources through the settings repository (Clock).
 */
class ColorInteractor(private val settingsRepository: Clock) {

    fun getColors(): Single<List<Int>> = settingsRepository.colors()

    fun getShirts(): Single<List<String>> = settingsRepository.shirts()
}
