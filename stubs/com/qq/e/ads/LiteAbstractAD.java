// Stand-in for com.qq.e.ads.LiteAbstractAD (Tencent GDT ad SDK): the base of the full-screen and splash ads,
// with the price and bidding members they share.
package com.qq.e.ads;

import com.qq.e.comm.pi.IBidding;

import java.util.HashMap;
import java.util.Map;

public abstract class LiteAbstractAD implements IBidding {
    /** The placeholder ads carry no price: -1 as the SDK answers for a non-bidding ad. */
    protected int ecpm = -1;
    protected String ecpmLevel;
    protected final Map<String, Object> extraInfo = new HashMap<>();
    protected Integer winPrice;
    protected Integer lossPrice;

    public int getECPM() {
        return ecpm;
    }

    public String getECPMLevel() {
        return ecpmLevel;
    }

    public Map<String, Object> getExtraInfo() {
        return extraInfo;
    }

    @Override
    public void sendWinNotification(int price) {
        winPrice = price;
    }

    @Override
    public void sendLossNotification(int price, int reason, String adnId) {
        lossPrice = price;
    }
}
