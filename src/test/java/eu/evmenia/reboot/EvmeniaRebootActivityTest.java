/*
 * Robolectric tests that launch EvmeniaRebootActivity with a GpioManager registered as its "gpio"
 * system service, then check the shown message, the navigation bar flags, the delayed reboot and
 * the rotation setting. Each test calls launch() first, and the gpio field records the last navbar
 * option the activity set. The main looper's clock is advanced so the delayed reboot runs without
 * real waiting.
 */
package eu.evmenia.reboot;

import static android.provider.Settings.System.*;
import static java.util.concurrent.TimeUnit.SECONDS;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.*;
import android.view.View;
import android.widget.TextView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.*;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class EvmeniaRebootActivityTest {
	GpioManager gpio = new GpioManager();
	EvmeniaRebootActivity activity;

	void launch() {
		ActivityController<EvmeniaRebootActivity> controller = Robolectric.buildActivity(EvmeniaRebootActivity.class);
		((ShadowContextImpl) Shadow.extract(controller.get().getBaseContext())).setSystemService("gpio", gpio);
		activity = controller.setup().get();
	}

	int rotation() {
		return getInt(activity.getContentResolver(), ACCELEROMETER_ROTATION, -1);
	}

	@Test
	public void launchShowsMessageFullScreen() {
		launch();
		assertEquals(activity.getText(R.string.message), ((TextView) shadowOf(activity).getContentView()).getText());
		assertTrue(gpio.navbarDisabled);
		assertNotEquals(0, activity.getWindow().getDecorView().getSystemUiVisibility() & View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
	}

	@Test
	public void rebootsFiveSecondsAfterCreateThenFinishes() {
		launch();
		PowerManager pm = activity.getSystemService(PowerManager.class);
		// Four seconds is one short of the five-second delay, so no reboot reason is recorded yet;
		// the next second reaches it.
		ShadowLooper.idleMainLooper(4, SECONDS);
		assertEquals("[]", shadowOf(pm).getRebootReasons().toString());
		ShadowLooper.idleMainLooper(1, SECONDS);
		assertEquals("[EVMENIA AUTO-REBOOT]", shadowOf(pm).getRebootReasons().toString());
		assertTrue(activity.isFinishing());
		assertFalse(gpio.navbarDisabled);
	}

	@Test
	public void belowSdk17LocksRotationUntilReboot() {
		// This is set before launch() so the activity sees SDK 16 while it is created.
		ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 16);
		launch();
		assertEquals(0, rotation());
		ShadowLooper.idleMainLooper(5, SECONDS);
		assertEquals(1, rotation());
	}
}
