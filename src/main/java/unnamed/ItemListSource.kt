package unnamed

interface ItemListSource {

    /**
     * Returns the AppInfo list wrapped in as3.
     */
    fun getItems() : as3<List<AppInfo>>


}
