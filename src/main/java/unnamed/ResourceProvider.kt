/*
 * Base class that builds item, folder, id and settings repositories from the application context
 * as soon as a subclass is constructed. Each observe method hands out its repository's LiveData
 * directly, so observers follow that repository's updates without any copying or mapping here.
 */
package unnamed

import android.content.Context
import androidx.lifecycle.LiveData
import com.cysavio.secureapp.infrastructure.resources.models.FolderRepository
import com.cysavio.secureapp.infrastructure.resources.models.IdRepository
import com.cysavio.secureapp.infrastructure.resources.models.ItemRepository
import com.cysavio.secureapp.infrastructure.resources.models.SettingsRepository

abstract class ResourceProvider(appContext: Context) {

    private val itemRepository = ItemRepository(appContext)
    private val folderRepository = FolderRepository(appContext)
    private val idRepository = IdRepository(appContext)
    private val settingsRepository = SettingsRepository(appContext)

    fun observeIds(): LiveData<List<Int>> {
        return idRepository.observeIds()
    }

    fun observeItems(): LiveData<List<Currency>> {
        return itemRepository.observeItems()
    }

    fun observeFolders(): LiveData<List<PaymentSystem>> {
        return folderRepository.observeFolders()
    }
}
