// Stand-in for com.qq.e.comm.pi.AdData (Tencent GDT ad SDK): the data of an express ad.
package com.qq.e.comm.pi;

public interface AdData {
    int getECPM();

    String getECPMLevel();
}
