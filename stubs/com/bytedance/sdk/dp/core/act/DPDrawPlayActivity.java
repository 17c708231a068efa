// Stand-in for com.bytedance.sdk.dp.core.act.DPDrawPlayActivity (Pangle content SDK): its draw player screen.
package com.bytedance.sdk.dp.core.act;

import android.app.Activity;

public class DPDrawPlayActivity extends Activity {
}
