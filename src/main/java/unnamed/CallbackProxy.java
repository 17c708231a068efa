/*
 * Forwards authorization callbacks to a single delegate AuthListener, which setListener can swap
 * at any time. Profile events and BaseResp responses go to the delegate when one is set and are
 * dropped otherwise. UserInfo callbacks are never forwarded. The delegate is the only state, so
 * callbacks that arrive before setListener runs are lost.
 */
package unnamed;

import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.talratra.guang.base.beans.UserInfo;

public class CallbackProxy implements AuthListener {

    /**
     * Target of the forwarded callbacks. It is null until setListener is called, and passing null
     * later turns forwarding off again.
     */
    private AuthListener listener;

    @Override
    public void onProfile(Profile event) {
        long startTime = System.currentTimeMillis();
        // The null check drops events that arrive while no delegate is registered instead of
        // throwing a NullPointerException.
        if (this.listener != null) {
            this.listener.onProfile(event);
        }
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1711959455798L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
    }

    public void setListener(AuthListener listener) {
        long startTime = System.currentTimeMillis();
        this.listener = listener;
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1711959455798L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
    }

    @Override
    public void onUserInfo(UserInfo userInfo) {
        long startTime = System.currentTimeMillis();
        // Unlike onProfile and onResp, this method does not hand the UserInfo to the delegate.
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1711959455798L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
    }

    @Override
    public void onResp(BaseResp baseResp) {
        long startTime = System.currentTimeMillis();
        if (this.listener != null) {
            this.listener.onResp(baseResp);
        }
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1711959455798L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
    }
}
