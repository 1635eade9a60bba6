/*
 * Bridges WebView page events to the conversation extension view: main-frame load failures invoke
 * a.e and set g, valid link taps are taken over and passed to a.f, and finished loads pass the
 * page title to a.d and invoke a.g. The flags g, h and i are shared by these callbacks and gate
 * what onPageFinished and onPageStarted do.
 */
package unnamed

import android.graphics.Bitmap
import android.webkit.URLUtil
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient
import zendesk.ui.android.conversation.conversationextension.ConversationExtensionView

class ConversationWebViewClient(private val conversationView: ConversationExtensionView) : WebViewClient() {
    /**
     * This older overload carries no request, so every error it reports is treated as a main-frame
     * failure.
     */
    override fun onReceivedError(view: WebView?, errorCode: Int, description: String?, failingUrl: String?) {
        with(conversationView) {
            a.e.invoke()
            g = true
        }

        super.onReceivedError(view, errorCode, description, failingUrl)
    }

    override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
        // Null or malformed URLs get the default handling; returning true below stops the WebView
        // from loading a valid one itself.
        if (url == null || !URLUtil.isValidUrl(url)) {
            return super.shouldOverrideUrlLoading(view, url)
        }

        with(conversationView) {
            i = true
            j()
            a.f.invoke(url)
        }

        return true
    }

    override fun onPageFinished(webView: WebView?, url: String?) {
        super.onPageFinished(webView, url)

        if (webView == null) {
            return
        }
        // Skips partial loads and any page finished after g was set.
        if (webView.progress != 100 || conversationView.g) {
            return
        }

        // A title equal to the URL, with or without its http or https prefix, is treated as no
        // real title and is not passed on.
        val webviewUrl: String? = webView.url?.replaceFirst(Regex("^https?://"), "")
        if (webView.title != webviewUrl &&
            webView.title != webView.url
        ) {
            conversationView.a.d.invoke(webView.title)
        }

        // Once h is set, later finishes invoke a.g again only when i is also set.
        if (conversationView.h && !conversationView.i) {
            return
        }

        conversationView.a.g.invoke()
        conversationView.h = true
    }

    override fun onPageStarted(webView: WebView?, url: String?, favicon: Bitmap?) {
        super.onPageStarted(webView, url, favicon)

        // Same gate as in onPageFinished: h stays set unless i is set.
        if (conversationView.h && !conversationView.i) {
            return
        }

        conversationView.h = false
    }

    override fun onReceivedError(webView: WebView?, request: WebResourceRequest?, error: WebResourceError?) {
        // Subresource failures, such as a missing image, are ignored, so only the page itself
        // counts as failed.
        if (request?.isForMainFrame == true) {
            with(conversationView) {
                a.e.invoke()
                g = true
            }
        }

        super.onReceivedError(webView, request, error)
    }

    override fun onReceivedHttpError(view: WebView?, request: WebResourceRequest?, errorResponse: WebResourceResponse?) {
        if (request?.isForMainFrame == true) {
            with(conversationView) {
                a.e.invoke()
                g = true
            }
        }

        super.onReceivedHttpError(view, request, errorResponse)
    }

    override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
        val isTappedUrlValid = request?.url?.let { URLUtil.isValidUrl(it.toString()) } ?: false

        if (request?.isForMainFrame != true || !isTappedUrlValid) {
            return super.shouldOverrideUrlLoading(view, request)
        }

        with(conversationView) {
            i = true
            j()
            request.url?.let { a.f.invoke(it.toString()) }
        }

        return true
    }
}
