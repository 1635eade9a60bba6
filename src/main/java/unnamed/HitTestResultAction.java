package unnamed;

import android.webkit.WebView;

import com.braze.ui.inappmessage.views.InAppMessageHtmlBaseView$messageWebView$6;

import kotlin.jvm.functions.Function0;

/**
 * Function0 that passes a stored WebView.HitTestResult to one of three static helpers on
 * InAppMessageHtmlBaseView$messageWebView$6, chosen by kind.
 */
public final class HitTestResultAction implements Function0 {
    public final int kind;

    public final WebView.HitTestResult result;

    public HitTestResultAction(WebView.HitTestResult hitTestResult, int i) {
        this.kind = i;
        this.result = hitTestResult;
    }


    @Override
    public final Object invoke() {
        WebView.HitTestResult hitTestResult = this.result;
        // kind 0 calls c, kind 1 calls a, and any other value, negatives included, calls f; the
        // helper's return value is returned unchanged.
        switch (this.kind) {
            case 0:
                return InAppMessageHtmlBaseView$messageWebView$6.c(hitTestResult);
            case 1:
                return InAppMessageHtmlBaseView$messageWebView$6.a(hitTestResult);
            default:
                return InAppMessageHtmlBaseView$messageWebView$6.f(hitTestResult);
        }
    }
}
