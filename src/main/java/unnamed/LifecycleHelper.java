package unnamed;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import com.talratra.guang.adcore.ad.lifecycle.AutoUnregisterLifeObserver;
import com.talratra.guang.adcore.ad.lifecycle.LifecycleFragment;

/**
 * 生命周期助手类
 * <p>
 * 用于在 Activity 生命周期中注册和注销观察者。
 * </p>
 */
public class LifecycleHelper {

    /**
     * 移除生命周期观察者
     *
     * @param binder  绑定器对象，可能为 null
     * @param observer 生命周期观察者
     */
    public static void removeObserver2(LifecycleBinder binder, LifecycleObserver observer) {
        if (binder != null) {
            binder.removeObserver3(observer);
        }
    }

    /**
     * 绑定 Activity 生命周期
     * <p>
     * 根据 Activity 类型（普通 Activity 或 FragmentActivity）
     * 创建不同的绑定器，并将观察者注册到生命周期中。
     * </p>
     *
     * @param activity  需要监听的 Activity
     * @param observer  生命周期观察者
     * @return LifecycleBinder 绑定器对象，可用于后续移除观察者
     */
    public static LifecycleBinder bind(Activity activity, LifecycleObserver observer) {
        LifecycleBinder binder;
        if (activity instanceof FragmentActivity) {
            FragmentActivity fActivity = (FragmentActivity) activity;
            binder = new FragmentActivityLifecycleBinder(fActivity);
        } else {
            binder = new ActivityLifecycleBinder(activity);
        }
        binder.addObserver2(observer);
        return binder;
    }

    /**
     * 普通 Activity 使用的生命周期绑定器
     * <p>
     * 通过附加的 LifecycleFragment 来感知 Activity 的生命周期。
     * </p>
     */
    public static final class ActivityLifecycleBinder implements LifecycleBinder {
        /** 观察者注册的 Fragment 标签 */
        private static final String FRAGMENT_TAG = StringDecoder.decode(new byte[]{}, new byte[]{});

        /** 关联的 Activity */
        private final Activity activity;

        /**
         * 构造方法
         *
         * @param activity 关联的 Activity
         */
        public ActivityLifecycleBinder(Activity activity) {
            this.activity = activity;
        }

        /**
         * 添加生命周期观察者
         * <p>
         * 查找或创建 LifecycleFragment，并将观察者添加到其生命周期中。
         * </p>
         *
         * @param observer 生命周期观察者
         */
        @Override
        public void addObserver2(LifecycleObserver observer) {
            FragmentTransaction transaction = activity.getFragmentManager().beginTransaction();

            FragmentManager fragmentManager = activity.getFragmentManager();
            Fragment fragment = fragmentManager.findFragmentByTag(FRAGMENT_TAG);
            if (null == fragment) {
                fragment = new LifecycleFragment();
                transaction.add(fragment, FRAGMENT_TAG);
                transaction.commitAllowingStateLoss();
            }

            Lifecycle lifecycle = ((LifecycleOwner) fragment).getLifecycle();
            if (observer instanceof AutoUnregisterLifeObserver) {
                ((AutoUnregisterLifeObserver) observer).setLifecycle(lifecycle);
            }
            lifecycle.addObserver(observer);
        }

        /**
         * 移除生命周期观察者
         * <p>
         * 从 LifecycleFragment 的生命周期中移除观察者。
         * </p>
         *
         * @param observer 生命周期观察者
         */
        @Override
        public void removeObserver3(LifecycleObserver observer) {
            FragmentManager fragmentManager = activity.getFragmentManager();
            Fragment fragment = fragmentManager.findFragmentByTag(FRAGMENT_TAG);
            if (null != fragment) {
                Lifecycle lifecycle = ((LifecycleOwner) fragment).getLifecycle();
                lifecycle.removeObserver(observer);
            }
        }
    }

    /**
     * FragmentActivity 中使用的生命周期绑定器
     * <p>
     * 直接使用 FragmentActivity 自身的生命周期。
     * </p>
     */
    public static final class FragmentActivityLifecycleBinder implements LifecycleBinder {
        /** 关联的 FragmentActivity */
        private final FragmentActivity activity;

        /**
         * 构造方法
         *
         * @param activity 关联的 FragmentActivity
         */
        public FragmentActivityLifecycleBinder(FragmentActivity activity) {
            this.activity = activity;
        }

        /**
         * 添加生命周期观察者
         * <p>
         * 直接将观察者添加到 FragmentActivity 的生命周期中。
         * </p>
         *
         * @param observer 生命周期观察者
         */
        @Override
        public void addObserver2(LifecycleObserver observer) {
            activity.getLifecycle().addObserver(observer);
        }

        /**
         * 移除生命周期观察者
         * <p>
         * 从 FragmentActivity 的生命周期中移除观察者。
         * </p>
         *
         * @param observer 生命周期观察者
         */
        @Override
        public void removeObserver3(LifecycleObserver observer) {
            activity.getLifecycle().removeObserver(observer);
        }
    }

    /**
     * 生命周期绑定器接口
     * <p>
     * 定义了添加和移除生命周期观察者的方法，
     * 由具体的 Activity 类型实现。
     * </p>
     */
    public interface LifecycleBinder {
        /**
         * 添加生命周期观察者
         *
         * @param observer 生命周期观察者
         */
        void addObserver2(LifecycleObserver observer);

        /**
         * 移除生命周期观察者
         *
         * @param observer 生命周期观察者
         */
        void removeObserver3 (LifecycleObserver observer);
    }
}
