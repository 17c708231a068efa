/*
 * Starts device vibration through the system vibrator service, either as a timed pulse or as a
 * pattern.
 */
package unnamed;

import android.content.Context;
import android.os.Vibrator;

public class VibrationHelper
{
	public static void vibratePattern(Context context, long[] pattern, boolean looping, int repeatIndex)
	{
		Vibrator vibrator = (Vibrator)context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
		// A repeat index of -1 plays the pattern once. Otherwise it loops from repeatIndex.
		vibrator.vibrate(pattern, !looping ? -1 : repeatIndex);
	}
	

	public static void vibrate(Context context, long millis)
	{
		Vibrator vibrator = (Vibrator)context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
		vibrator.vibrate(millis);
	}
}
