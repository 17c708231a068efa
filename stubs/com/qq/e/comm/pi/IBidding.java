// Stand-in for com.qq.e.comm.pi.IBidding (Tencent GDT ad SDK): bidding results reported back to the SDK.
package com.qq.e.comm.pi;

public interface IBidding {
    int LOSS_REASON_LOW_PRICE = 1;

    void sendWinNotification(int price);

    void sendLossNotification(int price, int reason, String adnId);
}
