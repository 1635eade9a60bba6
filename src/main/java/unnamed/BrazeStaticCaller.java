/*
 * Wraps one deferred static call that takes a single String. The call goes into the imported
 * library classes. type chooses which of thirty calls invoke runs, value is passed as its
 * argument, and the call's result is returned unchanged.
 */
package unnamed;

import com.braze.BrazeUser;
import com.braze.images.DefaultBrazeImageLoader;
import com.braze.storage.ContentCardsDataStoreProvider$Companion;
import com.braze.storage.DataStoreProvider;
import com.braze.support.DateTimeUtils;
import com.braze.ui.BrazeWebViewActivity$createWebViewClient$1;
import com.braze.ui.BrazeWebViewClient;
import com.braze.ui.banners.listeners.DefaultBannerWebViewClientListener;

import kotlin.jvm.functions.Function0;

public final class BrazeStaticCaller implements Function0 {
    /**
     * Selector for the call in invoke. Cases 0 to 28 each name one call, and every other value
     * uses the default branch.
     */
    public final int type;
    public final String value;

    /**
     * The arguments come in the order value then type, which is the reverse of the field order.
     */
    public BrazeStaticCaller(String value, int type) {
        this.type = type;
        this.value = value;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        String s = this.value;
        switch (this.type) {
            case 0:
                return BrazeUser.q(s);
            case 1:
                return BrazeUser.c(s);
            case 2:
                return BrazeUser.M(s);
            case 3:
                return BrazeUser.n(s);
            case 4:
                return BrazeUser.R(s);
            case 5:
                return BrazeUser.s(s);
            case 6:
                return BrazeUser.d(s);
            case 7:
                return BrazeUser.B(s);
            case 8:
                return BrazeUser.z(s);
            case 9:
                return BrazeUser.D(s);
            case 10:
                return BrazeUser.Q(s);
            case 11:
                return BrazeUser.P(s);
            case 12:
                return BrazeUser.l(s);
            case 13:
                return BrazeUser.w(s);
            case 14:
                return BrazeUser.E(s);
            case 15:
                return BrazeUser.v(s);
            case 16:
                return BrazeUser.K(s);
            case 17:
                return BrazeWebViewActivity$createWebViewClient$1.a(s);
            case 18:
                return BrazeWebViewClient.d(s);
            case 19:
                return ContentCardsDataStoreProvider$Companion.b(s);
            case 20:
                return DataStoreProvider.b(s);
            case 21:
                return DataStoreProvider.d(s);
            case 22:
                return DataStoreProvider.j(s);
            case 23:
                return DateTimeUtils.b(s);
            case 24:
                return DefaultBannerWebViewClientListener.d(s);
            case 25:
                return DefaultBrazeImageLoader.p(s);
            case 26:
                return DefaultBrazeImageLoader.m(s);
            case 27:
                return DefaultBrazeImageLoader.k(s);
            case 28:
                return DefaultBrazeImageLoader.e(s);
            // Reached for every type outside 0 to 28, negative values included.
            default:
                return DefaultBrazeImageLoader.a(s);
        }
    }
}
