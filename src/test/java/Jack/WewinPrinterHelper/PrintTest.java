package Jack.WewinPrinterHelper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.graphics.Bitmap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.DataInputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PrintTest {

	/**
	 * The P1200 at the other end of the Bluetooth socket: takes each frame (0x66, length, command
	 * ...; data frames 0x66 0xAB with a two-byte length) and answers 0x66 5 command 0 checksum.
	 */
	static List<byte[]> runPrinter(final BluetoothSocket socket) {
		final List<byte[]> frames = Collections.synchronizedList(new ArrayList<byte[]>());
		Thread printer = new Thread(() -> {
			try {
				DataInputStream in = new DataInputStream(shadowOf(socket).getOutputStreamSink());
				OutputStream out = shadowOf(socket).getInputStreamFeeder();
				while (true) {
					byte[] head = new byte[4];
					in.readFully(head, 0, 2);
					int total;
					if ((head[1] & 0xFF) == 0xAB) {
						in.readFully(head, 2, 2);
						total = (head[2] & 0xFF) | (head[3] & 0xFF) << 8;
					} else {
						total = head[1] & 0xFF;
					}
					byte[] frame = new byte[total];
					int have = (head[1] & 0xFF) == 0xAB ? 4 : 2;
					System.arraycopy(head, 0, frame, 0, have);
					in.readFully(frame, have, total - have);
					frames.add(frame);
					byte[] reply = { 0x66, 5, (head[1] & 0xFF) == 0xAB ? (byte) 0xAB : frame[2], 0, 0 };
					reply[4] = OperatePrinterHelper.getCheckNum(reply);
					out.write(reply);
					out.flush();
				}
			} catch (Exception end) {
			}
		});
		printer.setDaemon(true);
		printer.start();
		return frames;
	}

	/** GrPrinterUtil's label for a paired P1200 (its Huzhou branch): laid out, then sent in frames. */
	@Test
	public void fibreRouteLabelIsSentToP1200() throws Exception {
		BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
		shadowOf(adapter).setEnabled(true);
		BluetoothDevice p1200 = adapter.getRemoteDevice("BF:18:14:31:51:E0");
		shadowOf(p1200).setName("P1200-5A3C");
		shadowOf(adapter).setBondedDevices(Collections.singleton(p1200));
		List<byte[]> frames = runPrinter(
				p1200.createRfcommSocketToServiceRecord(UUID.fromString("00001101-0000-1000-8000-00805F9B34FB")));

		// as GrPrinterUtil.OnPrint builds it from the preview's fields
		String xml = "<?xml version=\"1.0\" encoding=\"utf-8\" ?><Data><Print><PrintType>1</PrintType>"
				+ "<Text>光路编码：HZ-GL-2019-0042\n</Text><Text>原光路编码:HZ-OLD-77</Text>"
				+ "<Text>地址:湖州市吴兴区 &amp; 3号机房</Text></Print></Data>";
		assertEquals(3, new Print().printLable(xml, RuntimeEnvironment.getApplication()));

		// start, then per 200-row block a header (0xAA: left, top, 48 bytes wide, rows) and its
		// dots (0xAB), then the end of the only label (0xAD ... last = 1)
		assertEquals(0xAE, frames.get(0)[2] & 0xFF);
		assertEquals(6, frames.size());
		byte[] header = frames.get(3);
		assertEquals(0xAA, header[2] & 0xFF);
		assertEquals(200, header[4] & 0xFF);
		assertEquals(48, header[6]);
		assertEquals(40, header[7]);
		byte[] end = frames.get(5);
		assertEquals(0xAD, end[2] & 0xFF);
		assertEquals(1, end[7]);
		int dots = 0;
		for (int i = 4; i < frames.get(2).length; i++)
			dots += Integer.bitCount(frames.get(2)[i] & 0xFF);
		assertTrue("text printed as dots: " + dots, dots > 500);
	}

	/** Bluetooth on, but the only paired device is a phone: both calls return the connection result 0. */
	@Test
	public void withoutPairedP1200ConnectionResultZeroIsReturned() {
		Common.bluetooth_1200 = null; // no connection cached by an earlier job
		BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
		shadowOf(adapter).setEnabled(true);
		BluetoothDevice phone = adapter.getRemoteDevice("5C:F9:38:A1:07:2D");
		shadowOf(phone).setName("Redmi Note 9");
		shadowOf(adapter).setBondedDevices(Collections.singleton(phone));

		assertEquals(0, new Print().heiduSet(10));
		List<Bitmap> label = Collections.singletonList(Bitmap.createBitmap(384, 200, Bitmap.Config.ARGB_8888));
		assertEquals(0, new Print().PrintContent_P1200(label, 1, 1));
	}
}
