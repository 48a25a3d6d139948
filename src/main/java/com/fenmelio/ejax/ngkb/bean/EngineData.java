/*
 * Plain payload of four string fields: os, androidid, imei and callback.
 */
package com.fenmelio.ejax.ngkb.bean;

public class EngineData {
    public String os;
    public String androidid;
    public String imei;
    public String callback;
}
