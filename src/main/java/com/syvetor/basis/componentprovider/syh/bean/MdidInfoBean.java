/*
 * Holds the device's oaid and cdid strings as a plain mutable bean; both stay null until set, and
 * nothing here checks or formats them.
 */
package com.syvetor.basis.componentprovider.syh.bean;

/**
 * Advertising ids of the device (MSA / MIIT mdid).
 */
public class MdidInfoBean {

    private String oaid;
    private String cdid;

    public String getOaid() {
        return oaid;
    }

    public void setOaid(String oaid) {
        this.oaid = oaid;
    }

    public String getCdid() {
        return cdid;
    }

    public void setCdid(String cdid) {
        this.cdid = cdid;
    }
}
