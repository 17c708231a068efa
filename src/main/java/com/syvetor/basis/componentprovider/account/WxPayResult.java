package com.syvetor.basis.componentprovider.account;

/**
 * Outcome of a WeChat payment as the WeChat pay entry screen reports it.
 */
public class WxPayResult {

    private final int errCode;

    public WxPayResult(int errCode) {
        this.errCode = errCode;
    }

    public int getErrCode() {
        return errCode;
    }
}
