// Stand-in for AgentWeb (com.just.agentweb.WebChromeClient): the chrome client an AgentWeb page reports to.
package com.just.agentweb;

public class WebChromeClient extends android.webkit.WebChromeClient {
}
