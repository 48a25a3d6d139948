/*
 * Event carrying a single update flag, set by the constructor.
 */
package com.fenmelio.ejax.ngkb.bean;

public class UpdateEvent {

    public boolean isUpdate;

    public UpdateEvent(boolean isUpdate) {
        this.isUpdate = isUpdate;
    }
}
