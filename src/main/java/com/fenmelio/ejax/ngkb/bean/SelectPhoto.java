/*
 * A selectable photo entry with a checked flag; each constructor fills a different subset of path,
 * time and PhotoInfo and leaves the rest null, so readers must check which one is set.
 */
package com.fenmelio.ejax.ngkb.bean;

public class SelectPhoto {


    public boolean isChecked;
    public String imgPath;
    public String time;
    public PhotoInfo photoInfo;

    public SelectPhoto(boolean isChecked, String imgPath, String time) {
        this.isChecked = isChecked;
        this.imgPath = imgPath;
        this.time = time;
    }

    public SelectPhoto(boolean isChecked, String imgPath) {
        this.isChecked = isChecked;
        this.imgPath = imgPath;
    }

    public SelectPhoto(boolean isChecked, PhotoInfo photoInfo) {
        this.isChecked = isChecked;
        this.photoInfo = photoInfo;
    }
}
