package unnamed

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.schedulers.Schedulers

/**
 * The graph's four schedulers: network and io run on Rx's io pool, computation on its computation
 * pool, and ui on the Android main thread.
 */
class SchedulerModule {

    fun provideNetworkScheduler(): Scheduler = Schedulers.io()

    fun provideUiScheduler(): Scheduler = AndroidSchedulers.mainThread()

    fun provideComputationScheduler(): Scheduler = Schedulers.computation()

    fun provideIoScheduler(): Scheduler = Schedulers.io()
}
