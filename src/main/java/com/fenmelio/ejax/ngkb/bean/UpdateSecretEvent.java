/*
 * Event carrying one show flag, set by the constructor.
 */
package com.fenmelio.ejax.ngkb.bean;

public class UpdateSecretEvent {


    public boolean isShow;

    public UpdateSecretEvent(boolean isShow) {
        this.isShow = isShow;
    }
}
