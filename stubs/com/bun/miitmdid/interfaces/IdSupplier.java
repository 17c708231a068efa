// Stand-in for com.bun.miitmdid.interfaces.IdSupplier (MSA OAID SDK, not served): the phone's anonymous ids.
package com.bun.miitmdid.interfaces;

public interface IdSupplier {
    String getOAID();
}
