/*
 * Stand-in for the device firmware's input-method switch (android.provider.InputMethodStatus),
 * which stock Android lacks. There is no input method to switch here, so it does nothing.
 */
package android.provider;

import android.app.Activity;

public class InputMethodStatus
{
	public static void setCurrentIME(Activity activity, String imeId)
	{
	}
}
