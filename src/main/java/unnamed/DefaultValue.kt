/*
 * Each subscription runs creator only while the subject is empty, feeds the result into the
 * subject, and receives it through the merged subject.
 */
package unnamed

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableEmitter
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.subjects.BehaviorSubject

fun <T : Any> BehaviorSubject<T>.withDefaultValue(creator: Single<T>): Observable<T> =
    Observable.create<T> { emitter -> emitDefaultValue(this, creator, emitter) }
        .mergeWith(this)

private fun <T : Any> emitDefaultValue(
    subject: BehaviorSubject<T>,
    creator: Single<T>,
    emitter: ObservableEmitter<T>
) {
    // The creator is called only while subject.getValue() returns null.
    if (subject.getValue() == null) {
        // Creator failures go only to this subscriber's stream; the subject itself is left
        // untouched.
        creator.subscribe(
            { subject.onNext(it) },
            { emitter.onError(it) }
        )
    }
}
