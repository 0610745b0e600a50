// Stand-in for the device firmware's "gpio" service: it keeps the option it is given.
package android.os;

public class GpioManager {
	public boolean navbarDisabled;

	public void setNavbarDisableOption(boolean disable) {
		navbarDisabled = disable;
	}
}
