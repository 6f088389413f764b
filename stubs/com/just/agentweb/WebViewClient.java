// Stand-in for com.just.agentweb.WebViewClient (AgentWeb library, not served): a plain
// android.webkit.WebViewClient, so links open inside the WebView. Only the members the project calls.
package com.just.agentweb;

public class WebViewClient extends android.webkit.WebViewClient {
}
