/*
 * Response wrapper pairing an int code and message with an EngineData payload.
 */
package com.fenmelio.ejax.ngkb.bean;

public class EngineBean {
    public EngineData data;
    public int code;
    public String message;
}
