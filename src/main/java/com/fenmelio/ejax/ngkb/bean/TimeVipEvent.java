/*
 * Event carrying one VIP flag, set by the constructor.
 */
package com.fenmelio.ejax.ngkb.bean;

public class TimeVipEvent {
    public boolean isVip;

    public TimeVipEvent(boolean isVip) {
        this.isVip = isVip;
    }
}
