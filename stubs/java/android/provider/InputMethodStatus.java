/*
 * Stand-in for the device firmware's input-method switch (android.provider.InputMethodStatus),
 * which stock Android lacks. It records the requested input method instead of switching.
 */
package android.provider;

import android.app.Activity;

public class InputMethodStatus
{
	public static String currentIME = null;

	public static void setCurrentIME(Activity activity, String imeId)
	{
		currentIME = imeId;
	}
}
