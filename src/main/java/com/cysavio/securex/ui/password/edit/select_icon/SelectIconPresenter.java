/*
 * Loads the icon list once, on first attach, through an Rx stream from the repository field. It
 * sends the list or a parsed error to the view. The subscription is kept in a CompositeDisposable
 * and is disposed when the presenter is destroyed.
 */
package com.cysavio.securex.ui.password.edit.select_icon;

import moxy.InjectViewState;
import moxy.MvpPresenter;

import unnamed.Clock;
import unnamed.ErrorCommand;
import unnamed.ErrorParser;
import unnamed.SelectIconView;
import io.reactivex.rxjava3.core.Scheduler;
import io.reactivex.rxjava3.disposables.CompositeDisposable;

@InjectViewState
public class SelectIconPresenter extends MvpPresenter<SelectIconView> {

    private final Clock repository;
    private final Scheduler iconSorter;
    private final ErrorParser errorMapper;
    /**
     * Holds the icon-loading subscription so that onDestroy can cancel it.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

    public SelectIconPresenter(Clock repository,
                               Scheduler iconSorter,
                               ErrorParser errorMapper) {
        this.repository = repository;
        this.iconSorter = iconSorter;
        this.errorMapper = errorMapper;
    }

    private void loadIcons() {
        SelectIconPresenter presenterRef = this;
        // subscribeOn only chooses the thread the source runs on. No observeOn is applied, so the
        // callbacks run on the thread the source emits on.
        disposables.add(
                repository.icons()
                        .subscribeOn(iconSorter)
                        .subscribe(
                                getViewState()::showIcons,
                                throwable -> presenterRef.handleError(throwable)
                        )
        );
    }

    private void handleError(Throwable throwable) {
        // The throwable is turned into an ErrorCommand, which the view shows as a Snackbar
        // message.
        ErrorCommand command = errorMapper.parse(throwable);
        getViewState().showError(command);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // After dispose, a pending load no longer reaches the view.
        disposables.dispose();
    }

    @Override
    protected void onFirstViewAttach() {
        super.onFirstViewAttach();
        // Runs only on the first attach, so a view that attaches again does not reload the icons.
        loadIcons();
    }

    void selectIcon(String s) {
        getViewState().finishWithIcon(s);
    }
}
