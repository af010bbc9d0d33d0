package unnamed

import io.reactivex.rxjava3.core.Scheduler

/**
 * AppComponent's LockStateRepository slot over the container keys. Nothing in the app reads a member of it; the lock state is LockInteractor's.
 */
class LockStateRepository(private val keysDataSource: KeysDataSource, private val ioScheduler: Scheduler, private val analytics: Analytics)
