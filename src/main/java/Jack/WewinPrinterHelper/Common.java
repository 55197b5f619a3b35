package Jack.WewinPrinterHelper;

/**
 * Printer connections kept across print jobs.
 */
public class Common {
	public static Bluetooth bluetooth_1200 = null;
	public static Bluetooth bluetooth_w10 = null;
}
