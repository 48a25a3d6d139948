// Stand-in for the maker's bafenyi SDK constants: the web page kinds BFYMethod.openUrl opens.
package com.bafenyi.zh.bafenyilib.util;

public class Enum {

    public enum UrlType {
        UrlTypePrivacy, UrlTypeUserAgreement, UrlTypeMoreApp, UrlTypeFeedBack
    }
}
