/*
 * Shows a layout and, five seconds later, asks the power service to reboot the device. On API 17
 * and up it disables the navigation bar through the gpio service and hides system UI; below that
 * it turns off accelerometer rotation instead. After the reboot call returns or throws, the
 * delayed task restores whichever setting was changed and finishes the activity.
 */
package eu.evmenia.reboot;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.os.GpioManager;
import android.os.Handler;
import android.os.PowerManager;
import android.util.Log;
import android.view.View;

public class EvmeniaRebootActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// The branch taken here must match the restore branch at the end of run().
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1){
			((GpioManager) getSystemService("gpio")).setNavbarDisableOption(true);

			int flags = View.SYSTEM_UI_FLAG_FULLSCREEN
					| View.SYSTEM_UI_FLAG_LAYOUT_STABLE
					| View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
					| View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
					| View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
					| View.SYSTEM_UI_FLAG_LOW_PROFILE;

			getWindow().getDecorView().setSystemUiVisibility(flags);
		} else {
			// Disable screen rotation for the time of the reboot.
			android.provider.Settings.System.putInt(getContentResolver(), android.provider.Settings.System.ACCELEROMETER_ROTATION, 0);
		}

		setContentView(R.layout.activity_main);

		// The Handler is bound to the main thread's looper, so run() executes there after 5000 ms.
		new Handler().postDelayed(new Runnable(){

			@Override
			public void run() {
				try {
					Log.d("eu.evmenia.reboot.EvmeniaRebootActivity", "performing auto-reboot");

					PowerManager pm = (PowerManager) getSystemService(Context.POWER_SERVICE);
					// Rotation is turned back on before rebooting, because the process may not
					// reach the restore step below.
					if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1){
						android.provider.Settings.System.putInt(getContentResolver(), android.provider.Settings.System.ACCELEROMETER_ROTATION, 1);
					}

					pm.reboot("EVMENIA AUTO-REBOOT");
				} catch (Exception e) {
					Log.d("eu.evmenia.reboot.EvmeniaRebootActivity", "failed preforming reboot");
					e.printStackTrace();
				}
				// This runs whether or not reboot threw, so a failed reboot still restores the
				// changed setting.
				if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1){
					android.provider.Settings.System.putInt(getContentResolver(), android.provider.Settings.System.ACCELEROMETER_ROTATION, 1);
				} else {
					((GpioManager) getSystemService("gpio")).setNavbarDisableOption(false);
				}
				finish();
			}}, 5000);
	}
}
