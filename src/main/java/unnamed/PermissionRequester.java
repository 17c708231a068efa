/*
 * Requests one runtime permission through PermissionUtils in full-screen theme, re-asking whenever
 * a rationale is due. On grant, it adds a debug model carrying an information-edit item to the
 * shared manager and flushes it; on denial, it shows a toast, plus an alert dialog when the
 * permission is denied forever. A static helper maps the stored device source to a network label.
 */
package unnamed;

import android.app.Activity;

import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.syvetor.main.debug.InformationEdit;
import com.talratra.guang.debugtools.model.DebugModel;

import java.util.List;

public class PermissionRequester {

	/**
	 * Used for the information item, the alert and the toast in the callbacks.
	 */
	private Activity activity;

	public PermissionRequester(Activity activity) {
		this.activity = activity;
	}

	public void requestPermission() {
		// again(true) requests again each time a rationale is due.
		PermissionUtils.permission(StringDecoder.decode(new byte[]{}, new byte[]{})).rationale((transActivity, shouldRequest) -> shouldRequest.again(true)).callback(new PermissionUtils.FullCallback() {
			@Override
			public void onGranted(List<String> permissionsGranted) {
				DebugModel debugModel = DebugModel.newDebugModel(SystemUtils.getAppContext(), StringDecoder.decode(new byte[]{}, new byte[]{}))
						.appendItem(InformationEdit.newItem(activity));
				// Added and then flushed, so the model is written at once.
				AppComponentProvider.getSharedManager(SystemUtils.getAppContext()).addModel(debugModel).flush();
			}

			@Override
			public void onDenied(List<String> permissionsDeniedForever, List<String> permissionsDenied) {
				// The alert appears only for permanent denials; the toast shows in every denial.
				if (!permissionsDeniedForever.isEmpty()) {
					SystemUtils.showAlertDialog(activity, StringDecoder.decode(new byte[]{}, new byte[]{}), false);
				}
				ToastUtil.showToast(activity, StringDecoder.decode(new byte[]{}, new byte[]{}));
			}
		}).theme(ScreenUtils::setFullScreen).request();
	}

	/**
	 * Each comparison calls equals on the constant, so a null source matches nothing and an empty
	 * string is returned.
	 */
	public static String getNetworkName() {
		String network = "";
		String source = DeviceInfoCollector.getStoredDeviceId(true);
		if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(source)) {
			network = StringDecoder.decode(new byte[]{}, new byte[]{});
		} else if (ConfigKeys.DEFAULT_SOURCE.equals(source)) {
			network = StringDecoder.decode(new byte[]{}, new byte[]{});
		} else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(source)) {
			network = StringDecoder.decode(new byte[]{}, new byte[]{});
		} else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(source)) {
			network = StringDecoder.decode(new byte[]{}, new byte[]{});
		}
		return network;
	}
}
