/*
 * Hands an AuthSession, together with the stored CountryListState, to one of two handleSession
 * methods: kind 0 selects SpeedLimitConfirmReportScreen and any other kind
 * SubscriptionCancellation, and that method's result is returned.
 */
package unnamed;

import com.solnoria.speedlimitreporting.SpeedLimitConfirmReportScreen;
import com.solnoria.ui.subscription.SubscriptionCancellation;

import kotlin.jvm.functions.Function1;

public final class ScreenActionFunction1 implements Function1 {
	public final int kind;
	public final CountryListState owner;

	public ScreenActionFunction1(CountryListState owner, int kind) {
		this.kind = kind;
		this.owner = owner;
	}

	@Override
	public final Object invoke(Object obj) {
		int kind = this.kind;
		CountryListState owner = this.owner;
		// The argument must be an AuthSession or null; anything else throws ClassCastException.
		AuthSession session = (AuthSession) obj;
		switch (kind) {
			case 0:
				return SpeedLimitConfirmReportScreen.handleSession(owner, session);
			default:
				return SubscriptionCancellation.handleSession(owner, session);
		}
	}
}
