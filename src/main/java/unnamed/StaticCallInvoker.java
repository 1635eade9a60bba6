/*
 * Defers one call. invoke passes the stored string to one of 30 target methods chosen by the
 * stored index and returns that method's result. Indexes 0 to 28 have their own cases, and any
 * other value falls to the default. Each call resolves the target afresh, so nothing is cached
 * between invocations.
 */
package unnamed;

import com.braze.enums.DelayedInitializationAnalyticsBehavior;
import com.braze.images.DefaultBrazeImageLoader;
import com.braze.models.inappmessage.InAppMessageHtmlBase;
import com.braze.storage.FeatureFlagsDataStoreProvider$Companion;
import com.braze.storage.SessionStorageDataStoreProvider$Companion;
import com.braze.storage.TriggerDataStoreProvider$Companion;
import com.braze.support.JsonUtils;
import com.braze.support.PermissionUtils;
import com.braze.support.ReflectionUtils;
import com.braze.ui.JavascriptInterfaceBase;
import com.braze.ui.UserJavascriptInterfaceBase;
import com.braze.ui.actions.UriAction;
import com.braze.ui.inappmessage.listeners.DefaultInAppMessageWebViewClientListener;
import com.braze.ui.inappmessage.views.InAppMessageBaseView;
import com.braze.ui.support.UriUtils;

import kotlin.jvm.functions.Function0;

public final class StaticCallInvoker implements Function0 {
    /**
     * Forwarded unchanged to whichever target the index picks.
     */
    public final String argument;
    /**
     * The index alone picks the target, and nothing checks its range.
     */
    public final int methodIndex;

    public StaticCallInvoker(String str, int i) {
        this.methodIndex = i;
        this.argument = str;
    }

    @Override
    public final Object invoke() {
        int i = this.methodIndex;
        String str = this.argument;
        switch (i) {
            // Indexes 0 to 3 share DefaultBrazeImageLoader, and 4 to 6 share the in-app message
            // web view client listener.
            case 0:
                return DefaultBrazeImageLoader.f(str);
            case 1:
                return DefaultBrazeImageLoader.h(str);
            case 2:
                return DefaultBrazeImageLoader.i(str);
            case 3:
                return DefaultBrazeImageLoader.j(str);
            case 4:
                return DefaultInAppMessageWebViewClientListener.d(str);
            case 5:
                return DefaultInAppMessageWebViewClientListener.b(str);
            case 6:
                return DefaultInAppMessageWebViewClientListener.a(str);
            case 7:
                return ((DelayedInitializationAnalyticsBehavior.Companion) null).a(str);
            case 8:
                // Indexes 8 and 9 share the feature-flag store provider companion.
                return FeatureFlagsDataStoreProvider$Companion.f(str);
            case 9:
                return FeatureFlagsDataStoreProvider$Companion.i(str);
            case 10:
                return ((InAppMessageBaseView.Companion) null).a(str);
            case 11:
                return InAppMessageHtmlBase.o(str);
            case 12:
                // Indexes 12 to 14 share JavascriptInterfaceBase, and 15 and 16 share JsonUtils.
                return JavascriptInterfaceBase.b(str);
            case 13:
                return JavascriptInterfaceBase.c(str);
            case 14:
                return JavascriptInterfaceBase.a(str);
            case 15:
                return JsonUtils.a(str);
            case 16:
                return JsonUtils.d(str);
            case 17:
                // Index 17 is the only target in this package.
                return MessageTemplates.format(str);
            case 18:
                return PermissionUtils.h(str);
            case 19:
                return ReflectionUtils.b(str);
            case 20:
                return SessionStorageDataStoreProvider$Companion.a(str);
            case 21:
                // Indexes 21 and 22 share the trigger store provider companion, and 23 to 25 share
                // UriAction.
                return TriggerDataStoreProvider$Companion.b(str);
            case 22:
                return TriggerDataStoreProvider$Companion.f(str);
            case 23:
                return UriAction.f(str);
            case 24:
                return UriAction.a(str);
            case 25:
                return UriAction.j(str);
            case 26:
                return UriUtils.a(str);
            case 27:
                return UserJavascriptInterfaceBase.o(str);
            case 28:
                return UserJavascriptInterfaceBase.t(str);
            default:
                // Example: index 29 and index -1 both land here, as does 27's class with a
                // different method.
                return UserJavascriptInterfaceBase.e(str);
        }
    }
}
