/*
 * Builds a Service2 through module.create and passes the result through
 * ProvisionChecks.checkNotNull.
 */
package unnamed;

import io.reactivex.rxjava3.core.Scheduler;

public final class ProvidesFactory implements Factory<Service2> {
    public static Service2 provide(
            Repository module, Session settings, Logger debugDetector, Scheduler schedulers) {
        return ProvisionChecks.checkNotNull(module.create(settings, debugDetector, schedulers));
    }
}
