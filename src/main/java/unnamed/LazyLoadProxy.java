/*
 * Drives one-time lazy loading for a fragment. The host calls markPrepared once its views exist,
 * and onVisibilityChanged whenever the fragment's user-visible hint may have changed. That call
 * fires onVisible or onInvisible, then tries onLazyLoad, which runs only while prepared, visible
 * and needsLoad all hold. markPrepared never loads by itself, so a visibility call must follow it.
 * syncVisibleHint re-applies a true hint through the fragment's own setUserVisibleHint, so any
 * override of that method runs again.
 */
package unnamed;

import androidx.fragment.app.Fragment;

public abstract class LazyLoadProxy {

    private Fragment fragment;
    /**
     * Set only by markPrepared; it gates both onVisible and the lazy load.
     */
    public Boolean isPrepared = false;
    private Boolean isVisibleToUser = false;
    /**
     * Public, so a subclass or host can set it back to true to allow another onLazyLoad.
     */
    public Boolean needsLoad = true;

    public LazyLoadProxy(Fragment fragment) {
        this.fragment = fragment;
    }

    public abstract void onVisible();

    public abstract void onInvisible();

    public abstract void onLazyLoad();

    private void tryLazyLoad() {
        long startTime = System.currentTimeMillis();
        {
            // All three flags must hold. For example, if the fragment turns visible before
            // markPrepared, nothing loads until a later onVisibilityChanged arrives with the
            // fragment still visible.
            if (isPrepared && isVisibleToUser && needsLoad) {
                onLazyLoad();
                // 我们希望这个过程只执行一次
                needsLoad = false;
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1711959461567L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return;
            }
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1711959461567L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
    }

    public void syncVisibleHint() {
        long startTime = System.currentTimeMillis();
        {
            if (fragment.getUserVisibleHint()) {
                fragment.setUserVisibleHint(true);
            }
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1711959461567L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
    }

    public void markPrepared() {
        long startTime = System.currentTimeMillis();
        {
            isPrepared = true;
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1711959461567L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
    }

    public void onVisibilityChanged() {
        long startTime = System.currentTimeMillis();
        {
            if (fragment.getUserVisibleHint()) {
                isVisibleToUser = true;
                // onVisible waits for prepared views, but tryLazyLoad is still called and checks
                // isPrepared itself.
                if (isPrepared) {
                    onVisible();
                }
                tryLazyLoad();
            } else {
                isVisibleToUser = false;
                // Unlike onVisible, this fires even before markPrepared, so implementations may
                // run before views exist.
                onInvisible();
            }
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1711959461567L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
    }
}
