/*
 * Starts Bluetooth pairing with a remote device by passing straight to BluetoothDevice.createBond.
 */
package Jack.WewinPrinterHelper;

import android.bluetooth.BluetoothDevice;

public class BluetoothHelper {

	/**
	 * 与设备配对：开始配对远程设备，返回请求是否已发出
	 */
	public static boolean createBond(BluetoothDevice btDevice) throws Exception {
		return btDevice.createBond();
	}
}
