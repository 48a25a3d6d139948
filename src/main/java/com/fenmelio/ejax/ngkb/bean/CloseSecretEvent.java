/*
 * Event object carrying one hasClose flag, set by the constructor.
 */
package com.fenmelio.ejax.ngkb.bean;

public class CloseSecretEvent {
    public boolean hasClose;

    public CloseSecretEvent(boolean hasClose) {
        this.hasClose = hasClose;
    }
}
