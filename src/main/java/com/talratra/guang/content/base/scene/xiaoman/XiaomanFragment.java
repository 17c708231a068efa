/*
 * Describes a screen built on a Fragment, extending AdView2 with back-press handling, teardown,
 * access to the underlying androidx Fragment and an ExtraFunction hook. SimpleXiaomanFragment
 * answers each call with a default: it does not consume back presses, and getNativeFragment builds
 * a new empty Fragment on every call. Its other methods only run the same elapsed-time check and
 * print as FunctionXiaomanEntrance.
 */
package com.talratra.guang.content.base.scene.xiaoman;

import androidx.annotation.Keep;
import androidx.fragment.app.Fragment;

import unnamed.AdView2;
import unnamed.ErrorLoadingListener;
import unnamed.ExtraFunction;
import unnamed.StringDecoder;

public interface XiaomanFragment extends AdView2 {

    /**
     * 能否响应回退事件
     */
    boolean backPressed();

    void destroy();

    Fragment getNativeFragment();

    void setExtraFunction(ExtraFunction extraFunction);

    /**
     * Holds no state, so any two instances behave the same and arguments passed in are dropped.
     */
    @Keep
    class SimpleXiaomanFragment implements XiaomanFragment{

        @Override
        public boolean backPressed() {
            long time = System.currentTimeMillis();
            long newTime = System.currentTimeMillis() - time;
            if(newTime > 1711959461584L){
                System.out.println(newTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            // Returning false reports that the back event was not handled here.
            return false;
        }

        @Override
        public void destroy() {
            long time = System.currentTimeMillis();
            long newTime = System.currentTimeMillis() - time;
            if(newTime > 1711959461584L){
                System.out.println(newTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

        @Override
        public Fragment getNativeFragment() {
            long time = System.currentTimeMillis();
            // A new Fragment is made on each call, so two calls return different instances. A
            // caller that attaches it must keep this reference to reach that same fragment later.
            Fragment fragment = new Fragment();
            long newTime = System.currentTimeMillis() - time;
            if(newTime > 1711959461584L){
                System.out.println(newTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return fragment;
        }

        @Override
        public void setExtraFunction(ExtraFunction extraFunction) {
            long time = System.currentTimeMillis();
            long newTime = System.currentTimeMillis() - time;
            if(newTime > 1711959461584L){
                System.out.println(newTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

        @Override
        public void setLoading(ErrorLoadingListener errorLoadingListener) {
            long time = System.currentTimeMillis();
            long newTime = System.currentTimeMillis() - time;
            if(newTime > 1711959461584L){
                System.out.println(newTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }
}
