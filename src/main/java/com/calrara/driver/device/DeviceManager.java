/*
 * Plays the new-message sound and vibrates, each only when the driver's saved settings enable it,
 * through static calls that hold no state.
 */
package com.calrara.driver.device;

import com.calrara.device.AudioManagerWrapper;
import com.calrara.device.VibrateManagerWrapper;
import com.calrara.driver.R;
import com.calrara.driver.model.DriverUserSettings;

public abstract class DeviceManager {

	public static void playSound_NewMessage() {
		if (DriverUserSettings.getHasSound()) {
			AudioManagerWrapper.play(R.raw.new_msg1);
		}
	}
	
	public static void vibrate(){
		if(DriverUserSettings.getHasVibrate()){
			VibrateManagerWrapper.vibrate();
		}
	}
}
