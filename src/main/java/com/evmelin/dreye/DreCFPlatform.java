/*
 * Switches the activity's current input method by code: 1 English, 2 PinYin, 3 ZhuYin, 4 Japanese
 * handwriting. Any other code leaves the input method unchanged.
 */
package com.evmelin.dreye;

import android.app.Activity;
import android.provider.InputMethodStatus;

public class DreCFPlatform {
	
	public static void setInputMethod(Activity myActivity, int inputMethod) {
		if (inputMethod == 2) {
			InputMethodStatus.setCurrentIME(myActivity,
					"PinYin");
		} else if (inputMethod == 1) {
			InputMethodStatus.setCurrentIME(myActivity,
					"English");
		} else if (inputMethod == 4) {
			InputMethodStatus.setCurrentIME(myActivity,
					"Hand_Writing_JAPANESE");				
		} else if (inputMethod == 3) {
			InputMethodStatus.setCurrentIME(myActivity,
					"ZhuYin");
		}
	}
	
}
