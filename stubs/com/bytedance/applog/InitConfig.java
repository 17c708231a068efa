// Stand-in for com.bytedance.applog.InitConfig (Bytedance AppLog SDK, not served): the settings of an AppLog
// start; the app only uses it as a type (keys of a registry).
package com.bytedance.applog;

public class InitConfig {
}
