/*
 * Holds one card: a drawable resource id, checked by @DrawableRes, plus a title and body; the
 * one-argument constructor leaves both texts null.
 */
package com.fenmelio.ejax.ngkb.bean;

import androidx.annotation.DrawableRes;

public class ProBean {
    @DrawableRes
    public int cardType;
    public String title;
    public String content;

    public ProBean(int cardType) {
        this.cardType = cardType;
    }

    public ProBean(@DrawableRes int cardType, String title, String content) {
        this.cardType = cardType;
        this.title = title;
        this.content = content;
    }
}
