/*
 * Contract exposing a count as a Single and RemoteSettings as a Maybe.
 */
package unnamed

import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.core.Single

interface ItemStreamSource {
    fun countFlow(): Single<Int>
    fun itemsFlow(): Maybe<RemoteSettings>
}
