/*
 * Shows a PIN pad and, once the PIN is entered or reset, either ends a plain app-lock check or
 * answers an autofill request. On the autofill path the launching intent's assist structure is
 * parsed and its category detected, and the presenter is asked for matching cards or logins. The
 * presenter answers through showCards, showLogins or showResult. completeAutofill packs the built
 * FillResponse into resultIntent, and finish turns resultIntent into the activity result.
 */
package com.cysavio.securex.ui.common.lock;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.PendingIntent;
import android.app.assist.AssistStructure;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.os.Build;
import android.os.Bundle;
import android.service.autofill.FillResponse;
import android.view.autofill.AutofillManager;
import android.widget.Toast;

import com.cysavio.securex.passwordmanager.R;

import java.util.List;

import moxy.MvpAppCompatActivity;
import moxy.presenter.InjectPresenter;
import moxy.presenter.ProvidePresenter;

import unnamed.AutofillCategory;
import unnamed.AutofillResponseBuilder;
import unnamed.AutofillView;
import unnamed.Card;
import unnamed.ErrorCommand;
import unnamed.InputPinFragment;
import unnamed.ComponentRegistry;
import unnamed.ParsedStructure;
import unnamed.PasswordModel;
import unnamed.ResponseCallback;
import unnamed.StructureParser;

public class RequestPinActivity extends MvpAppCompatActivity implements AutofillView {

    /**
     * Stays null until a result is ready; finish reports RESULT_OK only when this is set, so set
     * it before calling finish.
     */
    private Intent resultIntent;

    /**
     * Marks the intent with for_autofill_arg so that processAssistStructure takes the autofill
     * path when this sender launches the activity.
     */
    public static IntentSender getAutofillIntentSender(Context context) {
        Intent intent = new Intent(context, RequestPinActivity.class);
        intent.putExtra("for_autofill_arg", true);

        // With request code 0 and FLAG_CANCEL_CURRENT, any earlier matching PendingIntent is
        // cancelled, so the returned sender carries these extras.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_CANCEL_CURRENT);
        return pendingIntent.getIntentSender();
    }

    @InjectPresenter
    RequestPinPresenter presenter;

    @TargetApi(Build.VERSION_CODES.O)
    private void processAssistStructure() {
        // Without the autofill extra this is the app lock's PIN screen (BaseActivity's): the right
        // PIN is the whole answer.
        if (!getIntent().getBooleanExtra("for_autofill_arg", false)) {
            // An empty intent rather than null, so finish reports RESULT_OK.
            resultIntent = new Intent();
            finish();
            return;
        }
        AssistStructure assistStructure = getIntent().getParcelableExtra(AutofillManager.EXTRA_ASSIST_STRUCTURE);
        ParsedStructure autofillRequest = StructureParser.parse(assistStructure);
        AutofillCategory autofillCategory = AutofillResponseBuilder.detectCategory(autofillRequest.getNodes());
        // The answer arrives later through a view callback; if the presenter has autofill
        // disabled, no callback follows.
        presenter.authenticate(autofillCategory, autofillRequest.getCredentials());
    }

    @TargetApi(Build.VERSION_CODES.O)
    private void completeAutofill(ResponseCallback<ParsedStructure, FillResponse> callback) {
        // The structure is parsed again from the intent rather than kept from
        // processAssistStructure; the callback builds the response against these nodes.
        AssistStructure assistStructure = getIntent().getParcelableExtra(AutofillManager.EXTRA_ASSIST_STRUCTURE);
        ParsedStructure autofillRequest = StructureParser.parse(assistStructure);

        FillResponse response = callback.build(autofillRequest);
        resultIntent = new Intent();
        // The autofill framework reads the FillResponse from this extra in the result intent.
        resultIntent.putExtra(AutofillManager.EXTRA_AUTHENTICATION_RESULT, response);
        finish();
    }

    @Override
    public void showResult(ErrorCommand error) {
        Toast.makeText(this, error.getMessage(), Toast.LENGTH_LONG)
                .show();
        finish();
    }

    @Override
    public void finish() {
        if (resultIntent != null) {
            setResult(Activity.RESULT_OK, resultIntent);
        } else {
            setResult(Activity.RESULT_CANCELED);
        }
        super.finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_request_pin);

        // On recreation the fragment manager restores the fragment by tag, but the listeners set
        // here are not restored, so the else branch attaches them again.
        if (savedInstanceState == null) {
            InputPinFragment pinFragment = InputPinFragment.newInstance(true, false);
            pinFragment.setPostResetAction(this::processAssistStructure);
            // The entered PIN is ignored here: reaching the listener is all this activity uses.
            pinFragment.setPinListener(pin -> processAssistStructure());

            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.pin_fragment_container,
                            pinFragment,
                            "pin_pad_tag")
                    .commitNowAllowingStateLoss();
        } else {
            InputPinFragment pinFragment = (InputPinFragment) getSupportFragmentManager()
                    .findFragmentByTag("pin_pad_tag");
            if (pinFragment != null) {
                pinFragment.setPostResetAction(this::processAssistStructure);
                pinFragment.setPinListener(pin -> processAssistStructure());
            }
        }

    }

    private FillResponse buildCardFillResponse(List<Card> cards, ParsedStructure r) {
        return AutofillResponseBuilder.buildCardResponse(this, cards, r.getNodes());
    }

    private FillResponse buildPasswordFillResponse(List<PasswordModel> models, ParsedStructure r) {
        return AutofillResponseBuilder.buildLoginResponse(this, models, r.getNodes());
    }

    @Override
    public void showCards(List<Card> cards) {
        // Wraps the list in a callback so that the response is built from the freshly parsed
        // structure.
        completeAutofill(r -> buildCardFillResponse(cards, r));
    }

    @TargetApi(Build.VERSION_CODES.O)
    @Override
    public void showLogins(List<PasswordModel> logins) {
        completeAutofill(r -> buildPasswordFillResponse(logins, r));
    }

    @ProvidePresenter
    RequestPinPresenter createPresenter() {
        return ComponentRegistry.getAppComponent().createRequestPinPresenter();
    }
}
