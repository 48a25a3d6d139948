/*
 * Event carrying a single update flag, set by the constructor.
 */
package com.fenmelio.ejax.ngkb.bean;

public class UpdatePersonalEvent {

    public boolean isUpdate;

    public UpdatePersonalEvent(boolean isUpdate) {
        this.isUpdate = isUpdate;
    }
}
