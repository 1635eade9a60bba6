/*
 * Gives eight no-argument actions on a ScreenHost in one Function0 class, with caseId choosing the
 * action. Cases 0 and 4 navigate back and return Unit. The other cases call the presenter or
 * router, or resolve a pending auth step, and return Boolean.TRUE.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ScreenAction implements Function0 {
    public final int caseId;
    public final ScreenHost host;

    public ScreenAction(ScreenHost screenHost, int i) {
        this.caseId = i;
        this.host = screenHost;
    }

    @Override
    public final Object invoke() {
        int caseId = this.caseId;
        ScreenHost host = this.host;
        switch (caseId) {
            case 0:
                ScreenActions.navigateBack(host);
                return Unit.INSTANCE;
            case 1:
                host.presenter.setLoading(true);
                return Boolean.TRUE;
            case 2:
                host.presenter.setVisible(true);
                return Boolean.TRUE;
            case 3:
                host.presenter.clearInput();
                return Boolean.TRUE;
            case 4:
                ScreenActions.navigateBack(host);
                return Unit.INSTANCE;
            case 5:
                host.presenter.refresh();
                return Boolean.TRUE;
            case 6:
                // Case 6 sends the view model's router to the index held in the host state.
                ViewModelCallback viewModelCallback = host.textLayout.callback;
                int targetIndex = host.state.index;
                viewModelCallback.viewModel.router.navigateTo(targetIndex);
                return Boolean.TRUE;
            default:
                TextLayoutHolder textLayoutHolder = host.textLayout;
                AuthCallback callback = host.authCallback;
                // When checkState is false the auth callback is cancelled. Otherwise any pending
                // action runs, and the cast requires it to be a QueuedActionRunner.
                if (!textLayoutHolder.checkState()) {
                    AuthCallback.cancel(callback);
                } else {
                    ActionRunner actionRunner = textLayoutHolder.pendingAction;
                    if (actionRunner != null) {
                        ((QueuedActionRunner) actionRunner).run();
                    }
                }
                return Boolean.TRUE;
        }
    }
}
