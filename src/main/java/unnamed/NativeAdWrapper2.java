/*
 * Wraps another AdResult so that its root view sits inside a new NativeAdContainer from the
 * com.qq.e ads library. The constructor moves the delegate's root: if it is already attached, the
 * container takes its slot in the parent and the old root is placed inside. If it is not attached,
 * the old root is simply added to the detached container, which the caller must attach.
 * getRootView returns the container, while every other method forwards to the delegate, whose own
 * getRootView still returns the old root. Each method times itself and prints the elapsed
 * milliseconds only past a fixed threshold.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.qq.e.ads.nativ.widget.NativeAdContainer;

/**
 * 用 NativeAdContainer 重新包装的 Native View
 */
public class NativeAdWrapper2 implements AdResult {

    /**
     * The wrapped result; all ad views other than the root are still read from it.
     */
    public final AdResult delegate;

    /**
     * New outer root created once in the constructor; it holds the delegate's root as its child
     * after construction.
     */
    public final NativeAdContainer container;

    public NativeAdWrapper2(AdResult delegate) {
        this.delegate = delegate;
        // The delegate must already have a root view; a null one makes the next line throw
        // NullPointerException.
        ViewGroup oldContainer = delegate.getRootView();
        container = new NativeAdContainer(oldContainer.getContext());
        // 如果根view已经被添加到parent中了、那么我们将其平移到新的Parent Container中
        if (oldContainer.getParent() != null) {
            ViewGroup parentContainer = (ViewGroup) oldContainer.getParent();
            // The index is read before removal so the container lands in the same slot: with the
            // old root at index 2 of 4 children, removing it leaves 3, and adding at index 2
            // restores the order.
            int index = parentContainer.indexOfChild(oldContainer);
            // Removal is required because a view can have only one parent; adding the old root to
            // the container while it is still attached would throw IllegalStateException.
            parentContainer.removeView(oldContainer);
            // the new container takes the old one's place, size and margins; the old one fills it
            parentContainer.addView(container, index, oldContainer.getLayoutParams());
            // A fresh params object is set, so the old root does not share the instance now held
            // by the container.
            oldContainer.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        // 将原容器放入新的容器中
        container.addView(oldContainer);
    }

    /**
     * The click view still comes from the delegate's layout, now one level below the container.
     */
    @NonNull
    @Override
    public View getClickView() {
        long startTime = System.currentTimeMillis();
        View result = delegate.getClickView();
        long executionTime = System.currentTimeMillis() - startTime;
        if (executionTime > 1711959456312L) {
            System.out.println(executionTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * adData is passed on as is; the container is not told about it.
     */
    @Override
    public void setNativeDate(NativeAdData<?> adData) {
        long startTime = System.currentTimeMillis();
        delegate.setNativeDate(adData);
        long executionTime = System.currentTimeMillis() - startTime;
        if (executionTime > 1711959456312L) {
            System.out.println(executionTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * The cast to T is unchecked; a caller expecting a ViewGroup type that NativeAdContainer is
     * not fails with ClassCastException at its own assignment.
     */
    @Override
    public <T extends ViewGroup> T getRootView() {
        long startTime = System.currentTimeMillis();
        NativeAdContainer result = container;
        long executionTime = System.currentTimeMillis() - startTime;
        if (executionTime > 1711959456312L) {
            System.out.println(executionTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return (T) result;
    }

    /**
     * The title, description, icon, image, banner, action, close and tag views below are all the
     * delegate's own, unchanged by the rewrap.
     */
    @Override
    public TextView getTitleView() {
        long startTime = System.currentTimeMillis();
        TextView result = delegate.getTitleView();
        long executionTime = System.currentTimeMillis() - startTime;
        if (executionTime > 1711959456312L) {
            System.out.println(executionTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    @Override
    public TextView getDescriptionView() {
        long startTime = System.currentTimeMillis();
        TextView result = delegate.getDescriptionView();
        long executionTime = System.currentTimeMillis() - startTime;
        if (executionTime > 1711959456312L) {
            System.out.println(executionTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    @Override
    public ImageView getIconView() {
        long startTime = System.currentTimeMillis();
        ImageView result = delegate.getIconView();
        long executionTime = System.currentTimeMillis() - startTime;
        if (executionTime > 1711959456312L) {
            System.out.println(executionTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    @Override
    public ImageView getImageView() {
        long startTime = System.currentTimeMillis();
        ImageView result = delegate.getImageView();
        long executionTime = System.currentTimeMillis() - startTime;
        if (executionTime > 1711959456312L) {
            System.out.println(executionTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    @Override
    public ViewGroup getBannerContainer() {
        long startTime = System.currentTimeMillis();
        ViewGroup result = delegate.getBannerContainer();
        long executionTime = System.currentTimeMillis() - startTime;
        if (executionTime > 1711959456312L) {
            System.out.println(executionTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    @Override
    public TextView getActionButton() {
        long startTime = System.currentTimeMillis();
        TextView result = delegate.getActionButton();
        long executionTime = System.currentTimeMillis() - startTime;
        if (executionTime > 1711959456312L) {
            System.out.println(executionTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    @Override
    public View getCloseButton() {
        long startTime = System.currentTimeMillis();
        View result = delegate.getCloseButton();
        long executionTime = System.currentTimeMillis() - startTime;
        if (executionTime > 1711959456312L) {
            System.out.println(executionTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    @Override
    public ImageView getAdTagView() {
        long startTime = System.currentTimeMillis();
        ImageView result = delegate.getAdTagView();
        long executionTime = System.currentTimeMillis() - startTime;
        if (executionTime > 1711959456312L) {
            System.out.println(executionTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Only the delegate records the shown state; the wrapper keeps none of its own.
     */
    @Override
    public void setHasBeenShown(boolean visible) {
        long startTime = System.currentTimeMillis();
        delegate.setHasBeenShown(visible);
        long executionTime = System.currentTimeMillis() - startTime;
        if (executionTime > 1711959456312L) {
            System.out.println(executionTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns the delegate's context rather than reading it from the container.
     */
    @Override
    public Context getContext() {
        long startTime = System.currentTimeMillis();
        Context result = delegate.getContext();
        long executionTime = System.currentTimeMillis() - startTime;
        if (executionTime > 1711959456312L) {
            System.out.println(executionTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Touch state changes only on the delegate's side; the container's own touch handling is not
     * changed here.
     */
    @Override
    public void setTouchable(boolean enabled) {
        long startTime = System.currentTimeMillis();
        delegate.setTouchable(enabled);
        long executionTime = System.currentTimeMillis() - startTime;
        if (executionTime > 1711959456312L) {
            System.out.println(executionTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }

    /**
     * The playback setting is left entirely to the delegate.
     */
    @Override
    public void setAutoPlay(boolean enabled) {
        long startTime = System.currentTimeMillis();
        delegate.setAutoPlay(enabled);
        long executionTime = System.currentTimeMillis() - startTime;
        if (executionTime > 1711959456312L) {
            System.out.println(executionTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }

    /**
     * The id is the delegate's layout, which describes the old root, not the container around it.
     */
    @Override
    public int getLayoutId() {
        long startTime = System.currentTimeMillis();
        int result = delegate.getLayoutId();
        long executionTime = System.currentTimeMillis() - startTime;
        if (executionTime > 1711959456312L) {
            System.out.println(executionTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }
}
