/*
 * Switches crash reporting on and off from a boolean in the default shared preferences. init must
 * be called first: it stores the context, registers this object as a preference listener, reads
 * the flag, and starts reporting when the flag is set. startReporting configures the CrashReporter
 * singleton with a report URI, an interaction mode and an extras bundle, then registers it and
 * starts sending. Later changes to the flag start reporting again or restore the previous crash
 * handler without an app restart. getUrlPath, getInteractionMode and createBundle are public and
 * non-final, so a subclass can change the reporter's settings.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;

import com.syvetor.basis.crashreport.ReportingInteractionMode;

/**
 * CrashReporter 配置类。
 *
 */
public class CrashReportConfigurator implements  SharedPreferences.OnSharedPreferenceChangeListener   {
	public static final String LOG_TAG = StringDecoder.decode(new byte[]{},new byte[]{});
	public static final String URL_PREFIX = StringDecoder.decode(new byte[]{},new byte[]{});
		
	public static final String URL_SUFFIX = StringDecoder.decode(new byte[]{},new byte[]{});

	public static final String INTERACTION_MODE_KEY = StringDecoder.decode(new byte[]{},new byte[]{});
	public static final String REPORT_TITLE = StringDecoder.decode(new byte[]{},new byte[]{});
	
	public static final String REPORT_CONTENT = StringDecoder.decode(new byte[]{},new byte[]{});
	
	public static final String REPORT_CHANNEL= StringDecoder.decode(new byte[]{},new byte[]{});

	public static final String REPORT_SOURCE = StringDecoder.decode(new byte[]{},new byte[]{});

	public static final String REPORT_EXTRA = StringDecoder.decode(new byte[]{},new byte[]{});

	public static final String REPORT_VERSION = StringDecoder.decode(new byte[]{},new byte[]{});
	
	public static final String REPORT_ACTION = StringDecoder.decode(new byte[]{},new byte[]{});
	
	/**
	 * Preference key whose boolean value both init and onSharedPreferenceChanged read.
	 */
	private static final String PREF_KEY_ENABLED =  StringDecoder.decode(new byte[]{},new byte[]{});
	
	
	/**
	 * Stays null until init; startReporting dereferences it, so it must not run earlier.
	 */
	private Context context = null;
	public SharedPreferences preferences = null;
	
	public CrashReportConfigurator() {
		super();
	}


	/**
	 * URL, mode and extras are set before register and startSending. This can run more than once,
	 * once for each time the flag is switched on, and reconfigures the same singleton each time.
	 */
	private void startReporting() {
		Logger3.debug(
				LOG_TAG,
				StringDecoder.decode(new byte[]{},
						new byte[]{})
						+ this.context.getPackageName()
						+ StringDecoder.decode(new byte[]{},
								new byte[]{}));
		
		CrashReporter crashReporter = CrashReporter.getInstance();
		crashReporter.setReportUrl( this.getReportUri() );
		crashReporter.setReportingMode( this.getInteractionMode() );
		crashReporter.setExtras( createBundle() );
		crashReporter.register(context.getApplicationContext());
		crashReporter.startSending();		
	}

	public String getUrlPath() {
		return StringDecoder.decode(new byte[]{},new byte[]{});
	};
	
	/**
	 * 初始化
	 * @param context
	 */
	public void init(Context context) {
		this.context = context;
		// SharedPreferences keeps its listeners only weakly, so change events stop arriving if
		// this configurator is no longer referenced elsewhere.
		this.preferences = PreferenceManager.getDefaultSharedPreferences(this.context.getApplicationContext());
		this.preferences.registerOnSharedPreferenceChangeListener(this);
				
		// 读取失败时按未开启处理
		boolean crashEnabled = false;
		
		try{
			// A missing key defaults to enabled. A read that throws, such as a non-boolean value
			// under the key, leaves the flag false.
			crashEnabled = this.preferences.getBoolean(PREF_KEY_ENABLED, true);
		}catch(Exception e){
		}
		
		if ( crashEnabled ){
			this.startReporting();
		}else{
			Logger3.debug(LOG_TAG, StringDecoder.decode(new byte[]{},new byte[]{}) + this.context.getPackageName() + StringDecoder.decode(new byte[]{},new byte[]{}));
		}
	}

	
	
	/**
	 * 交互模式
	 * @return
	 */
	public ReportingInteractionMode getInteractionMode(){
		return ReportingInteractionMode.NOTIFICATION;
	}
		
	/**
	 * 取得错误报告的路径。
	 * @return 
	 * reportUri	处理错误报告的路径
	 */
	public Uri getReportUri(){
		// The URI is a decoded prefix, then getUrlPath(), then a decoded suffix; overriding
		// getUrlPath changes only the middle part.
		return Uri.parse(StringDecoder.decode(new byte[]{},new byte[]{}) + this.getUrlPath() + StringDecoder.decode(new byte[]{},new byte[]{}));
	}
		
	/**
	 * 创建一个用于附加信息的空 Bundle 实例。
	 * @return
	 */
	public Bundle createBundle() {
		// A new Bundle is made on each call, so each startReporting passes a fresh instance.
		Bundle bundle = new Bundle();
		return bundle;
	}

	@Override
	public void onSharedPreferenceChanged(SharedPreferences sharedPreferences,
			String key) {

		// Changes to other keys in the same preference file are ignored.
		if (PREF_KEY_ENABLED.equals(key)) {
			Boolean bSendReport = false;
			
			try{
				// Reads through the stored preferences rather than the parameter; these are the
				// same object because this listener was registered on it in init.
				bSendReport = this.preferences.getBoolean(PREF_KEY_ENABLED, true);
			}catch( Exception e ){
			}

			if( bSendReport ){
				//对于用户收集数据打开后，第一次就可以收集数据了，不必再启动一次应用。
				startReporting();
			}else{
				//用户主动选择不允许收集数据，将CrashReporter停止掉。
				CrashReporter.getInstance().restorePreviousHandler();
			}
		}
	}

}
