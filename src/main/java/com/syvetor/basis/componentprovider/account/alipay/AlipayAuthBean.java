package com.syvetor.basis.componentprovider.account.alipay;

/**
 * The ids an Alipay authorisation hands back.
 */
public class AlipayAuthBean {

    public final String aliOpenId;
    public final String aliUserId;

    public AlipayAuthBean(String aliOpenId, String aliUserId) {
        this.aliOpenId = aliOpenId;
        this.aliUserId = aliUserId;
    }
}
