// Stand-in for the maker's bafenyi SDK listeners (the tense-city check answer).
package com.bafenyi.zh.bafenyilib;

public class BFYMethodListener {

    public interface ITenseCityCallback {
        void onShowResult(boolean tenseCity, boolean oldUser, String city, String areaCode);
    }
}
