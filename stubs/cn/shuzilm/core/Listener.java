// Stand-in for cn.shuzilm.core.Listener (Shuzilm device-id SDK, not served): receives an id.
package cn.shuzilm.core;

public interface Listener {
    void handler(String result);
}
