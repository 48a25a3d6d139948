// Stand-in for the maker's bfy ad SDK splash callback.
package com.bfy.adlibrary.impl;

public interface SplashAdCallBack {
    void OnClick();

    void OnError(boolean isFromServer, String msg, int code);

    void OnShow(boolean isShow);

    void skipNextPager();
}
