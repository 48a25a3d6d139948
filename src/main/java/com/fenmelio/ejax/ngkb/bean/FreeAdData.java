/*
 * Holds either a date with a reward flag, or a count with date2; each constructor sets only its
 * own pair.
 */
package com.fenmelio.ejax.ngkb.bean;

public class FreeAdData {
    public boolean isReward;
    public String date;


    public int count;
    public String date2;

    public FreeAdData(String date, boolean isReward) {
        this.date = date;
        this.isReward = isReward;
    }

    public FreeAdData(int count, String date2) {
        this.count = count;
        this.date2 = date2;
    }
}
