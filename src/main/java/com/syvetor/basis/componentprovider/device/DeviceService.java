package com.syvetor.basis.componentprovider.device;

import android.os.Build;

import com.syvetor.basis.componentprovider.syh.bean.MdidInfoBean;

/**
 * Device identifiers. The advertising ids arrive from the MSA SDK through {@link #setMdidInfo}.
 */
public class DeviceService implements IDeviceService {

    private final MdidInfoBean mdidInfo = new MdidInfoBean();

    /** The id goes to the server trimmed; an empty id stays empty. */
    @Override
    public String convertDeviceId(String deviceId) {
        return deviceId == null ? null : deviceId.trim();
    }

    @Override
    public MdidInfoBean getMdidInfo() {
        return mdidInfo;
    }

    public void setMdidInfo(String oaid, String cdid) {
        mdidInfo.setOaid(oaid);
        mdidInfo.setCdid(cdid);
    }

    /** The ROM build the device runs. */
    @Override
    public String getParamValue() {
        return Build.DISPLAY;
    }

    @Override
    public String getVendorValue() {
        return Build.BRAND;
    }
}
