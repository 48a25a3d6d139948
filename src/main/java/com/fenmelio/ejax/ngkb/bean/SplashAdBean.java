/*
 * Holds two lists of strings, one per splash ad field, with no logic.
 */
package com.fenmelio.ejax.ngkb.bean;

import java.util.List;

public class SplashAdBean {
    public List<String> tt_splash;
    public List<String> un_splash;
}
