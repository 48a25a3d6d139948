/*
 * Event saying whether a task is done; AlbumFragment plays a reward video on true.
 */
package com.fenmelio.ejax.ngkb.bean;

public class TaskEvent {
    public boolean isDoneTask;

    public TaskEvent(boolean isDoneTask) {
        this.isDoneTask = isDoneTask;
    }
}
