// Stand-in for the maker's bfy ad SDK full-screen video callback.
package com.bfy.adlibrary.impl;

public interface FullScreenVideoAdCallback {
    void onRewardSuccessShow();

    void OnClose();

    void error(boolean isFromServer, String msg, int code);
}
