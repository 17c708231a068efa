/*
 * Builds a full-screen draw widget from the content SDK and adds its fragment over the host
 * activity's content view, on the back stack. The click handler passed with hideClose pops that
 * back stack, which removes the fragment again. create only stores the options and show does the
 * work, so each call to show opens a new widget.
 */
package unnamed;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.bytedance.sdk.dp.DPSdk;
import com.bytedance.sdk.dp.DPWidgetDrawParams;
import com.bytedance.sdk.dp.IDPWidget;

/**
 * 打开全屏的穿山甲沉浸式小视频（draw）页，盖在宿主页面之上，点关闭返回
 */
public final class DrawFragmentFactory {

    private final Fragment host;
    private final boolean enableRefresh;
    private final int progressBarStyle;

    private DrawFragmentFactory(Fragment host, boolean enableRefresh, int progressBarStyle) {
        this.host = host;
        this.enableRefresh = enableRefresh;
        this.progressBarStyle = progressBarStyle;
    }

    public static DrawFragmentFactory create(Fragment host, boolean enableRefresh, int progressBarStyle) {
        return new DrawFragmentFactory(host, enableRefresh, progressBarStyle);
    }

    public void show() {
        // A detached host has no activity, so nothing is shown, and requireActivity below cannot
        // throw.
        if (host.getActivity() == null) {
            return;
        }
        FragmentManager manager = host.requireActivity().getSupportFragmentManager();
        IDPWidget widget = DPSdk.factory().createDraw(DPWidgetDrawParams.obtain()
                .enableRefresh(enableRefresh)
                .progressBarStyle(progressBarStyle)
                .hideClose(false, v -> manager.popBackStack()));
        // commitAllowingStateLoss lets the add go through even after the activity has saved its
        // state, at the cost of losing it on restore.
        manager.beginTransaction()
                .add(android.R.id.content, widget.getFragment())
                .addToBackStack(null)
                .commitAllowingStateLoss();
    }
}
