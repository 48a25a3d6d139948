/*
 * Carries editing state: whether edit mode is on, whether all items are selected, and a type
 * string.
 */
package com.fenmelio.ejax.ngkb.bean;

public class PhotoEdit {
    public boolean isEdit;
    public boolean isSelectAll;
    public String type;

    public PhotoEdit(boolean isEdit, boolean isSelectAll, String type) {
        this.isEdit = isEdit;
        this.isSelectAll = isSelectAll;
        this.type = type;
    }
}
