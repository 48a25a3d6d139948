/*
 * Event carrying an update flag, a file path and a position, all set by the constructor.
 */
package com.fenmelio.ejax.ngkb.bean;

public class UpdateMapEvent {

    public boolean isUpdate;
    public String filePath;
    public int position;

    public UpdateMapEvent(boolean isUpdate, String filePath, int position) {
        this.isUpdate = isUpdate;
        this.filePath = filePath;
        this.position = position;
    }
}
