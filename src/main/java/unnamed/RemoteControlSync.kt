package unnamed

class RemoteControlSync(
        private val remoteSettingsRepository: ItemStreamSource,
        private val remoteControlRepository: RemoteSettingsRepository){

    fun subscribeToRemoteControl(){
        remoteSettingsRepository
                .itemsFlow()
                .flatMapCompletable(remoteControlRepository::applyRemoteControl)
                .doOnError(this::logError)
                .onErrorComplete()
                .subscribe()
    }

    /**
     * Errors are only printed; nothing is rethrown or reported elsewhere.
     */
    private fun logError(e : Throwable){
        e.printStackTrace()
    }

    fun observeCount() = remoteSettingsRepository.countFlow()

    fun observeRemoteControl() = remoteControlRepository.observeRemoteControl()

}
