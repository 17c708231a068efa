package com.syvetor.basis.componentprovider.device;

import com.syvetor.basis.componentprovider.syh.bean.MdidInfoBean;

/**
 * Device identifiers the requests carry.
 */
public interface IDeviceService {

    /** The device id as the server expects it (a digest of the raw id). */
    String convertDeviceId(String deviceId);

    MdidInfoBean getMdidInfo();

    /** The ROM / vendor parameter. */
    String getParamValue();

    String getVendorValue();
}
