package zpSDK.zpSDK;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

/**
 * Stand-in for the zp (D10) Bluetooth label printer's vendor SDK class zpSDK.zpSDK.zpSDK_2, which
 * no registry serves. It has only the members the app calls and acts as the printer: it opens
 * when Bluetooth is on and a device is given, reports ready (status 0) while open, and records
 * every printed page in {@link #printed} instead of sending it.
 */
public class zpSDK_2 {

	/**
	 * Text position style flag of the SDK; kept as set, it does not change the record.
	 */
	public static boolean TextPosWinStyle = false;

	/**
	 * One entry per printed page: "page W x H mm" then one line per text,
	 * "x,y size angle bold|text" (mm, two decimals), then "feed N mm" when the printer was told to
	 * move to the next label.
	 */
	public static final List<String> printed = Collections.synchronizedList(new ArrayList<String>());

	private static String openedAddress = null;
	private static StringBuilder page = null;
	private static int lastPrinted = -1;

	public static synchronized boolean zp_open(BluetoothAdapter adapter, BluetoothDevice device) {
		if (adapter == null || device == null || !adapter.isEnabled())
			return false;
		openedAddress = device.getAddress();
		return true;
	}

	public static synchronized void zp_close() {
		openedAddress = null;
		page = null;
		lastPrinted = -1;
	}

	public static synchronized void zp_printer_status_detect() {
	}

	/**
	 * 0 while the printer is open (ready), -1 when it is not connected.
	 */
	public static synchronized int zp_printer_status_get(int timeoutMs) {
		return openedAddress != null ? 0 : -1;
	}

	public static synchronized boolean zp_page_create(double width, double height) {
		if (openedAddress == null)
			return false;
		page = new StringBuilder(String.format(Locale.US, "page %.2f x %.2f mm", width, height));
		return true;
	}

	public static synchronized boolean zp_draw_text_ex(double x, double y, String text, String font, double size,
			int angle, boolean bold, boolean underline, boolean italic) {
		if (page == null)
			return false;
		page.append(String.format(Locale.US, "\n%.2f,%.2f %.2f %d %s|%s", x, y, size, angle, bold ? "bold" : "plain",
				text));
		return true;
	}

	public static synchronized boolean zp_page_print(boolean rotate) {
		if (openedAddress == null || page == null)
			return false;
		printed.add(page.toString());
		lastPrinted = printed.size() - 1;
		return true;
	}

	public static synchronized boolean zp_goto_mark_label(int maxFeedMm) {
		if (openedAddress == null)
			return false;
		if (lastPrinted >= 0)
			printed.set(lastPrinted, printed.get(lastPrinted) + "\nfeed " + maxFeedMm + " mm");
		return true;
	}

	public static synchronized void zp_page_free() {
		page = null;
	}
}
