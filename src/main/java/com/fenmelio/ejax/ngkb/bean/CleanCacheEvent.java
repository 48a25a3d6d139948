/*
 * Event object carrying one isCleaned flag, set by the constructor.
 */
package com.fenmelio.ejax.ngkb.bean;

public class CleanCacheEvent {
    public boolean isCleaned;

    public CleanCacheEvent(boolean isCleaned) {
        this.isCleaned = isCleaned;
    }
}
