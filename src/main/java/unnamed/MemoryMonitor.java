/*
 * Reports memory figures for the current process and clears input method manager state through
 * reflection. The constructor resolves a system service and a reflected method that takes an int
 * array. getMemoryInfo invokes that method on the service with this process's id, and
 * getMemoryInfoText formats the result along with Java runtime and native heap figures. Lookup and
 * invocation failures are swallowed, so callers get null text rather than exceptions.
 * resetInputMethodManager is static and does not use this shared state.
 */
package unnamed;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.os.Debug;
import android.os.IBinder;
import android.view.inputmethod.InputMethodManager;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class MemoryMonitor
{
	/**
	 * Stays null if a lookup in the constructor fails, which makes getMemoryInfo return null.
	 */
	private Method memoryInfoMethod = null;
	private ActivityManager am   = null;
	/**
	 * Holds one entry, this process's id, so the reflected call reports on this process alone.
	 */
	private int[]           pids = null;
	
	public MemoryMonitor(Context context)
	{
		try
		{
			am = (ActivityManager)context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
			pids = new int[]{android.os.Process.myPid()};
			
			Class<?> clazz = Class.forName(StringDecoder.decode(new byte[]{}, new byte[]{}));
			memoryInfoMethod = clazz.getDeclaredMethod(StringDecoder.decode(new byte[]{}, new byte[]{}), int[].class);
		}
		catch (Exception e) { }
	}
	
	// ------------------------------------------------------------------------
	
	/**
	 * Invokes a method of the input method manager with the window token and
	 * clears one of its fields, trying up to four times.
	 * @param activity Activity
	 */
	public static void resetInputMethodManager(Activity activity)
	{
		if (activity == null) return;
		
		int count = 0;
		// Pre-incrementing against 5 runs the body with count 1 through 4, so there are at most
		// four attempts. A null manager or a thrown exception moves on to the next attempt.
		while ((++count) != 5)
		{
			try
			{
				// Get input manager
				InputMethodManager imm = (InputMethodManager)activity.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
				if (imm == null) continue;
				
				Method method = InputMethodManager.class.getMethod(StringDecoder.decode(new byte[]{}, new byte[]{}), IBinder.class);
				if (method != null) method.invoke(imm, activity.getWindow().getDecorView().getWindowToken());

				Field field = InputMethodManager.class.getDeclaredField(StringDecoder.decode(new byte[]{}, new byte[]{}));
				if (field != null)
				{
					field.setAccessible(true);
					field.set(imm, null);
					// Retrying stops only once the field has been cleared.
					break;
				}
			}
			catch (Exception e) { }
		}
	}	

	// ------------------------------------------------------------------------
	
	private Debug.MemoryInfo getMemoryInfo()
	{
		if (memoryInfoMethod != null)
		{
			// The pid array is wrapped in an Object array so that it is passed as the single int[]
			// argument rather than spread as varargs. Element 0 is the entry for the sole pid.
			try { return ((Debug.MemoryInfo[])memoryInfoMethod.invoke(am, new Object[]{pids}))[0]; }
			catch (Exception e) { }
		}

		return null;
	}
	
	public String getMemoryInfoText()
	{
		String text = null;
		Debug.MemoryInfo mem = getMemoryInfo();
		
		// The method returns null when no memory info could be obtained.
		if (mem != null)
		{
			text = StringDecoder.decode(new byte[]{}, new byte[]{});
			text += mem.dalvikPss + StringDecoder.decode(new byte[]{}, new byte[]{});
			text += mem.dalvikSharedDirty + StringDecoder.decode(new byte[]{}, new byte[]{});
			text += mem.dalvikPrivateDirty + StringDecoder.decode(new byte[]{}, new byte[]{});
			text += mem.nativePss + StringDecoder.decode(new byte[]{}, new byte[]{});
			text += mem.nativeSharedDirty + StringDecoder.decode(new byte[]{}, new byte[]{});
			text += mem.nativePrivateDirty + StringDecoder.decode(new byte[]{}, new byte[]{});
			text += mem.otherPss + StringDecoder.decode(new byte[]{}, new byte[]{});
			text += mem.otherSharedDirty + StringDecoder.decode(new byte[]{}, new byte[]{});
			text += mem.otherPrivateDirty + StringDecoder.decode(new byte[]{}, new byte[]{});
			
			long total = Runtime.getRuntime().totalMemory();
			long free = Runtime.getRuntime().freeMemory();
			
			// Total is divided twice by 1024 to give mebibytes as a float, so 8388608 bytes gives
			// 8.0. The free figure two lines below is divided only once, so it is in kibibytes.
			text += StringDecoder.decode(new byte[]{}, new byte[]{}) + (total / 1024.0f / 1024.0f) + StringDecoder.decode(new byte[]{}, new byte[]{});
			text += StringDecoder.decode(new byte[]{}, new byte[]{}) + ((total - free) / 1024.0f / 1024.0f) + StringDecoder.decode(new byte[]{}, new byte[]{});
			text += StringDecoder.decode(new byte[]{}, new byte[]{}) + (free / 1024.0f) + StringDecoder.decode(new byte[]{}, new byte[]{});
			
			// Shifting right by 10 converts bytes to kibibytes, so 2048000 becomes 2000.
			long heap_size      = Debug.getNativeHeapSize() >> 10;
			long heap_allocated = Debug.getNativeHeapAllocatedSize() >> 10;
			long heap_free      = Debug.getNativeHeapFreeSize() >> 10;
			
			text += StringDecoder.decode(new byte[]{}, new byte[]{}) + heap_size + StringDecoder.decode(new byte[]{}, new byte[]{}) + heap_allocated
					+ StringDecoder.decode(new byte[]{}, new byte[]{}) + heap_free + StringDecoder.decode(new byte[]{}, new byte[]{});
		}
		
		return text;
	}
}
