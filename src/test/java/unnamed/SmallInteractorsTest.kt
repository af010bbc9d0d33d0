/*
 * Each check here goes through the app's resources. Icon ids must resolve to drawables through
 * PassIconResolver, and random folder colours must be one of four colour resources converted to
 * hex. Currencies come sorted by code, and recent codes are kept across interactor instances.
 */
package unnamed

import android.app.Application
import androidx.core.content.ContextCompat
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * The small data-side classes: Clock (icons, folder colours) and SelectCurrencyInteractor.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SmallInteractorsTest {

    private val context = RuntimeEnvironment.getApplication()

    @Test
    fun clockListsThePasswordIconsAndPicksAFolderColour() {
        val clock = Clock(context)
        val icons = clock.icons().blockingGet()
        assertTrue(icons.contains("key"))
        // every id resolves back to its drawable
        icons.forEach { assertTrue(PassIconResolver.getIconRes(context, it, false) != 0) }

        // Colours are compared as hex strings, so the palette resources go through the same
        // colorToHex conversion.
        val palette = listOf(R.color.default_folder_color, R.color.folder_documents_color,
            R.color.folder_passports_color, R.color.folder_photos_color)
            .map { FileIntentUtil.colorToHex(ContextCompat.getColor(context, it)) }
        // Twenty draws must all land in the four-colour palette.
        repeat(20) { assertTrue(clock.randomId().blockingGet() in palette) }
    }

    @Test
    fun currenciesAreListedByCodeAndTheRecentCodesAreKept() {
        val interactor = SelectCurrencyInteractor(context)
        val all = interactor.loadAllCurrencies().blockingGet()
        assertEquals(all.map { it.code }.sorted(), all.map { it.code })
        assertTrue(all.any { it.code == "EUR" } && all.any { it.code == "USD" })

        // Nothing has been saved yet, so the recent list starts empty.
        assertEquals(emptyList<String>(), interactor.loadLastCurrenciesCodes())
        interactor.saveLastCurrenciesCodes(listOf("USD", "EUR"))
        // A new interactor reads the saved codes back in the order they were given.
        assertEquals(listOf("USD", "EUR"), SelectCurrencyInteractor(context).loadLastCurrenciesCodes())
    }
}
