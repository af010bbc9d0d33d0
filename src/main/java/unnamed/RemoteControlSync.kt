package unnamed

/**
 * The name OnboardingInteractor gives RemoteControlSync.
 */
typealias RemoteSettingsInteractor = RemoteControlSync

class RemoteControlSync(
        private val remoteSettingsRepository: ItemStreamSource,
        private val remoteControlRepository: RemoteSettingsRepository){

    fun subscribeToRemoteControl(){
        remoteSettingsRepository
                .itemsFlow()
                .flatMapCompletable(remoteControlRepository::saveSettings)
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

    fun observeRemoteControl() = remoteControlRepository.observeSettings()

    /**
     * The onboarding variant from remote config: 1 for the old walkthrough, 2 for the new one.
     */
    fun onboardRemoteState() = observeCount()

    /**
     * The paywall settings for the special-offer screen.
     */
    fun remoteSettings() = observeRemoteControl()

}
