// Stand-in for the maker's bfy ad SDK reward-video callback.
package com.bfy.adlibrary.impl;

public interface RewardVideoAdCallBack {
    void onShowRewardVideo(boolean isSuccess);

    void onGetReward(boolean isSuccess, int moneyLimitFreeCase, String limitFreeCaseName, int moneyDoubleCard, String doubleCardName);

    void onCloseRewardVideo(boolean rewardFlag);

    void onErrorRewardVideo(boolean isFromServer, String msg, int code, boolean isRetry);
}
