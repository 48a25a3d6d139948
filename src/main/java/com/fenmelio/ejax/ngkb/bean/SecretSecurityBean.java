/*
 * Holds a security question, its answer and whether it was preset.
 */
package com.fenmelio.ejax.ngkb.bean;

public class SecretSecurityBean {
    /**
     * 是否为预设问题
     */
    public boolean isPresetQuestion;
    /**
     * 答案
     */
    public String secretAnswer;
    /**
     * 问题
     */
    public String secretQuestion;
}
