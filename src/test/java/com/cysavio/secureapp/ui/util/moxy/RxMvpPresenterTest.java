package com.cysavio.secureapp.ui.util.moxy;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import io.reactivex.rxjava3.disposables.Disposable;
import moxy.MvpView;
import org.junit.Test;

public class RxMvpPresenterTest {

    @Test
    public void aRetainedSubscriptionLivesUntilThePresenterIsDestroyed() {
        TestPresenter presenter = new TestPresenter();
        Disposable retained = Disposable.empty();
        Disposable added = Disposable.empty();

        presenter.retain(retained);
        presenter.add(added);
        assertFalse(retained.isDisposed());
        assertFalse(added.isDisposed());

        presenter.onDestroy();
        assertTrue(retained.isDisposed());
        assertTrue(added.isDisposed());
    }
}

class TestPresenter extends RxMvpPresenter<MvpView> {

    void retain(Disposable disposable) {
        retainSubscription(disposable);
    }

    void add(Disposable disposable) {
        addSubscription(disposable);
    }
}
