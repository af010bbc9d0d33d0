/*
 * Loads cards or saved logins for an autofill request and passes them to the view. authenticate
 * picks the source by category. Each load subscribes on the injected scheduler, sends the list to
 * showCards or showLogins, and turns any failure into an ErrorCommand for showResult. All
 * subscriptions share one CompositeDisposable, which onDestroy disposes.
 */
package com.cysavio.securex.ui.common.lock;

import moxy.InjectViewState;
import moxy.MvpPresenter;

import unnamed.AutofillCategory;
import unnamed.AutofillInteractor;
import unnamed.AutofillView;
import unnamed.ErrorCommand;
import unnamed.ErrorParser;
import io.reactivex.rxjava3.core.Scheduler;
import io.reactivex.rxjava3.disposables.CompositeDisposable;

@InjectViewState
public class RequestPinPresenter extends MvpPresenter<AutofillView> {

    /**
     * When false, authenticate ignores every request, so the view receives nothing.
     */
    private final boolean autofillEnabled;

    private final AutofillInteractor interactor;
    private final Scheduler scheduler;
    private final ErrorParser errorMapper;
    private final CompositeDisposable disposables = new CompositeDisposable();

    public RequestPinPresenter(boolean autofillEnabled, AutofillInteractor interactor, Scheduler scheduler, ErrorParser errorMapper) {
        this.autofillEnabled = autofillEnabled;
        this.interactor = interactor;
        this.scheduler = scheduler;
        this.errorMapper = errorMapper;
    }

    private void loadCards() {
        // Adding the subscription to disposables lets onDestroy cancel a load that is still
        // running.
        disposables.add(interactor.cards()
                .subscribeOn(scheduler)
                .subscribe(getViewState()::showCards, this::handleError)
        );
    }

    private void loadPasswords(String credentials) {
        disposables.add(interactor.passwords(credentials)
                .subscribeOn(scheduler)
                .subscribe(getViewState()::showLogins, this::handleError)
        );
    }

    private void handleError(Throwable throwable) {
        // The command's message is what the activity shows in its toast.
        ErrorCommand command = errorMapper.parse(throwable);
        getViewState().showResult(command);
    }

    void authenticate(AutofillCategory autofillCategory, String credentials) {
        if (!autofillEnabled) {
            return;
        }

        // Any other category starts no load, and a null category throws NullPointerException.
        switch (autofillCategory) {
            case CARD:
                loadCards();
                break;
            case PASSWORD:
                loadPasswords(credentials);
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // After disposal, any subscription added later is disposed as soon as it is added.
        disposables.dispose();
    }
}
