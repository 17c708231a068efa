// Stand-in for com.qq.e.ads.dfa.GDTAppDialogClickListener (Tencent GDT ad SDK).
package com.qq.e.ads.dfa;

public interface GDTAppDialogClickListener {
    void onButtonClick(int which);
}
