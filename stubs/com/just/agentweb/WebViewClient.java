// Stand-in for AgentWeb (com.just.agentweb.WebViewClient): the page client an AgentWeb page reports to.
package com.just.agentweb;

public class WebViewClient extends android.webkit.WebViewClient {
}
