package unnamed;

import com.solnoria.ui.subscription.FragmentSubscriptionDetail;

import kotlin.jvm.functions.Function0;

/**
 * One Function0 class serves several callbacks, chosen by the index fixed at construction.
 */
public final class DetailFunction implements Function0 {
    public final int index;
    public final FragmentSubscriptionDetail detail;

    public DetailFunction(FragmentSubscriptionDetail detail, int i) {
        this.index = i;
        this.detail = detail;
    }

    @Override
    public final Object invoke() {
        int i = this.index;
        FragmentSubscriptionDetail detail = this.detail;
		switch (i) {
			case 0:
				return FragmentSubscriptionDetail.onRefreshOptionsClick(detail);
			case 1:
				return FragmentSubscriptionDetail.provideCancellationViewModelFactory(detail);
			case 2:
				return FragmentSubscriptionDetail.provideViewModelFactory(detail);
			case 3:
				return FragmentSubscriptionDetail.onFullDataRefresh(detail);
			case 4:
				return FragmentSubscriptionDetail.onPullToRefresh(detail);
			case 5:
				return FragmentSubscriptionDetail.onSubscriptionStatusUpdated(detail);
			// Any index outside 0 to 5, including negative ones, lands here.
			default:
				return FragmentSubscriptionDetail.consumeOperationResult3(detail);
		}
    }
}
