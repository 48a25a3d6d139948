/*
 * Event object carrying one isUpdate flag, set by the constructor.
 */
package com.fenmelio.ejax.ngkb.bean;

public class DownloadEvent {

    public boolean isUpdate;

    public DownloadEvent(boolean isUpdate) {
        this.isUpdate = isUpdate;
    }
}
