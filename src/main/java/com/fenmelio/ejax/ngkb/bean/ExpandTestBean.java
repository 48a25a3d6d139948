/*
 * Groups a list of PhotoInfo under a single time string.
 */
package com.fenmelio.ejax.ngkb.bean;

import java.util.List;

public class ExpandTestBean {

    public String time;
    public List<PhotoInfo> result;

}
