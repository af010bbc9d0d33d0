/*
 * Sits between EditCardPresenter and the card edit screen: every EditCardView call becomes a
 * command that is first offered to Moxy's command queue, then applied to every attached view, then
 * handed back to the queue. Each command's strategy and tag decide what the queue keeps: tagged
 * commands replace queued ones with the same tag, single commands replace queued ones of the same
 * class, one-shot commands wait only until a view has run them, and skip commands are never kept.
 * A view that attaches or reattaches is replayed from that queue.
 */
package unnamed;

import java.util.List;
import java.util.Map;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.AddToEndSingleTagStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;
import moxy.viewstate.strategy.SkipStrategy;

import org.threeten.bp.LocalDateTime;

/**
 * Implements EditCardView by wrapping each call in a command, forwarding it to every attached view
 * and letting the command's strategy decide what is kept for views that attach later.
 */
public class EditCardViewState extends MvpViewState<EditCardView> implements EditCardView {


    @Override
    public void showCardData(CardDetails details) {
        // AddToEndSingleStrategy removes an earlier ShowCardDataCommand before queuing this one,
        // so after details A then details B only B is replayed.
        ShowCardDataCommand command = new ShowCardDataCommand(details);

        // The command is queued before the no-view check, so card data sent while the screen is
        // detached still reaches it when it attaches.
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) {
            return;
        }
        for (EditCardView view : this.views) {
            view.showCardData(details);
        }
        // For this strategy afterApply leaves the queue unchanged, so the command stays to restore
        // the screen after a rotation.
        this.viewCommands.afterApply(command);
    }

    @Override
    public void clearErrors() {
        // Example: showValidationError(e) followed by clearErrors() leaves only the clearErrors
        // command under card_errors, so a reattached view does not show the stale error.
        ClearErrorsCommand command = new ClearErrorsCommand();

        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) {
            return;
        }
        for (EditCardView view : this.views) {
            view.clearErrors();
        }
        this.viewCommands.afterApply(command);
    }

    @Override
    public void showValidationError(ErrorCommand error) {
        ShowValidationErrorCommand command = new ShowValidationErrorCommand(error);

        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) {
            return;
        }
        for (EditCardView view : this.views) {
            view.showValidationError(error);
        }
        this.viewCommands.afterApply(command);
    }

    @Override
    public void showError(ErrorCommand error) {
        ShowErrorCommand command = new ShowErrorCommand(error);

        // One-shot: with no view attached the early return leaves the command queued, so the error
        // is shown once on the next attach.
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) {
            return;
        }
        for (EditCardView view : this.views) {
            view.showError(error);
        }
        // afterApply removes the shown error; without it the error would appear again each time
        // the screen reattaches.
        this.viewCommands.afterApply(command);
    }

    @Override
    public void showCardLoading() {
        // Replaces any queued showCard or showLoadError command, so a reload started after an
        // error replays as loading rather than as the old error.
        ShowCardLoadingCommand command = new ShowCardLoadingCommand();

        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) {
            return;
        }
        for (EditCardView view : this.views) {
            view.showCardLoading();
        }
        this.viewCommands.afterApply(command);
    }

    @Override
    public void showCard(Card card) {
        // Example: showCardLoading() then showCard(c) leaves only showCard(c) under card_state, so
        // a view attaching afterwards draws the card with no loader.
        ShowCardCommand command = new ShowCardCommand(card);

        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) {
            return;
        }
        for (EditCardView view : this.views) {
            view.showCard(card);
        }
        this.viewCommands.afterApply(command);
    }

    @Override
    public void showLoadError(ErrorCommand error) {
        // A load error likewise replaces a queued loader or an earlier card.
        ShowLoadErrorCommand command = new ShowLoadErrorCommand(error);

        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) {
            return;
        }
        for (EditCardView view : this.views) {
            view.showLoadError(error);
        }
        this.viewCommands.afterApply(command);
    }

    @Override
    public void setLoading(boolean visible) {
        // Example for the shared progress_state tag: showSaving() then hideProgress() replays only
        // hideProgress, so a reattached view shows no progress.
        SetLoadingCommand command = new SetLoadingCommand(visible);

        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) {
            return;
        }
        for (EditCardView view : this.views) {
            view.setLoading(visible);
        }
        this.viewCommands.afterApply(command);
    }

    @Override
    public void hideProgress() {
        HideProgressCommand command = new HideProgressCommand();

        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) {
            return;
        }
        for (EditCardView view : this.views) {
            view.hideProgress();
        }
        this.viewCommands.afterApply(command);
    }

    @Override
    public void showSaving() {
        ShowSavingCommand command = new ShowSavingCommand();

        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) {
            return;
        }
        for (EditCardView view : this.views) {
            view.showSaving();
        }
        this.viewCommands.afterApply(command);
    }

    @Override
    public void showCreating() {
        ShowCreatingCommand command = new ShowCreatingCommand();

        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) {
            return;
        }
        for (EditCardView view : this.views) {
            view.showCreating();
        }
        this.viewCommands.afterApply(command);
    }

    @Override
    public void notifyAttachmentAdded(int position) {
        // SkipStrategy: beforeApply does not queue the command, so an insert at position 2 sent
        // while no view is attached is dropped and never replayed.
        NotifyAttachmentAddedCommand command = new NotifyAttachmentAddedCommand(position);

        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) {
            return;
        }
        for (EditCardView view : this.views) {
            view.notifyAttachmentAdded(position);
        }
        // afterApply has nothing to remove either, since the command was never queued.
        this.viewCommands.afterApply(command);
    }

    @Override
    public void notifyAttachmentRemoved(int position) {
        // As with adding, the removal index reaches only the views attached at this moment.
        NotifyAttachmentRemovedCommand command = new NotifyAttachmentRemovedCommand(position);

        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) {
            return;
        }
        for (EditCardView view : this.views) {
            view.notifyAttachmentRemoved(position);
        }
        this.viewCommands.afterApply(command);
    }

    @Override
    public void showPaywall() {
        // One-shot: the paywall opens once, on the next attached view if none is attached now, and
        // not again on later reattaches.
        ShowPaywallCommand command = new ShowPaywallCommand();

        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) {
            return;
        }
        for (EditCardView view : this.views) {
            view.showPaywall();
        }
        this.viewCommands.afterApply(command);
    }

    @Override
    public void openEditScreen(Card card) {
        // The card travels inside the command, so a navigation requested while detached still
        // opens with that card once a view attaches, and only once.
        OpenEditScreenCommand command = new OpenEditScreenCommand(card);

        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) {
            return;
        }
        for (EditCardView view : this.views) {
            view.openEditScreen(card);
        }
        this.viewCommands.afterApply(command);
    }

    @Override
    public void showExpiryDate(LocalDateTime date) {
        // Kept per class: a later date replaces an earlier queued one, and the latest date is
        // replayed after every reattach.
        ShowExpiryDateCommand command = new ShowExpiryDateCommand(date);

        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) {
            return;
        }
        for (EditCardView view : this.views) {
            view.showExpiryDate(date);
        }
        this.viewCommands.afterApply(command);
    }

    @Override
    public void showDetailsApplied() {
        // Runs once, so the confirmation is not repeated when the view reattaches.
        ShowDetailsAppliedCommand command = new ShowDetailsAppliedCommand();

        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) {
            return;
        }
        for (EditCardView view : this.views) {
            view.showDetailsApplied();
        }
        this.viewCommands.afterApply(command);
    }

    @Override
    public void showCategories(Map<CardCategory, List<String>> categories) {
        // Only the latest categories map is kept and replayed; it replaces any earlier command of
        // this class.
        ShowCategoriesCommand command = new ShowCategoriesCommand(categories);

        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) {
            return;
        }
        for (EditCardView view : this.views) {
            view.showCategories(categories);
        }
        this.viewCommands.afterApply(command);
    }

    @Override
    public void setNewCardMode() {
        // Example: setNewCardMode() then setEditCardMode() leaves only the edit-mode command, so a
        // reattached view comes back in edit mode.
        SetNewCardModeCommand command = new SetNewCardModeCommand();

        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) {
            return;
        }
        for (EditCardView view : this.views) {
            view.setNewCardMode();
        }
        this.viewCommands.afterApply(command);
    }

    @Override
    public void setEditCardMode() {
        SetEditCardModeCommand command = new SetEditCardModeCommand();

        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) {
            return;
        }
        for (EditCardView view : this.views) {
            view.setEditCardMode();
        }
        this.viewCommands.afterApply(command);
    }

    @Override
    public void showCreateButton() {
        // No other command shares this class or tag, so once queued this command is replayed on
        // every later attach.
        ShowCreateButtonCommand command = new ShowCreateButtonCommand();

        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) {
            return;
        }
        for (EditCardView view : this.views) {
            view.showCreateButton();
        }
        this.viewCommands.afterApply(command);
    }

    @Override
    public void showFieldsHint() {
        // One-shot, so the hint appears once rather than after each rotation.
        ShowFieldsHintCommand command = new ShowFieldsHintCommand();

        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) {
            return;
        }
        for (EditCardView view : this.views) {
            view.showFieldsHint();
        }
        this.viewCommands.afterApply(command);
    }

    @Override
    public void openTagPicker() {
        // A picker request made while detached stays queued and opens on the next attach, then is
        // removed by afterApply.
        OpenTagPickerCommand command = new OpenTagPickerCommand();

        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) {
            return;
        }
        for (EditCardView view : this.views) {
            view.openTagPicker();
        }
        this.viewCommands.afterApply(command);
    }

    @Override
    public void showCardPreview(Card card) {
        ShowCardPreviewCommand command = new ShowCardPreviewCommand(card);

        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) {
            return;
        }
        for (EditCardView view : this.views) {
            view.showCardPreview(card);
        }
        this.viewCommands.afterApply(command);
    }

    @Override
    public void showAttachmentList(List<FieldValue> attachments) {
        // The command holds this list reference until a view applies it.
        ShowAttachmentListCommand command = new ShowAttachmentListCommand(attachments);

        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) {
            return;
        }
        for (EditCardView view : this.views) {
            view.showAttachmentList(attachments);
        }
        this.viewCommands.afterApply(command);
    }

    /**
     * Each command below stores the arguments of one call and passes them back through apply on
     * replay; the first constructor argument is the command's tag, which tag strategies compare.
     */
    public class ShowCardDataCommand extends ViewCommand<EditCardView> {

        public final CardDetails details;

        ShowCardDataCommand(CardDetails details) {
            // AddToEndSingleStrategy matches queued commands by class, not by this tag.
            super("showCardData", AddToEndSingleStrategy.class);
            this.details = details;
        }

        @Override
        public void apply(EditCardView view) {
            view.showCardData(this.details);
        }
    }

    public class ClearErrorsCommand extends ViewCommand<EditCardView> {

        ClearErrorsCommand() {
            // The tag is card_errors rather than the method name because AddToEndSingleTagStrategy
            // matches on it; it must equal ShowValidationErrorCommand's tag for the two to replace
            // each other.
            super("card_errors", AddToEndSingleTagStrategy.class);
        }

        @Override
        public void apply(EditCardView view) {
            view.clearErrors();
        }
    }

    public class ShowValidationErrorCommand extends ViewCommand<EditCardView> {

        public final ErrorCommand error;

        ShowValidationErrorCommand(ErrorCommand error) {
            // Same tag as ClearErrorsCommand; changing only one of the strings would let both stay
            // queued and replay in order.
            super("card_errors", AddToEndSingleTagStrategy.class);
            this.error = error;
        }

        @Override
        public void apply(EditCardView view) {
            view.showValidationError(this.error);
        }
    }

    public class ShowErrorCommand extends ViewCommand<EditCardView> {

        public final ErrorCommand error;

        ShowErrorCommand(ErrorCommand error) {
            super("showError", OneExecutionStateStrategy.class);
            this.error = error;
        }

        @Override
        public void apply(EditCardView view) {
            view.showError(this.error);
        }
    }

    public class ShowCardLoadingCommand extends ViewCommand<EditCardView> {

        ShowCardLoadingCommand() {
            // card_state is shared with ShowCardCommand and ShowLoadErrorCommand, so the queue
            // holds at most one of the three.
            super("card_state", AddToEndSingleTagStrategy.class);
        }

        @Override
        public void apply(EditCardView view) {
            view.showCardLoading();
        }
    }

    public class ShowCardCommand extends ViewCommand<EditCardView> {

        public final Card card;

        ShowCardCommand(Card card) {
            super("card_state", AddToEndSingleTagStrategy.class);
            this.card = card;
        }

        @Override
        public void apply(EditCardView view) {
            view.showCard(this.card);
        }
    }

    public class ShowLoadErrorCommand extends ViewCommand<EditCardView> {

        public final ErrorCommand error;

        ShowLoadErrorCommand(ErrorCommand error) {
            super("card_state", AddToEndSingleTagStrategy.class);
            this.error = error;
        }

        @Override
        public void apply(EditCardView view) {
            view.showLoadError(this.error);
        }
    }

    public class SetLoadingCommand extends ViewCommand<EditCardView> {

        public final boolean visible;

        SetLoadingCommand(boolean visible) {
            // progress_state is shared by four commands, so at most one of them is queued at a
            // time.
            super("progress_state", AddToEndSingleTagStrategy.class);
            this.visible = visible;
        }

        @Override
        public void apply(EditCardView view) {
            view.setLoading(this.visible);
        }
    }

    public class HideProgressCommand extends ViewCommand<EditCardView> {

        HideProgressCommand() {
            super("progress_state", AddToEndSingleTagStrategy.class);
        }

        @Override
        public void apply(EditCardView view) {
            view.hideProgress();
        }
    }

    public class ShowSavingCommand extends ViewCommand<EditCardView> {

        ShowSavingCommand() {
            super("progress_state", AddToEndSingleTagStrategy.class);
        }

        @Override
        public void apply(EditCardView view) {
            view.showSaving();
        }
    }

    public class ShowCreatingCommand extends ViewCommand<EditCardView> {

        ShowCreatingCommand() {
            super("progress_state", AddToEndSingleTagStrategy.class);
        }

        @Override
        public void apply(EditCardView view) {
            view.showCreating();
        }
    }

    public class NotifyAttachmentAddedCommand extends ViewCommand<EditCardView> {

        public final int position;

        NotifyAttachmentAddedCommand(int position) {
            // SkipStrategy never stores the command, so this apply is not reached through the
            // queue; the live call goes straight to the views.
            super("notifyAttachmentAdded", SkipStrategy.class);
            this.position = position;
        }

        @Override
        public void apply(EditCardView view) {
            view.notifyAttachmentAdded(this.position);
        }
    }

    public class NotifyAttachmentRemovedCommand extends ViewCommand<EditCardView> {

        public final int position;

        NotifyAttachmentRemovedCommand(int position) {
            super("notifyAttachmentRemoved", SkipStrategy.class);
            this.position = position;
        }

        @Override
        public void apply(EditCardView view) {
            view.notifyAttachmentRemoved(this.position);
        }
    }

    public class ShowPaywallCommand extends ViewCommand<EditCardView> {

        ShowPaywallCommand() {
            // Queued until one view has applied it, then removed by afterApply.
            super("showPaywall", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(EditCardView view) {
            view.showPaywall();
        }
    }

    public class OpenEditScreenCommand extends ViewCommand<EditCardView> {

        public final Card card;

        OpenEditScreenCommand(Card card) {
            super("openEditScreen", OneExecutionStateStrategy.class);
            this.card = card;
        }

        @Override
        public void apply(EditCardView view) {
            view.openEditScreen(this.card);
        }
    }

    public class ShowExpiryDateCommand extends ViewCommand<EditCardView> {

        public final LocalDateTime date;

        ShowExpiryDateCommand(LocalDateTime date) {
            super("showExpiryDate", AddToEndSingleStrategy.class);
            this.date = date;
        }

        @Override
        public void apply(EditCardView view) {
            view.showExpiryDate(this.date);
        }
    }

    public class ShowDetailsAppliedCommand extends ViewCommand<EditCardView> {

        ShowDetailsAppliedCommand() {
            super("showDetailsApplied", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(EditCardView view) {
            view.showDetailsApplied();
        }
    }

    public class ShowCategoriesCommand extends ViewCommand<EditCardView> {

        public final Map<CardCategory, List<String>> categories;

        ShowCategoriesCommand(Map<CardCategory, List<String>> categories) {
            super("showCategories", AddToEndSingleStrategy.class);
            this.categories = categories;
        }

        @Override
        public void apply(EditCardView view) {
            view.showCategories(this.categories);
        }
    }

    public class SetNewCardModeCommand extends ViewCommand<EditCardView> {

        SetNewCardModeCommand() {
            // card_mode is shared with SetEditCardModeCommand, so only the last mode switch is
            // kept.
            super("card_mode", AddToEndSingleTagStrategy.class);
        }

        @Override
        public void apply(EditCardView view) {
            view.setNewCardMode();
        }
    }

    public class SetEditCardModeCommand extends ViewCommand<EditCardView> {

        SetEditCardModeCommand() {
            super("card_mode", AddToEndSingleTagStrategy.class);
        }

        @Override
        public void apply(EditCardView view) {
            view.setEditCardMode();
        }
    }

    public class ShowCreateButtonCommand extends ViewCommand<EditCardView> {

        ShowCreateButtonCommand() {
            super("showCreateButton", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(EditCardView view) {
            view.showCreateButton();
        }
    }

    public class ShowFieldsHintCommand extends ViewCommand<EditCardView> {

        ShowFieldsHintCommand() {
            super("showFieldsHint", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(EditCardView view) {
            view.showFieldsHint();
        }
    }

    public class OpenTagPickerCommand extends ViewCommand<EditCardView> {

        OpenTagPickerCommand() {
            super("openTagPicker", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(EditCardView view) {
            view.openTagPicker();
        }
    }

    public class ShowCardPreviewCommand extends ViewCommand<EditCardView> {

        public final Card card;

        ShowCardPreviewCommand(Card card) {
            // One-shot: the preview opens once for this card and is not replayed on later
            // attaches.
            super("showCardPreview", OneExecutionStateStrategy.class);
            this.card = card;
        }

        @Override
        public void apply(EditCardView view) {
            view.showCardPreview(this.card);
        }
    }

    public class ShowAttachmentListCommand extends ViewCommand<EditCardView> {

        public final List<FieldValue> attachments;

        ShowAttachmentListCommand(List<FieldValue> attachments) {
            // Like the preview and tag picker commands, the list is delivered once and not on
            // later reattaches.
            super("showAttachmentList", OneExecutionStateStrategy.class);
            this.attachments = attachments;
        }

        @Override
        public void apply(EditCardView view) {
            view.showAttachmentList(this.attachments);
        }
    }
}
