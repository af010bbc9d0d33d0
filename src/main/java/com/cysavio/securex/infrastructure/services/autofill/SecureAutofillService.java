/*
 * Serves Android autofill for logins and payment cards from the app's stored data. Each fill or
 * save request parses the screen's view structures into entries and a form identifier, then
 * detects the category. A fill either asks for the PIN while the store is locked or loads matching
 * data and builds a response, and a save extracts the typed values and stores them. Lookups and
 * saves are Rx subscriptions held in one CompositeDisposable that lives from onConnected to
 * onDisconnected. At most one fill and one save are tracked at a time, and any error becomes a
 * failure message through the error parser.
 */
package com.cysavio.securex.infrastructure.services.autofill;

import android.annotation.TargetApi;
import android.app.PendingIntent;
import android.content.Intent;
import android.content.IntentSender;
import android.os.Build;
import android.os.CancellationSignal;
import android.service.autofill.AutofillService;
import android.service.autofill.FillCallback;
import android.service.autofill.FillContext;
import android.service.autofill.FillRequest;
import android.service.autofill.FillResponse;
import android.service.autofill.SaveCallback;
import android.service.autofill.SaveInfo;
import android.service.autofill.SaveRequest;
import android.view.autofill.AutofillId;
import android.widget.RemoteViews;

import com.cysavio.securex.passwordmanager.R;

import java.util.List;

import unnamed.AutofillCategory;
import unnamed.AutofillInteractor;
import unnamed.AutofillResponseBuilder;
import unnamed.Card;
import unnamed.ComponentRegistry;
import unnamed.DisposableUtils;
import unnamed.ErrorParser;
import unnamed.ListMapper;
import unnamed.ObjectsUtil;
import unnamed.ParsedStructure;
import unnamed.PasswordModel;
import unnamed.RemoteViewFactory;
import unnamed.StructureParser;
import unnamed.ViewNodeEntry;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.disposables.Disposable;

@TargetApi(Build.VERSION_CODES.O)
public class SecureAutofillService extends AutofillService {

    /**
     * Set in onCreate; supplies the lock state, the stored passwords and cards, and the save
     * operations.
     */
    private AutofillInteractor fillRepository;
    /**
     * Created on connect. clear disposes every tracked subscription but leaves the container
     * usable for the next connection.
     */
    private CompositeDisposable disposables;
    /**
     * The latest fill subscription, replaced on each fill so that a stale lookup cannot answer a
     * newer request.
     */
    private Disposable pendingRequest;
    private Disposable pendingSave;
    private ErrorParser errorMapper;


    @Override
    public void onConnected() {
        super.onConnected();
        disposables = new CompositeDisposable();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        fillRepository = ComponentRegistry.getAutofillComponent().getAutofillRepository();
        errorMapper = ComponentRegistry.getAppComponent().getErrorParser();
    }

    @Override
    public void onDisconnected() {
        super.onDisconnected();
        if (disposables != null) {
            disposables.clear();
        }
    }

    @Override
    public void onFillRequest(FillRequest request, CancellationSignal cancellationSignal, FillCallback callback) {
        // All fill contexts of the request are parsed together into one structure.
        ParsedStructure fillResult = parseFillContexts(request.getFillContexts());
        List<ViewNodeEntry> entries = fillResult.getEntries();

        if (entries.isEmpty()) {
            // A form without fillable fields gets no datasets.
            callback.onSuccess(null);
            return;
        }

        AutofillCategory category = AutofillResponseBuilder.detectCategory(entries);
        if (category == AutofillCategory.UNKNOWN) {
            callback.onFailure(getString(R.string.unknown_autofill_source_type));
            return;
        }

        // while locked, the user has to enter the PIN before any data is filled
        if (fillRepository.isLocked()) {
            // The authentication response covers every entry, so no data is loaded before the PIN
            // is entered.
            fillWithAuthentication(entries, callback, category);
            return;
        }

        switch (category) {
            case PASSWORD:
                fillPasswords(fillResult, cancellationSignal, callback);
                break;

            case CARD:
                fillCards(entries, cancellationSignal, callback);
                break;
        }
    }

    @Override
    public void onSaveRequest(SaveRequest request, SaveCallback callback) {
        // Save requests are parsed the same way as fills, so the same category rules apply.
        ParsedStructure parsed = parseFillContexts(request.getFillContexts());
        List<ViewNodeEntry> entries = parsed.getEntries();
        AutofillCategory category = AutofillResponseBuilder.detectCategory(entries);

        if (category == AutofillCategory.UNKNOWN) {
            callback.onFailure(getString(R.string.unknown_autofill_source_type));
            return;
        }

        switch (category) {
            case PASSWORD:
                savePassword(entries, parsed.getIdentifier(), callback);
                break;

            case CARD:
                saveCard(entries, callback);
                break;
        }
    }

    private ParsedStructure parseFillContexts(List<FillContext> fillContexts) {
        // Maps each fill context to its AssistStructure before the list goes to the parser.
        return StructureParser.parse(ListMapper.map(fillContexts, FillContext::getStructure));
    }

    private void fillCards(List<ViewNodeEntry> entries, CancellationSignal cancellationSignal, FillCallback callback) {
        // Ends the previous fill lookup and removes it from the container before the new one
        // starts.
        DisposableUtils.disposeAndRemove(pendingRequest, disposables);
        pendingRequest = fillRepository.getCards()
                .map(cards -> AutofillResponseBuilder.buildCardResponse(this, cards, entries))
                .subscribe(
                        callback::onSuccess,
                        cause -> failFill(cause, callback)
                );
        // The listener holds a local copy, so it acts only on the request this signal belongs to.
        Disposable request = pendingRequest;
        cancellationSignal.setOnCancelListener(() -> request.dispose());
        disposables.add(pendingRequest);
    }

    private void fillPasswords(ParsedStructure fillResult, CancellationSignal cancellationSignal, FillCallback callback) {
        DisposableUtils.disposeAndRemove(pendingRequest, disposables);
        // Passwords are looked up by the form's identifier, and the response targets the same
        // parsed entries.
        pendingRequest = fillRepository.getPasswords(fillResult.getIdentifier())
                .map(passwords -> AutofillResponseBuilder.buildLoginResponse(this, passwords, fillResult.getEntries()))
                .subscribe(
                        callback::onSuccess,
                        cause -> failFill(cause, callback)
                );
        Disposable request = pendingRequest;
        cancellationSignal.setOnCancelListener(() -> request.dispose());
        disposables.add(pendingRequest);
    }

    private void saveCard(List<ViewNodeEntry> entries, SaveCallback callback) {
        // Only one save is tracked, and a new one disposes any earlier save still running.
        DisposableUtils.disposeAndRemove(pendingSave, disposables);

        Card card = AutofillResponseBuilder.extractCardData(entries);
        // Completion reports success to the framework, and an error is turned into a message by
        // failSave.
        pendingSave = fillRepository.saveCard(card)
                .subscribe(
                        callback::onSuccess,
                        cause -> failSave(cause, callback)
                );
        disposables.add(pendingSave);
    }

    private void savePassword(List<ViewNodeEntry> entries, String identifier, SaveCallback callback) {
        DisposableUtils.disposeAndRemove(pendingSave, disposables);

        PasswordModel passwordModel = AutofillResponseBuilder.extractLoginData(entries);
        // The form's web domain (or app package) is kept as its address, so the next fill there finds it.
        if (ObjectsUtil.isEmpty(passwordModel.getUrl())) {
            passwordModel.setUrl(identifier);
        }
        pendingSave = fillRepository.savePassword(passwordModel)
                .subscribe(
                        callback::onSuccess,
                        cause -> failSave(cause, callback)
                );
        disposables.add(pendingSave);
    }

    private void fillWithAuthentication(List<ViewNodeEntry> entries, FillCallback callback, AutofillCategory category) {
        IntentSender authIntentSender = getPinIntentSender();
        RemoteViews presentation = RemoteViewFactory.createAuthPresentation(this);
        AutofillId[] ids = AutofillResponseBuilder.collectAutofillIds(entries);

        // The framework shows presentation over these fields and launches the PIN intent when the
        // user picks it. SaveInfo with the same ids keeps the save prompt working for these fields
        // while the store is locked.
        FillResponse response = new FillResponse.Builder()
                .setAuthentication(
                        ids,
                        authIntentSender,
                        presentation
                )
                .setSaveInfo(
                        new SaveInfo.Builder(toSaveInfoType(category), ids)
                                .build()
                )
                .build();
        callback.onSuccess(response);
    }

    /**
     * The PIN screen (RequestPinActivity) that autofill opens for authentication; the extra marks
     * the launch as coming from autofill. The framework adds the assist structure to the intent,
     * so the pending intent must stay mutable.
     */
    private IntentSender getPinIntentSender() {
        Intent intent = new Intent()
                .setClassName(this, "com.cysavio.securex.ui.common.lock.RequestPinActivity")
                .putExtra("for_autofill_arg", true);
        // Request code 0 with FLAG_CANCEL_CURRENT cancels any earlier PIN pending intent, so only
        // the sender from the latest locked request stays valid.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, intent,
                PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_MUTABLE);
        return pendingIntent.getIntentSender();
    }

    /**
     * Any category other than PASSWORD or CARD, UNKNOWN included, maps to the generic save type.
     */
    private int toSaveInfoType(AutofillCategory category) {
        switch (category) {
            case PASSWORD: return SaveInfo.SAVE_DATA_TYPE_PASSWORD;
            case CARD: return SaveInfo.SAVE_DATA_TYPE_CREDIT_CARD;
        }
        return SaveInfo.SAVE_DATA_TYPE_GENERIC;
    }

    private void failFill(Throwable cause, FillCallback callback) {
        // The parsed error's message is the failure text the framework receives.
        callback.onFailure(errorMapper.parse(cause).getMessage());
    }

    private void failSave(Throwable cause, SaveCallback callback) {
        callback.onFailure(errorMapper.parse(cause).getMessage());
    }
}
