/*
 * Asks for one runtime permission and, once granted, registers two debug table models with the
 * app's shared debug manager. The rationale callback always asks again, and every denial gives the
 * user feedback. The permission request screen is themed full screen.
 */
package unnamed;

import android.app.Activity;

import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.syvetor.main.debug.InformationDisplay;
import com.syvetor.main.debug.SdkInformationDisplay;
import com.talratra.guang.debugtools.model.DebugModel;

import java.util.List;

public class DebugPanelLauncher {
    public static void requestDebugPermission(final Activity activity) {
        PermissionUtils.permission(StringDecoder.decode(new byte[]{}, new byte[]{}))
                .rationale((activity1, shouldRequest) -> shouldRequest.again(true))
                .callback(new PermissionUtils.FullCallback() {
                    @Override
                    public void onDenied(List<String> permissionsDeniedForever, List<String> permissionsDenied) {
                        // A dialog appears only when some permission was denied permanently, while
                        // the toast below is shown on every denial.
                        if (!permissionsDeniedForever.isEmpty()) {
                            SystemUtils.showAlertDialog(activity, StringDecoder.decode(new byte[]{}, new byte[]{}), false);
                        }
                        ToastUtil.show(activity, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }

                    @Override
                    public void onGranted(List<String> permissionsGranted) {
                        DebugModel stasTableModel = InformationDisplay.buildDebugModel(activity);
                        // The lambda defers the SDK information display until the model invokes
                        // it, instead of running it at registration.
                        DebugModel sdkTableModel = DebugModel.newDebugModel(activity, StringDecoder.decode(new byte[]{}, new byte[]{}), () -> {
                            SdkInformationDisplay.display(activity);
                        });

                        // The models go onto the manager obtained from the application context,
                        // not from the activity.
                        AppComponentProvider.getSharedManager(SystemUtils.getAppContext())
                                .addModel(stasTableModel)
                                .addModel(sdkTableModel)
                                .flush();
                    }
                })
                .theme(ScreenUtils::setFullScreen)
                .request();
    }
}
