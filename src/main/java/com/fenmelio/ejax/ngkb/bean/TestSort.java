/*
 * Plain holder of a type, a time string and one PhotoInfo, with no constructor.
 */
package com.fenmelio.ejax.ngkb.bean;

public class TestSort {

    public String type;
    public String time;
    public PhotoInfo photoInfo;

}
