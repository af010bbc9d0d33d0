package unnamed;

import java.util.List;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.AddToEndSingleTagStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;
import moxy.viewstate.strategy.SkipStrategy;

/**
 * Records the PhotoListView commands and replays the kept ones to a view that attaches later.
 */
public class PhotoListViewState extends MvpViewState<PhotoListView> implements PhotoListView {

    public class ShowLoadingCommand extends ViewCommand<PhotoListView> {
        ShowLoadingCommand() {
            super("showLoading", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(PhotoListView mvpView) {
            mvpView.showLoading();
        }
    }

    public class HideProgressCommand extends ViewCommand<PhotoListView> {
        HideProgressCommand() {
            super("hideProgress", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(PhotoListView mvpView) {
            mvpView.hideProgress();
        }
    }

    public class ShowTitleCommand extends ViewCommand<PhotoListView> {
        public final String title;

        ShowTitleCommand(String title) {
            super("showTitle", AddToEndSingleStrategy.class);

            this.title = title;
        }

        @Override
        public void apply(PhotoListView mvpView) {
            mvpView.showTitle(title);
        }
    }

    public class ShowEmptyStateCommand extends ViewCommand<PhotoListView> {
        ShowEmptyStateCommand() {
            super("photo_state", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(PhotoListView mvpView) {
            mvpView.showEmptyState();
        }
    }

    public class ShowPhotoErrorCommand extends ViewCommand<PhotoListView> {
        public final PhotoElement photo;

        ShowPhotoErrorCommand(PhotoElement photo) {
            super("photo_state", AddToEndSingleStrategy.class);

            this.photo = photo;
        }

        @Override
        public void apply(PhotoListView mvpView) {
            mvpView.showPhotoError(photo);
        }
    }

    public class ShowPhotoAddedCommand extends ViewCommand<PhotoListView> {
        public final ErrorCommand photo;

        ShowPhotoAddedCommand(ErrorCommand photo) {
            super("photo_state", AddToEndSingleStrategy.class);

            this.photo = photo;
        }

        @Override
        public void apply(PhotoListView mvpView) {
            mvpView.showPhotoAdded(photo);
        }
    }

    public class ShowPrepareProgressCommand extends ViewCommand<PhotoListView> {
        ShowPrepareProgressCommand() {
            super("prepare_state", AddToEndSingleTagStrategy.class);
        }

        @Override
        public void apply(PhotoListView mvpView) {
            mvpView.showPrepareProgress();
        }
    }

    public class ShowPrepareFolderCommand extends ViewCommand<PhotoListView> {
        public final FileProgress photo;

        ShowPrepareFolderCommand(FileProgress photo) {
            super("prepare_state", AddToEndSingleTagStrategy.class);

            this.photo = photo;
        }

        @Override
        public void apply(PhotoListView mvpView) {
            mvpView.showPrepareFolder(photo);
        }
    }

    public class HidePrepareProgressCommand extends ViewCommand<PhotoListView> {
        HidePrepareProgressCommand() {
            super("prepare_state", AddToEndSingleTagStrategy.class);
        }

        @Override
        public void apply(PhotoListView mvpView) {
            mvpView.hidePrepareProgress();
        }
    }

    public class ShowDeleteProgressCommand extends ViewCommand<PhotoListView> {
        ShowDeleteProgressCommand() {
            super("delete_state", AddToEndSingleTagStrategy.class);
        }

        @Override
        public void apply(PhotoListView mvpView) {
            mvpView.showDeleteProgress();
        }
    }

    public class HideDeleteProgressCommand extends ViewCommand<PhotoListView> {
        HideDeleteProgressCommand() {
            super("delete_state", AddToEndSingleTagStrategy.class);
        }

        @Override
        public void apply(PhotoListView mvpView) {
            mvpView.hideDeleteProgress();
        }
    }

    public class ShowPhotoDetailsCommand extends ViewCommand<PhotoListView> {
        public final ErrorCommand photo;

        ShowPhotoDetailsCommand(ErrorCommand photo) {
            super("showPhotoDetails", OneExecutionStateStrategy.class);

            this.photo = photo;
        }

        @Override
        public void apply(PhotoListView mvpView) {
            mvpView.showPhotoDetails(photo);
        }
    }

    public class ShowDeleteResultCommand extends ViewCommand<PhotoListView> {
        public final PhotoElement photo;

        ShowDeleteResultCommand(PhotoElement photo) {
            super("showDeleteResult", OneExecutionStateStrategy.class);

            this.photo = photo;
        }

        @Override
        public void apply(PhotoListView mvpView) {
            mvpView.showDeleteResult(photo);
        }
    }

    public class ShowShareFilesDialogCommand extends ViewCommand<PhotoListView> {
        public final List<String> options;

        ShowShareFilesDialogCommand(List<String> options) {
            super("showShareFilesDialog", OneExecutionStateStrategy.class);

            this.options = options;
        }

        @Override
        public void apply(PhotoListView mvpView) {
            mvpView.showShareFilesDialog(options);
        }
    }

    public class ShowSkippedErrorCommand extends ViewCommand<PhotoListView> {
        public final PhotoElement photo;

        ShowSkippedErrorCommand(PhotoElement photo) {
            super("showSkippedError", SkipStrategy.class);

            this.photo = photo;
        }

        @Override
        public void apply(PhotoListView mvpView) {
            mvpView.showSkippedError(photo);
        }
    }

    public class ShowDeleteErrorCommand extends ViewCommand<PhotoListView> {
        public final PhotoElement photo;

        ShowDeleteErrorCommand(PhotoElement photo) {
            super("showDeleteError", OneExecutionStateStrategy.class);

            this.photo = photo;
        }

        @Override
        public void apply(PhotoListView mvpView) {
            mvpView.showDeleteError(photo);
        }
    }

    public class ShowLoadErrorCommand extends ViewCommand<PhotoListView> {
        public final PhotoElement photo;

        ShowLoadErrorCommand(PhotoElement photo) {
            super("showLoadError", OneExecutionStateStrategy.class);

            this.photo = photo;
        }

        @Override
        public void apply(PhotoListView mvpView) {
            mvpView.showLoadError(photo);
        }
    }

    public class GoBackCommand extends ViewCommand<PhotoListView> {
        GoBackCommand() {
            super("goBack", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(PhotoListView mvpView) {
            mvpView.goBack();
        }
    }

    @Override
    public void showLoading() {
        ShowLoadingCommand showLoadingCommand = new ShowLoadingCommand();
        viewCommands.beforeApply(showLoadingCommand);

        if (hasNotView()) {
            return;
        }

        for (PhotoListView view : views) {
            view.showLoading();
        }

        viewCommands.afterApply(showLoadingCommand);
    }

    @Override
    public void hideProgress() {
        HideProgressCommand hideProgressCommand = new HideProgressCommand();
        viewCommands.beforeApply(hideProgressCommand);

        if (hasNotView()) {
            return;
        }

        for (PhotoListView view : views) {
            view.hideProgress();
        }

        viewCommands.afterApply(hideProgressCommand);
    }

    @Override
    public void showTitle(String title) {
        ShowTitleCommand showTitleCommand = new ShowTitleCommand(title);
        viewCommands.beforeApply(showTitleCommand);

        if (hasNotView()) {
            return;
        }

        for (PhotoListView view : views) {
            view.showTitle(title);
        }

        viewCommands.afterApply(showTitleCommand);
    }

    @Override
    public void showEmptyState() {
        ShowEmptyStateCommand showEmptyStateCommand = new ShowEmptyStateCommand();
        viewCommands.beforeApply(showEmptyStateCommand);

        if (hasNotView()) {
            return;
        }

        for (PhotoListView view : views) {
            view.showEmptyState();
        }

        viewCommands.afterApply(showEmptyStateCommand);
    }

    @Override
    public void showPhotoError(PhotoElement photo) {
        ShowPhotoErrorCommand showPhotoErrorCommand = new ShowPhotoErrorCommand(photo);
        viewCommands.beforeApply(showPhotoErrorCommand);

        if (hasNotView()) {
            return;
        }

        for (PhotoListView view : views) {
            view.showPhotoError(photo);
        }

        viewCommands.afterApply(showPhotoErrorCommand);
    }

    @Override
    public void showPhotoAdded(ErrorCommand photo) {
        ShowPhotoAddedCommand showPhotoAddedCommand = new ShowPhotoAddedCommand(photo);
        viewCommands.beforeApply(showPhotoAddedCommand);

        if (hasNotView()) {
            return;
        }

        for (PhotoListView view : views) {
            view.showPhotoAdded(photo);
        }

        viewCommands.afterApply(showPhotoAddedCommand);
    }

    @Override
    public void showPrepareProgress() {
        ShowPrepareProgressCommand showPrepareProgressCommand = new ShowPrepareProgressCommand();
        viewCommands.beforeApply(showPrepareProgressCommand);

        if (hasNotView()) {
            return;
        }

        for (PhotoListView view : views) {
            view.showPrepareProgress();
        }

        viewCommands.afterApply(showPrepareProgressCommand);
    }

    @Override
    public void showPrepareFolder(FileProgress photo) {
        ShowPrepareFolderCommand showPrepareFolderCommand = new ShowPrepareFolderCommand(photo);
        viewCommands.beforeApply(showPrepareFolderCommand);

        if (hasNotView()) {
            return;
        }

        for (PhotoListView view : views) {
            view.showPrepareFolder(photo);
        }

        viewCommands.afterApply(showPrepareFolderCommand);
    }

    @Override
    public void hidePrepareProgress() {
        HidePrepareProgressCommand hidePrepareProgressCommand = new HidePrepareProgressCommand();
        viewCommands.beforeApply(hidePrepareProgressCommand);

        if (hasNotView()) {
            return;
        }

        for (PhotoListView view : views) {
            view.hidePrepareProgress();
        }

        viewCommands.afterApply(hidePrepareProgressCommand);
    }

    @Override
    public void showDeleteProgress() {
        ShowDeleteProgressCommand showDeleteProgressCommand = new ShowDeleteProgressCommand();
        viewCommands.beforeApply(showDeleteProgressCommand);

        if (hasNotView()) {
            return;
        }

        for (PhotoListView view : views) {
            view.showDeleteProgress();
        }

        viewCommands.afterApply(showDeleteProgressCommand);
    }

    @Override
    public void hideDeleteProgress() {
        HideDeleteProgressCommand hideDeleteProgressCommand = new HideDeleteProgressCommand();
        viewCommands.beforeApply(hideDeleteProgressCommand);

        if (hasNotView()) {
            return;
        }

        for (PhotoListView view : views) {
            view.hideDeleteProgress();
        }

        viewCommands.afterApply(hideDeleteProgressCommand);
    }

    @Override
    public void showPhotoDetails(ErrorCommand photo) {
        ShowPhotoDetailsCommand showPhotoDetailsCommand = new ShowPhotoDetailsCommand(photo);
        viewCommands.beforeApply(showPhotoDetailsCommand);

        if (hasNotView()) {
            return;
        }

        for (PhotoListView view : views) {
            view.showPhotoDetails(photo);
        }

        viewCommands.afterApply(showPhotoDetailsCommand);
    }

    @Override
    public void showDeleteResult(PhotoElement photo) {
        ShowDeleteResultCommand showDeleteResultCommand = new ShowDeleteResultCommand(photo);
        viewCommands.beforeApply(showDeleteResultCommand);

        if (hasNotView()) {
            return;
        }

        for (PhotoListView view : views) {
            view.showDeleteResult(photo);
        }

        viewCommands.afterApply(showDeleteResultCommand);
    }

    @Override
    public void showShareFilesDialog(List<String> options) {
        ShowShareFilesDialogCommand showShareFilesDialogCommand = new ShowShareFilesDialogCommand(options);
        viewCommands.beforeApply(showShareFilesDialogCommand);

        if (hasNotView()) {
            return;
        }

        for (PhotoListView view : views) {
            view.showShareFilesDialog(options);
        }

        viewCommands.afterApply(showShareFilesDialogCommand);
    }

    @Override
    public void showSkippedError(PhotoElement photo) {
        ShowSkippedErrorCommand showSkippedErrorCommand = new ShowSkippedErrorCommand(photo);
        viewCommands.beforeApply(showSkippedErrorCommand);

        if (hasNotView()) {
            return;
        }

        for (PhotoListView view : views) {
            view.showSkippedError(photo);
        }

        viewCommands.afterApply(showSkippedErrorCommand);
    }

    @Override
    public void showDeleteError(PhotoElement photo) {
        ShowDeleteErrorCommand showDeleteErrorCommand = new ShowDeleteErrorCommand(photo);
        viewCommands.beforeApply(showDeleteErrorCommand);

        if (hasNotView()) {
            return;
        }

        for (PhotoListView view : views) {
            view.showDeleteError(photo);
        }

        viewCommands.afterApply(showDeleteErrorCommand);
    }

    @Override
    public void showLoadError(PhotoElement photo) {
        ShowLoadErrorCommand showLoadErrorCommand = new ShowLoadErrorCommand(photo);
        viewCommands.beforeApply(showLoadErrorCommand);

        if (hasNotView()) {
            return;
        }

        for (PhotoListView view : views) {
            view.showLoadError(photo);
        }

        viewCommands.afterApply(showLoadErrorCommand);
    }

    @Override
    public void goBack() {
        GoBackCommand goBackCommand = new GoBackCommand();
        viewCommands.beforeApply(goBackCommand);

        if (hasNotView()) {
            return;
        }

        for (PhotoListView view : views) {
            view.goBack();
        }

        viewCommands.afterApply(goBackCommand);
    }
}
