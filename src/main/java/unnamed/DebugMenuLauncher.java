/*
 * Requests one runtime permission through the utilcode PermissionUtils builder and, only once it
 * is granted, assembles the debug menu. On grant it builds several DebugModel instances from the
 * given activity and adds them in a fixed order to the store returned by
 * AppComponentProvider.getSharedManager. It then appends the component debug service's model if
 * one exists, and calls flush. On denial it shows a toast, preceded by an alert dialog when any
 * permission was denied permanently. The rationale handler always asks again, and the request
 * screen is made full screen.
 */
package unnamed;

import android.app.Activity;

import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.UtilsTransActivity;
import com.syvetor.basis.componentprovider.ComponentManager;
import com.syvetor.main.debug.DebugCreateJump;
import com.syvetor.main.debug.DebugCreateJumpAd;
import com.syvetor.main.debug.DebugCreateRoute;
import com.syvetor.main.debug.FunctionSwitch;
import com.syvetor.main.debug.InformationDisplay;
import com.syvetor.main.debug.InformationEdit;
import com.talratra.guang.debugtools.model.DebugModel;

import java.util.List;

public class DebugMenuLauncher {
    public static void showDebugMenu(Activity activity) {
        PermissionUtils
                .permission(
                    StringDecoder.decode(new byte[]{},
                            new byte[]{}))
                .rationale((UtilsTransActivity subActivity, PermissionUtils.OnRationaleListener.ShouldRequest shouldRequest) -> shouldRequest.again(true))
                .callback(new PermissionUtils.FullCallback() {
                    @Override
                    public void onGranted(List<String> permissionsGranted) {
                        // Each model is built from the calling activity before any of them is
                        // added, so a failure here leaves the store untouched.
                        DebugModel informationDisplayModel = InformationDisplay.create(activity);

                        DebugModel routeModel = new DebugCreateRoute().getDebugModel(activity);
                        DebugModel jumpModel = new DebugCreateJump().create(activity);
                        DebugModel jumpAdModel = new DebugCreateJumpAd().create(activity);
                        DebugModel infoEditModel = InformationEdit.create(activity);

                        // addModel returns the store, so the chain adds seven models in this
                        // order: a new model built from the app context holding an InformationEdit
                        // item, then the five built above, then FunctionSwitch.
                        DebugModelStore store = AppComponentProvider.getSharedManager(
                                        SystemUtils.getAppContext())
                                .addModel(DebugModel.newDebugModel(
                                        SystemUtils.getAppContext(),
                                                StringDecoder.decode(new byte[]{},
                                                        new byte[]{})).appendItem(InformationEdit.createItem(activity)))
                                .addModel(jumpAdModel)
                                .addModel(informationDisplayModel)
                                .addModel(routeModel)
                                .addModel(jumpModel)
                                .addModel(infoEditModel)
                                .addModel(FunctionSwitch.create());
                        // getModel may return null, so this model is added only when present.
                        DebugModel bossDebug = ComponentManager.holder.getComponent()
                                .getDebugService().getModel();
                        if (bossDebug != null) {
                            store.addModel(bossDebug);
                        }

                        // flush runs last so that it sees every model, including the optional one
                        // added just above.
                        store.flush();
                    }

                    @Override
                    public void onDenied(List<String> permissionsDeniedForever,
                            List<String> permissionsDenied) {
                        // The alert is shown only for permanent denials; the toast below is shown
                        // on every denial.
                        if (!permissionsDeniedForever.isEmpty()) {
                            SystemUtils.showAlertDialog(activity, StringDecoder.decode(new byte[]{}, new byte[]{}), false);
                        }
                        ToastUtil.showToast(
                                activity, StringDecoder.decode(new byte[]{},
                                                new byte[]{}));
                    }
                })
                .theme(ScreenUtils::setFullScreen)
                .request();
    }
}
