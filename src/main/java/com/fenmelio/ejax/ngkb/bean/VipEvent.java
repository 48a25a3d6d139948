/*
 * Event carrying one VIP flag, set by the constructor.
 */
package com.fenmelio.ejax.ngkb.bean;

public class VipEvent {
    public boolean isVip;

    public VipEvent(boolean isVip) {
        this.isVip = isVip;
    }
}
