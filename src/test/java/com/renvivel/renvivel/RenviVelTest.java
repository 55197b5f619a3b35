/*
 * Checks that RenviVel finds a bonded Bluetooth printer named like a D10 on the Robolectric
 * adapter, lays out the label, and prints it through zpSDK_2, which records each page in its
 * printed list. Printing completes off the test thread. Each test therefore polls in rounds: it
 * sleeps 50 ms, then idles the main looper so posted UI work such as the result dialog runs. It
 * stops after at most 200 rounds, about ten seconds.
 */
package com.renvivel.renvivel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;

import zpSDK.zpSDK.zpSDK_2;

@RunWith(RobolectricTestRunner.class)
public class RenviVelTest {

	/** GrPrinterUtil's label for a paired zp (D10) printer (its Huzhou branch): laid out and printed. */
	@Test
	public void fibreRouteLabelIsPrintedOnZpPrinter() throws Exception {
		BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
		shadowOf(adapter).setEnabled(true);
		BluetoothDevice d10 = adapter.getRemoteDevice("00:00:05:DB:86:33");
		shadowOf(d10).setName("D10-8633");
		shadowOf(adapter).setBondedDevices(Collections.singleton(d10));
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		// printed is a static list shared by every test, so it is cleared before each print.
		zpSDK_2.printed.clear();

		// mstrGrbmLine + mstrOldbmLine and mstrAddrLine, as GrPrinterUtil.OnPrint passes them
		assertTrue(new RenviVel(activity).labelPrint("光路编码：HZ-GL-2019-0042\n" + "原光路编码:HZ-OLD-77",
				"地址:湖州市吴兴区3号机房", 1));
		for (int i = 0; i < 200 && !"打印成功！".equals(String.valueOf(shadowOf(ShadowDialog.getLatestDialog()).getTitle())); i++) {
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertEquals("打印成功！", String.valueOf(shadowOf(ShadowDialog.getLatestDialog()).getTitle()));

		// two top lines centred in the printable height, the address below, rotated 90 degrees
		assertEquals(1, zpSDK_2.printed.size());
		// Each text line reads x,y size angle style|text in mm. The two code lines sit 3 mm apart
		// (43.25, 40.25), the address 11 mm further along at 29.25, and feed 87 mm records the
		// move to the next label.
		assertEquals("page 50.00 x 78.00 mm\n"
				+ "43.25,-1.30 2.50 90 plain|光路编码：HZ-GL-2019-0042\n"
				+ "40.25,-1.30 2.50 90 plain|原光路编码:HZ-OLD-77\n"
				+ "29.25,-1.30 2.50 90 plain|地址:湖州市吴兴区3号机房\n"
				+ "feed 87 mm", zpSDK_2.printed.get(0));
	}

	/** A paired device whose name is not known (getName() null) is passed over, not a crash. */
	@Test
	public void pairedDeviceWithoutANameIsPassedOver() throws Exception {
		BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
		shadowOf(adapter).setEnabled(true);
		BluetoothDevice noName = adapter.getRemoteDevice("00:11:22:33:44:55");
		BluetoothDevice d10 = adapter.getRemoteDevice("00:00:05:DB:86:33");
		shadowOf(d10).setName("D10-8633");
		// HashSet order is not fixed, so the unnamed device may be tried before or after the D10;
		// the print must land either way.
		shadowOf(adapter).setBondedDevices(new HashSet<>(Arrays.asList(noName, d10)));
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		zpSDK_2.printed.clear();

		assertTrue(new RenviVel(activity).labelPrint("光路编码：HZ-GL-2019-0042\n", "地址:湖州市吴兴区3号机房", 1));
		for (int i = 0; i < 200 && zpSDK_2.printed.isEmpty(); i++) {
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertEquals(1, zpSDK_2.printed.size());
	}
}
