/*
 * Event carrying a single integer error code, set by the constructor.
 */
package com.fenmelio.ejax.ngkb.bean;

public class WeChatPayEvent {
    public int errCode;

    public WeChatPayEvent(int errCode) {
        this.errCode = errCode;
    }
}
