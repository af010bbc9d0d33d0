package unnamed;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.AddToEndStrategy;

/**
 * Records the CropImageMvpView commands and replays the kept ones to a view that attaches later.
 */
public class CropImageViewState extends MvpViewState<CropImageMvpView> implements CropImageMvpView {

    public class ResetCommand extends ViewCommand<CropImageMvpView> {
        ResetCommand() {
            super("reset", AddToEndStrategy.class);
        }

        @Override
        public void apply(CropImageMvpView mvpView) {
            mvpView.reset();
        }
    }

    public class RotateImageCommand extends ViewCommand<CropImageMvpView> {
        public final int degrees;

        RotateImageCommand(int degrees) {
            super("rotateImage", AddToEndStrategy.class);

            this.degrees = degrees;
        }

        @Override
        public void apply(CropImageMvpView mvpView) {
            mvpView.rotateImage(degrees);
        }
    }

    public class SetUndoEnabledCommand extends ViewCommand<CropImageMvpView> {
        public final boolean enabled;

        SetUndoEnabledCommand(boolean enabled) {
            super("setUndoEnabled", AddToEndSingleStrategy.class);

            this.enabled = enabled;
        }

        @Override
        public void apply(CropImageMvpView mvpView) {
            mvpView.setUndoEnabled(enabled);
        }
    }

    @Override
    public void reset() {
        ResetCommand command = new ResetCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (CropImageMvpView view : views) {
            view.reset();
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void rotateImage(int degrees) {
        RotateImageCommand command = new RotateImageCommand(degrees);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (CropImageMvpView view : views) {
            view.rotateImage(degrees);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void setUndoEnabled(boolean enabled) {
        SetUndoEnabledCommand command = new SetUndoEnabledCommand(enabled);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (CropImageMvpView view : views) {
            view.setUndoEnabled(enabled);
        }

        viewCommands.afterApply(command);
    }
}
