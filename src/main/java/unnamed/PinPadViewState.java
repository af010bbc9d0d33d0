package unnamed;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.AddToEndSingleTagStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

/**
 * Records the PinPadView commands and replays the kept ones to a view that attaches later.
 */
public class PinPadViewState extends MvpViewState<PinPadView> implements PinPadView {

    public class SetLoadingCommand extends ViewCommand<PinPadView> {
        public final boolean loading;

        SetLoadingCommand(boolean loading) {
            super("pin_loading", AddToEndSingleTagStrategy.class);

            this.loading = loading;
        }

        @Override
        public void apply(PinPadView mvpView) {
            mvpView.setLoading(loading);
        }
    }

    public class ShowFingerprintSuccessCommand extends ViewCommand<PinPadView> {
        ShowFingerprintSuccessCommand() {
            super("pin_loading", AddToEndSingleTagStrategy.class);
        }

        @Override
        public void apply(PinPadView mvpView) {
            mvpView.showFingerprintSuccess();
        }
    }

    public class SetMaxPinLengthCommand extends ViewCommand<PinPadView> {
        public final int length;

        SetMaxPinLengthCommand(int length) {
            super("setMaxPinLength", AddToEndSingleStrategy.class);

            this.length = length;
        }

        @Override
        public void apply(PinPadView mvpView) {
            mvpView.setMaxPinLength(length);
        }
    }

    public class ShowPinLengthPromptCommand extends ViewCommand<PinPadView> {
        public final int length;

        ShowPinLengthPromptCommand(int length) {
            super("pin_input", AddToEndSingleTagStrategy.class);

            this.length = length;
        }

        @Override
        public void apply(PinPadView mvpView) {
            mvpView.showPinLengthPrompt(length);
        }
    }

    public class ClearPinCommand extends ViewCommand<PinPadView> {
        public final int fieldsCount;

        ClearPinCommand(int fieldsCount) {
            super("pin_input", AddToEndSingleTagStrategy.class);

            this.fieldsCount = fieldsCount;
        }

        @Override
        public void apply(PinPadView mvpView) {
            mvpView.clearPin(fieldsCount);
        }
    }

    public class ShowInitialPromptCommand extends ViewCommand<PinPadView> {
        ShowInitialPromptCommand() {
            super("pin_input", AddToEndSingleTagStrategy.class);
        }

        @Override
        public void apply(PinPadView mvpView) {
            mvpView.showInitialPrompt();
        }
    }

    public class AnimatePinIndicatorCommand extends ViewCommand<PinPadView> {
        AnimatePinIndicatorCommand() {
            super("animatePinIndicator", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(PinPadView mvpView) {
            mvpView.animatePinIndicator();
        }
    }

    public class ShowEnterPinPromptCommand extends ViewCommand<PinPadView> {
        ShowEnterPinPromptCommand() {
            super("showEnterPinPrompt", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(PinPadView mvpView) {
            mvpView.showEnterPinPrompt();
        }
    }

    public class ShowAttemptsLeftCommand extends ViewCommand<PinPadView> {
        public final int attemptsLeft;

        ShowAttemptsLeftCommand(int attemptsLeft) {
            super("showAttemptsLeft", AddToEndSingleStrategy.class);

            this.attemptsLeft = attemptsLeft;
        }

        @Override
        public void apply(PinPadView mvpView) {
            mvpView.showAttemptsLeft(attemptsLeft);
        }
    }

    public class ShowEmergencyOptionCommand extends ViewCommand<PinPadView> {
        ShowEmergencyOptionCommand() {
            super("showEmergencyOption", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(PinPadView mvpView) {
            mvpView.showEmergencyOption();
        }
    }

    public class SetHintVisibleCommand extends ViewCommand<PinPadView> {
        public final boolean isVisible;

        SetHintVisibleCommand(boolean isVisible) {
            super("setHintVisible", AddToEndSingleStrategy.class);

            this.isVisible = isVisible;
        }

        @Override
        public void apply(PinPadView mvpView) {
            mvpView.setHintVisible(isVisible);
        }
    }

    public class SetResetButtonVisibleCommand extends ViewCommand<PinPadView> {
        public final boolean isVisible;

        SetResetButtonVisibleCommand(boolean isVisible) {
            super("setResetButtonVisible", AddToEndSingleStrategy.class);

            this.isVisible = isVisible;
        }

        @Override
        public void apply(PinPadView mvpView) {
            mvpView.setResetButtonVisible(isVisible);
        }
    }

    public class StartFingerprintAuthCommand extends ViewCommand<PinPadView> {
        public final javax.crypto.Cipher decryptionCipher;

        StartFingerprintAuthCommand(javax.crypto.Cipher decryptionCipher) {
            super("pin_fingerprint", AddToEndSingleTagStrategy.class);

            this.decryptionCipher = decryptionCipher;
        }

        @Override
        public void apply(PinPadView mvpView) {
            mvpView.startFingerprintAuth(decryptionCipher);
        }
    }

    public class StopFingerprintListeningCommand extends ViewCommand<PinPadView> {
        StopFingerprintListeningCommand() {
            super("pin_fingerprint", AddToEndSingleTagStrategy.class);
        }

        @Override
        public void apply(PinPadView mvpView) {
            mvpView.stopFingerprintListening();
        }
    }

    public class ShowErrorCommand extends ViewCommand<PinPadView> {
        public final String message;

        ShowErrorCommand(String message) {
            super("showError", OneExecutionStateStrategy.class);

            this.message = message;
        }

        @Override
        public void apply(PinPadView mvpView) {
            mvpView.showError(message);
        }
    }

    public class ShowErrorDialogCommand extends ViewCommand<PinPadView> {
        public final ErrorCommand error;

        ShowErrorDialogCommand(ErrorCommand error) {
            super("showErrorDialog", OneExecutionStateStrategy.class);

            this.error = error;
        }

        @Override
        public void apply(PinPadView mvpView) {
            mvpView.showErrorDialog(error);
        }
    }

    public class ShowErrorToastCommand extends ViewCommand<PinPadView> {
        public final ErrorCommand errorCommand;

        ShowErrorToastCommand(ErrorCommand errorCommand) {
            super("showErrorToast", OneExecutionStateStrategy.class);

            this.errorCommand = errorCommand;
        }

        @Override
        public void apply(PinPadView mvpView) {
            mvpView.showErrorToast(errorCommand);
        }
    }

    public class NavigateToResetPinCommand extends ViewCommand<PinPadView> {
        NavigateToResetPinCommand() {
            super("navigateToResetPin", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(PinPadView mvpView) {
            mvpView.navigateToResetPin();
        }
    }

    public class OnResetCompleteCommand extends ViewCommand<PinPadView> {
        OnResetCompleteCommand() {
            super("onResetComplete", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(PinPadView mvpView) {
            mvpView.onResetComplete();
        }
    }

    public class ShowExitDialogCommand extends ViewCommand<PinPadView> {
        ShowExitDialogCommand() {
            super("showExitDialog", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(PinPadView mvpView) {
            mvpView.showExitDialog();
        }
    }

    public class NavigateToStartScreenCommand extends ViewCommand<PinPadView> {
        NavigateToStartScreenCommand() {
            super("navigateToStartScreen", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(PinPadView mvpView) {
            mvpView.navigateToStartScreen();
        }
    }

    public class DeliverPinCommand extends ViewCommand<PinPadView> {
        public final String pin;

        DeliverPinCommand(String pin) {
            super("deliverPin", OneExecutionStateStrategy.class);

            this.pin = pin;
        }

        @Override
        public void apply(PinPadView mvpView) {
            mvpView.deliverPin(pin);
        }
    }

    public class PrepareImageCaptureCommand extends ViewCommand<PinPadView> {
        PrepareImageCaptureCommand() {
            super("prepareImageCapture", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(PinPadView mvpView) {
            mvpView.prepareImageCapture();
        }
    }

    public class TakePhotoCommand extends ViewCommand<PinPadView> {
        TakePhotoCommand() {
            super("takePhoto", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(PinPadView mvpView) {
            mvpView.takePhoto();
        }
    }

    @Override
    public void setLoading(boolean loading) {
        SetLoadingCommand command = new SetLoadingCommand(loading);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (PinPadView view : views) {
            view.setLoading(loading);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showFingerprintSuccess() {
        ShowFingerprintSuccessCommand command = new ShowFingerprintSuccessCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (PinPadView view : views) {
            view.showFingerprintSuccess();
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void setMaxPinLength(int length) {
        SetMaxPinLengthCommand command = new SetMaxPinLengthCommand(length);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (PinPadView view : views) {
            view.setMaxPinLength(length);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showPinLengthPrompt(int length) {
        ShowPinLengthPromptCommand command = new ShowPinLengthPromptCommand(length);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (PinPadView view : views) {
            view.showPinLengthPrompt(length);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void clearPin(int fieldsCount) {
        ClearPinCommand command = new ClearPinCommand(fieldsCount);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (PinPadView view : views) {
            view.clearPin(fieldsCount);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showInitialPrompt() {
        ShowInitialPromptCommand command = new ShowInitialPromptCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (PinPadView view : views) {
            view.showInitialPrompt();
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void animatePinIndicator() {
        AnimatePinIndicatorCommand command = new AnimatePinIndicatorCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (PinPadView view : views) {
            view.animatePinIndicator();
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showEnterPinPrompt() {
        ShowEnterPinPromptCommand command = new ShowEnterPinPromptCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (PinPadView view : views) {
            view.showEnterPinPrompt();
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showAttemptsLeft(int attemptsLeft) {
        ShowAttemptsLeftCommand command = new ShowAttemptsLeftCommand(attemptsLeft);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (PinPadView view : views) {
            view.showAttemptsLeft(attemptsLeft);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showEmergencyOption() {
        ShowEmergencyOptionCommand command = new ShowEmergencyOptionCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (PinPadView view : views) {
            view.showEmergencyOption();
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void setHintVisible(boolean isVisible) {
        SetHintVisibleCommand command = new SetHintVisibleCommand(isVisible);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (PinPadView view : views) {
            view.setHintVisible(isVisible);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void setResetButtonVisible(boolean isVisible) {
        SetResetButtonVisibleCommand command = new SetResetButtonVisibleCommand(isVisible);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (PinPadView view : views) {
            view.setResetButtonVisible(isVisible);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void startFingerprintAuth(javax.crypto.Cipher decryptionCipher) {
        StartFingerprintAuthCommand command = new StartFingerprintAuthCommand(decryptionCipher);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (PinPadView view : views) {
            view.startFingerprintAuth(decryptionCipher);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void stopFingerprintListening() {
        StopFingerprintListeningCommand command = new StopFingerprintListeningCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (PinPadView view : views) {
            view.stopFingerprintListening();
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showError(String message) {
        ShowErrorCommand command = new ShowErrorCommand(message);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (PinPadView view : views) {
            view.showError(message);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showErrorDialog(ErrorCommand error) {
        ShowErrorDialogCommand command = new ShowErrorDialogCommand(error);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (PinPadView view : views) {
            view.showErrorDialog(error);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showErrorToast(ErrorCommand errorCommand) {
        ShowErrorToastCommand command = new ShowErrorToastCommand(errorCommand);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (PinPadView view : views) {
            view.showErrorToast(errorCommand);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void navigateToResetPin() {
        NavigateToResetPinCommand command = new NavigateToResetPinCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (PinPadView view : views) {
            view.navigateToResetPin();
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void onResetComplete() {
        OnResetCompleteCommand command = new OnResetCompleteCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (PinPadView view : views) {
            view.onResetComplete();
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showExitDialog() {
        ShowExitDialogCommand command = new ShowExitDialogCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (PinPadView view : views) {
            view.showExitDialog();
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void navigateToStartScreen() {
        NavigateToStartScreenCommand command = new NavigateToStartScreenCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (PinPadView view : views) {
            view.navigateToStartScreen();
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void deliverPin(String pin) {
        DeliverPinCommand command = new DeliverPinCommand(pin);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (PinPadView view : views) {
            view.deliverPin(pin);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void prepareImageCapture() {
        PrepareImageCaptureCommand command = new PrepareImageCaptureCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (PinPadView view : views) {
            view.prepareImageCapture();
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void takePhoto() {
        TakePhotoCommand command = new TakePhotoCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (PinPadView view : views) {
            view.takePhoto();
        }

        viewCommands.afterApply(command);
    }

    // Names the presenter calls; each forwards to the command the view implements.

    @Override
    public void hideLoading() {
        setLoading(false);
    }

    @Override
    public void setPinLength(int length) {
        setMaxPinLength(length);
    }

    @Override
    public void addPinDot(int count) {
        showPinLengthPrompt(count);
    }

    @Override
    public void removePinDot(int count) {
        clearPin(count);
    }

    @Override
    public void resetPinInput() {
        showInitialPrompt();
    }

    @Override
    public void showPinWrong() {
        animatePinIndicator();
    }

    @Override
    public void hidePinError() {
        showEnterPinPrompt();
    }

    @Override
    public void showFailedAttempts(int attempts) {
        // As PinPadView.showFailedAttempts: the attempts left of the 10.
        showAttemptsLeft(attempts == 0 ? 0 : 10 - attempts);
    }

    @Override
    public void showEmergencyHint() {
        setHintVisible(true);
    }

    @Override
    public void setForgotPinVisible(boolean visible) {
        setResetButtonVisible(visible);
    }

    @Override
    public void showFingerprintPrompt(javax.crypto.Cipher cipher) {
        startFingerprintAuth(cipher);
    }

    @Override
    public void hideFingerprintPrompt() {
        stopFingerprintListening();
    }

    @Override
    public void showPinOnly() {
        stopFingerprintListening();
    }

    @Override
    public void showErrorText(String message) {
        showError(message);
    }

    @Override
    public void showErrorInfo(ErrorCommand error) {
        showErrorDialog(error);
    }

    @Override
    public void showPinError(ErrorCommand error) {
        showErrorToast(error);
    }

    @Override
    public void showPinRetryMessage() {
        navigateToResetPin();
    }

    @Override
    public void showTooManyAttempts() {
        showExitDialog();
    }

    @Override
    public void showLocked() {
        navigateToStartScreen();
    }

    @Override
    public void navigateUnlocked(String pin) {
        deliverPin(pin);
    }
}
