package com.ralvivan.support.barcode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.mividor.phone.util.InfraredScanUtil;
import com.ralvivan.support.DeviceShell;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = DeviceShell.class, instrumentedPackages = "com.ralvivan.support.util")
public class InfraredScanTest {

	/** The ST307 screens' infrared scan: power on, trigger, the engine's barcode comes back. */
	@Test
	public void fiberScanReadsBarcodeFromSerialScanner() throws Exception {
		DeviceShell.reset("192.0.2.10", "255.255.255.0", "192.0.2.1");
		File port = File.createTempFile("se955", ".txt");
		Files.write(port.toPath(), "GL-HZ-0301-0042\nGL-HZ-0301-0043\n".getBytes("UTF-8"));
		System.setProperty("serialread.port", port.getPath());

		assertEquals("GL-HZ-0301-0042", InfraredScanUtil.FiberScan());
		assertTrue(DeviceShell.commands.contains("getprop ro.product.name"));
		// the scanner was stopped and closed after the read
		assertTrue(!ScannerSelector.getInstance().isActive());
		// the next scan reads the next barcode
		assertEquals("GL-HZ-0301-0043", InfraredScanUtil.FiberScan());
	}
}
