package unnamed

import io.reactivex.rxjava3.core.Single

interface ItemListSource {

    /**
     * Returns the AppInfo list wrapped in Single.
     */
    fun getItems() : Single<List<AppInfo>>


}
