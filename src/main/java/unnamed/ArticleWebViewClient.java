/*
 * Connects WebView load events to an ArticleContentView. Page start, page finish and errors each
 * change that view and report an ArticleLoadState of LOADING, SUCCESS or FAILED through the
 * callback at contentView.a.b. Each URL navigation is handed to the predicate at contentView.a.a,
 * and its boolean answer decides whether the WebView keeps the load. Error details go on to the
 * legacy four-argument onReceivedError only when the WebView can read error codes and descriptions
 * and the request is for the main frame.
 */
package unnamed;

import android.graphics.Bitmap;
import android.view.View;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.webkit.WebViewClientCompat;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Proxy;
import java.util.Collection;

import org.chromium.support_lib_boundary.WebResourceErrorBoundaryInterface;

import zendesk.ui.android.conversation.articleviewer.articlecontent.ArticleContentView;

public final class ArticleWebViewClient extends WebViewClientCompat {
    /**
     * This is the one view that every callback updates; it is set once, at construction.
     */
    public final ArticleContentView contentView;

    public ArticleWebViewClient(ArticleContentView articleContentView) {
        this.contentView = articleContentView;
    }

    @Override // androidx.webkit.WebViewClientCompat
    public final void onReceivedError(WebView webView, WebResourceRequest request, WebErrorAdapter error) {
        // These getClass calls throw NullPointerException for a null view or request before any
        // state is changed.
        webView.getClass();
        request.getClass();
        int i = ArticleContentView.j;
        ArticleContentView articleContentView = this.contentView;
        // FAILED is reported before the feature check, so it goes out for every request that
        // errors, subframe requests included, even when no details follow.
        articleContentView.j();
        articleContentView.a.b.invoke(ArticleLoadState.FAILED);
        // Both feature flags must hold and the request must be for the main frame; otherwise no
        // code, description or URL is forwarded.
        if (StateCodec.isFeatureSupported("WEB_RESOURCE_ERROR_GET_CODE") && StateCodec.isFeatureSupported("WEB_RESOURCE_ERROR_GET_DESCRIPTION") && request.isForMainFrame()) {
            ErrorFeatures.GET_CODE.getClass();
            // The framework error is converted lazily from the boundary interface
            if ((WebResourceError) error.frameworkError == null) {
                CompatConverter converter = WebkitGlue.converter;
                InvocationHandler invocationHandler = Proxy.getInvocationHandler((WebResourceErrorBoundaryInterface) error.boundaryError);
                error.frameworkError = (WebResourceError) converter.boundary.convertWebResourceError(invocationHandler);
            }
            int errorCode = ((WebResourceError) error.frameworkError).getErrorCode();
            ErrorFeatures.GET_DESCRIPTION.getClass();
            // getErrorCode has already succeeded on frameworkError, so it is set by now and this
            // repeated lazy-conversion guard does not convert again.
            if ((WebResourceError) error.frameworkError == null) {
                CompatConverter converter = WebkitGlue.converter;
                InvocationHandler invocationHandler = Proxy.getInvocationHandler((WebResourceErrorBoundaryInterface) error.boundaryError);
                error.frameworkError = (WebResourceError) converter.boundary.convertWebResourceError(invocationHandler);
            }
            // Passes the compat error's code and description, with the request URL, to the older
            // int/String/String overload.
            onReceivedError(webView, errorCode, ((WebResourceError) error.frameworkError).getDescription().toString(), request.getUrl().toString());
        }
    }

    @Override // android.webkit.WebViewClient
    public final void onPageFinished(WebView webView, String str) {
        super.onPageFinished(webView, str);
        // Nothing happens until the page reports 100 percent progress, so a finish callback at
        // partial progress leaves the earlier state in place.
        if (webView != null && webView.getProgress() == 100) {
            ArticleContentView articleContentView = this.contentView;
            ConstraintLayout constraintLayout = articleContentView.i;
            // Visibility 8 is View.GONE and 0 is View.VISIBLE, so g and f are hidden and e and b
            // are shown.
            articleContentView.g.setVisibility(8);
            articleContentView.f.setVisibility(8);
            articleContentView.e.setVisibility(0);
            articleContentView.b.setVisibility(0);
            View view = articleContentView.h;
            // h is shown only when the collection at a.e.f is non-empty; each branch below sets
            // the same visibility again and then drops the constraints of one of two view ids.
            view.setVisibility(!((Collection) articleContentView.a.e.f).isEmpty() ? 0 : 8);
            if (!((Collection) articleContentView.a.e.f).isEmpty()) {
                view.setVisibility(0);
                LayoutConstraints constraints = new LayoutConstraints();
                constraints.copyFrom(constraintLayout);
                // Copies the current constraints, clears those of one view id and applies them
                // back, then resets the stored set and requests a new layout pass; the else branch
                // does the same for the other id.
                constraints.clearConstraints(2131362978);
                constraints.applyTo(constraintLayout);
                constraintLayout.setConstraintSet(null);
                constraintLayout.requestLayout();
            } else {
                view.setVisibility(8);
                LayoutConstraints constraints2 = new LayoutConstraints();
                constraints2.copyFrom(constraintLayout);
                constraints2.clearConstraints(2131362992);
                constraints2.applyTo(constraintLayout);
                constraintLayout.setConstraintSet(null);
                constraintLayout.requestLayout();
            }
            // SUCCESS is reported only on this 100-percent path, after the layout update.
            articleContentView.a.b.invoke(ArticleLoadState.SUCCESS);
        }
    }

    @Override // android.webkit.WebViewClient
    public final void onPageStarted(WebView webView, String str, Bitmap favicon) {
        int i = ArticleContentView.j;
        ArticleContentView articleContentView = this.contentView;
        articleContentView.k();
        // post puts the runnable on e's message queue, so it runs after this callback returns
        // rather than during it.
        articleContentView.e.post(new ActivityRunnable(articleContentView, 8));
        articleContentView.a.b.invoke(ArticleLoadState.LOADING);
    }

    @Override // android.webkit.WebViewClient
    public final boolean shouldOverrideUrlLoading(WebView webView, WebResourceRequest request) {
        webView.getClass();
        request.getClass();
        // The predicate's result is returned unchanged: true makes the WebView cancel the load,
        // and false lets it proceed.
        return ((Boolean) this.contentView.a.a.invoke(request.getUrl().toString())).booleanValue();
    }

    @Override // android.webkit.WebViewClient
    public final boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Only a null URL falls back to the default WebViewClient decision; every other URL goes
        // through the same predicate as the request overload.
        if (url != null) {
            return ((Boolean) this.contentView.a.a.invoke(url)).booleanValue();
        }
        return super.shouldOverrideUrlLoading(view, url);
    }
}
