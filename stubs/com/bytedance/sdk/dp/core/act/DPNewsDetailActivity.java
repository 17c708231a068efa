// Stand-in for com.bytedance.sdk.dp.core.act.DPNewsDetailActivity (Pangle content SDK): its news detail screen.
package com.bytedance.sdk.dp.core.act;

import android.app.Activity;

public class DPNewsDetailActivity extends Activity {
}
