package unnamed

import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class DisposableUtilsTest {

    @Test
    fun disposesTheSubscriptionAndTakesItOutOfTheBag() {
        val bag = CompositeDisposable()
        val old = Disposable.empty()
        val other = Disposable.empty()
        bag.addAll(old, other)

        DisposableUtils.disposeAndRemove(old, bag)

        assertTrue(old.isDisposed)
        assertFalse(other.isDisposed)
        assertEquals(1, bag.size())
        assertFalse(bag.isDisposed)
    }

    @Test
    fun nothingHappensWithoutASubscription() {
        val bag = CompositeDisposable(Disposable.empty())

        DisposableUtils.disposeAndRemove(null, bag)

        assertEquals(1, bag.size())
    }
}
