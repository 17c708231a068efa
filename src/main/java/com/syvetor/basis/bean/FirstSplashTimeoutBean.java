package com.syvetor.basis.bean;

/**
 * How long the first splash waits (seconds) for one user group, from the server config.
 */
public class FirstSplashTimeoutBean {

    public Integer userGroup;
    public Integer timeout;
}
