// Stand-in for cn.tongdun.mobrisk.TDRiskCallback (Tongdun risk SDK, not served): receives the black box.
package cn.tongdun.mobrisk;

public interface TDRiskCallback {
    void onEvent(String blackBox);
}
