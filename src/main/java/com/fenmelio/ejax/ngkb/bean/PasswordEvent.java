/*
 * Event object carrying one isSetPassword flag, set by the constructor.
 */
package com.fenmelio.ejax.ngkb.bean;

public class PasswordEvent {
    public boolean isSetPassword;

    public PasswordEvent(boolean isSetPassword) {
        this.isSetPassword = isSetPassword;
    }
}
