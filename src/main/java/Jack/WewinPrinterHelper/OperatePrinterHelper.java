/*
 * Renders each queued label into dot bitmaps through DotArrayHelper and sends them to a Bluetooth
 * printer as frames of the form 102, length, command byte, payload, checksum. doOperatePrinter()
 * clears the shared queue and starts a producer thread, which renders the printList entries in
 * order into currDotByteArrayList. run() then works as the consumer on the caller's thread. For
 * each entry it sends a start frame, then an optional background and gap, then one position frame
 * and one bitmap frame per part, then an end frame. printRunnable() offers a separate path that
 * renders each label whole and streams it in chunks of up to 1000 lines. Every frame passes
 * through the one synchronized _SendDataByte slot, so it must be set just before each
 * sendMessage() call.
 */
package Jack.WewinPrinterHelper;

import android.graphics.Typeface;
import android.os.Handler;
import android.os.Message;

import Jack.WewinPrinterHelper.DotArrayHelper.printGetBackParam;
import Jack.WewinPrinterHelper.DotArrayHelper.printImgParam;
import Jack.WewinPrinterHelper.DotArrayHelper.printParam;
import Jack.WewinPrinterHelper.DotArrayHelper.printTypeParam;

import java.util.ArrayList;
import java.util.Date;
import java.util.Hashtable;

public class OperatePrinterHelper {
	/**
	 * <p>
	 * 需要打印的数据列表。
	 * <p>
	 * <font color="red">注：printList对象不为空时，才会执行打印操作。
	 */
	public ArrayList<Hashtable<listParam, Object>> printList = new ArrayList<Hashtable<listParam, Object>>();

	/**
	 * Queue of rendered entries, one per printList entry and in the same order. Each element is a
	 * list of parts, and each part's Hashtable holds left, top, width, height and byteArray. The
	 * producer appends while holding this list's lock. run() reads index 0 and removes it only
	 * after that entry's end frame has been sent.
	 */
	final ArrayList<ArrayList<Hashtable<DotArrayHelper.printGetBackParam, Object>>> currDotByteArrayList = new ArrayList<ArrayList<Hashtable<DotArrayHelper.printGetBackParam, Object>>>();

	/**
	 * Created anew by each doOperatePrinter() call; run() treats null as nothing to print.
	 */
	private MyDotArrayThread dotArrayThread;

	private Bluetooth bluetooth = null;

	private int ModelWidth = 0;

	private int ModelHeight = 0;

	/**
	 * Copy count, written into the end frames and used to scale the start-acknowledge timeout in
	 * run().
	 */
	private int PrintCounts = 1;

	/**
	 * Static, so one text is shared by every MyHandler instance.
	 */
	private static String message = "";

	/**
	 * Message codes read by MyHandler; Printer_Error has no case there and so gets the default
	 * text.
	 */
	private static final int Message_Empty = 0x001;

	private static final int OperateError = 0x002;

	private static final int Connect_Error = 0x003;

	private static final int Address_Error = 0x004;

	private static final int Socket_Error = 0x005;

	private static final int Switch_Not_In_Place_Error = 0x006;

	private static final int EEPRom_Failed_Error = 0x007;

	private static final int Ribbon_Lost_Error = 0x008;

	private static final int Ribbon_Over_Error = 0x009;

	private static final int Label_Lost_Error = 0x00A;

	private static final int Printer_Error = 0x00B;

	private static final int Printer_Busy_Error = 0x00C;

	private Typeface face = null;

	/**
	 * 0 or 2 keep width and height as given; any other value swaps them for rendering and for the
	 * gap frame.
	 */
	private int direction = 0;

	private float fontMultiple = 1f;

	/**
	 * Used only by printRunnable(); 0 means the printable height has not yet been asked of the
	 * printer.
	 */
	private int contentLines = 0;

	/**
	 * When positive, run() sends a 0xA7 gap frame before the parts of every entry.
	 */
	public int ddfGap = 0;

	/**
	 * When non-null, run() sends it ahead of every entry's parts, using the same keys and frames
	 * as a part.
	 */
	private Hashtable<printGetBackParam, Object> backgroundArray = null;

	/**
	 * <p>
	 * 初始化操作。
	 * <p>
	 * <font color="red">注：printList对象不为空时，才会执行打印操作。
	 */
	public OperatePrinterHelper(int modelWidth, int modelHeight, int _printCounts, Object operateObject, int _direction,
			float _fontMultiple, Typeface _face) {
		this.ModelWidth = modelWidth;
		this.ModelHeight = modelHeight;
		this.PrintCounts = _printCounts;
		// A null operateObject is accepted; sendMessage() then returns null, which stops any
		// printing loop.
		this.bluetooth = (Bluetooth) operateObject;
		this.direction = _direction;
		this.fontMultiple = _fontMultiple;
		this.face = _face;
		this.printList.clear();
		this.backgroundArray = null;
	}

	/**
	 * <p>
	 * 初始化操作。
	 * <p>
	 * <font color="red">注：printList对象不为空时，才会执行打印操作。
	 */
	public OperatePrinterHelper(int _printCounts, Object operateObject, int _direction, float _fontMultiple,
			Typeface _face) {
		// ModelWidth and ModelHeight stay 0 here until the setters are called, and those values
		// size the rendered bitmaps and the timeout in run().
		this.PrintCounts = _printCounts;
		this.bluetooth = (Bluetooth) operateObject;
		this.direction = _direction;
		this.fontMultiple = _fontMultiple;
		this.face = _face;
		this.printList.clear();
		this.backgroundArray = null;
	}

	/**
	 * <p>
	 * 初始化操作。
	 * <p>
	 * <font color="red">注：printList对象不为空时，才会执行打印操作。
	 */
	public OperatePrinterHelper(Object operateObject) {
		// PrintCounts stays 1, direction 0, fontMultiple 1 and face null, and the model size stays
		// 0 until it is set.
		this.bluetooth = (Bluetooth) operateObject;
		this.printList.clear();
		this.backgroundArray = null;
	}

	/**
	 * <p>
	 * 获取打印模板高度像素值。
	 * 
	 * @return 打印模板高度像素值。
	 */
	public int getModelHeight() {
		return ModelHeight;
	}

	/**
	 * <p>
	 * 设置打印模板高度像素值。
	 * 
	 * @param modelHeight
	 *            打印模板高度像素值。
	 */
	public void setModelHeight(int modelHeight) {
		ModelHeight = modelHeight;
	}

	/**
	 * <p>
	 * 获取打印模板宽度像素值。
	 * 
	 * @return 打印模板宽度像素值。
	 */
	public int getModelWidth() {
		return ModelWidth;
	}

	/**
	 * <p>
	 * 设置打印模板宽度像素值。
	 * 
	 * @param modelWidth
	 *            打印模板宽度像素值。
	 */
	public void setModelWidth(int modelWidth) {
		ModelWidth = modelWidth;
	}

	/**
	 * <p>
	 * 获取当前背景图片的Hashtable集合。
	 * 
	 * @return 返回一个HashTable集合。
	 */
	public Hashtable<printGetBackParam, Object> getBackgroundArray() {
		return backgroundArray;
	}

	/**
	 * <p>
	 * 设置当前背景图片的Hashtable集合。
	 * 
	 */
	public void setBackgroundArray(Hashtable<printGetBackParam, Object> backgroundArray) {
		this.backgroundArray = backgroundArray;
	}

	/**
	 * Slot for the frame in flight. sendMessage() sends whatever it holds and then sets it to
	 * null. The synchronized accessors guard only the reference, so a set followed by a send is
	 * not atomic and frames must be sent from one thread at a time.
	 */
	private byte[] _SendDataByte = null;

	private synchronized byte[] getSendDataByte() {
		return _SendDataByte;
	}

	private synchronized void setSendDataByte(byte[] sendDataByte) {
		_SendDataByte = sendDataByte;
	}

	/**
	 * Consumer loop, run after the producer thread has started. It returns at once if printList is
	 * empty, and otherwise ends when printListCount reaches 0 or when any send fails.
	 */
	public void run() {
		try {
			if (this.printList.size() > 0) {
				int tempInt = 0;
				while (true) {
					// printListCount counts entries not yet sent, and printWaitCount counts
					// rendered entries waiting in the queue. The consumer polls every 2 ms until
					// the producer has one ready.
					if (dotArrayThread != null && dotArrayThread.getPrintListCount() > 0) {
						while (dotArrayThread.getPrintWaitCount() <= 0) {
							try {
								Thread.sleep(2);
							} catch (Exception e) {
							}
						}
					} else {
						break;
					}

					ArrayList<Hashtable<printGetBackParam, Object>> currDotByteArray;
					// Read under the lock because the producer may be appending at the same
					// moment.
					synchronized (this.currDotByteArrayList) {
						currDotByteArray = this.currDotByteArrayList.get(0);
					}

					// Start frame: header 102, length 4, command 0xAE, checksum.
					byte[] sendByte = new byte[4];
					sendByte[0] = 102;
					sendByte[1] = 4;
					sendByte[2] = (byte) 0xAE;
					sendByte[3] = getCheckNum(sendByte);

					boolean isGoNext = false;

					Date tempDate1 = new Date();
					long tempDateLong1 = tempDate1.getTime();
					// The printer acknowledges by echoing 174 (0xAE) in byte 2 with 0 in byte 3.
					// Any other reply resends the frame, and a null reply ends the attempt.
					while (!isGoNext) {
						this.setSendDataByte(sendByte);
						byte[] rebyte = sendMessage();
						if (rebyte == null)// 通信异常，跳出打印操作
							break;

						if (rebyte != null) {
							if (rebyte.length >= 4) {
								if ((rebyte[2] & 0xFF) == 174 && rebyte[3] == 0x00) {
									isGoNext = true;
									break;
								}
							}
						}

						Date tempDate2 = new Date();
						long tempDateLong2 = tempDate2.getTime();

						// Timeout in ms is ModelHeight/8*300*PrintCounts, with a floor of 10000.
						// For example, height 400 with 2 copies gives 50*300*2 = 30000, while
						// height 200 with 1 copy gives 7500, which is raised to 10000.
						int sleepTime = ((ModelHeight / 8) * 300) * PrintCounts;
						if (sleepTime < 10000)
							sleepTime = 10000;

						if ((tempDateLong2 - tempDateLong1) > sleepTime)
							break;
					}

					// On timeout or a null reply the entry stays in the queue and printing stops.
					if (!isGoNext)// 发送打印操作指令失败。
					{
						return;
					}

					if (this.backgroundArray != null) {
						// 10-byte position frame: x in byte columns, y in two bytes, width in byte
						// columns, height in two bytes, then checksum.
						byte[] sendByte2 = new byte[10];
						sendByte2[0] = 102;
						sendByte2[1] = 10;
						sendByte2[2] = (byte) 0xAA;

						int tempByteNum = 3;
						// Dividing by 8 turns a pixel x into a byte column, so 20 becomes 2 and
						// the remainder is dropped; & 0xFF keeps the low 8 bits.
						sendByte2[tempByteNum] = (byte) (Integer.parseInt(
								this.backgroundArray.get(printGetBackParam.left).toString()) / 8 & 0xFF);
						tempByteNum += 1;

						int currY = Integer.parseInt(this.backgroundArray.get(printGetBackParam.top).toString());
						byte[] tempByteArray = ByteHelper.HexString2Bytes(ByteHelper.Integer2HexString(currY));
						// Above 255, the two converted bytes are written index 1 first. Otherwise
						// the single byte is followed by 0, which puts the low byte first in both
						// cases.
						if (currY > 255) {
							sendByte2[tempByteNum] = tempByteArray[1];
							tempByteNum += 1;
							sendByte2[tempByteNum] = tempByteArray[0];
							tempByteNum += 1;
						} else {
							sendByte2[tempByteNum] = tempByteArray[0];
							tempByteNum += 1;
							sendByte2[tempByteNum] = 0;
							tempByteNum += 1;
						}

						int tempTxtByteWidth = Integer.parseInt(this.backgroundArray.get(printGetBackParam.width).toString())
								/ 8;
						sendByte2[tempByteNum] = (byte) (tempTxtByteWidth & 0xFF);
						tempByteNum += 1;

						int tempTxtByteHeght = Integer.parseInt(this.backgroundArray.get(printGetBackParam.height).toString());
						byte[] tempByteArray2 = ByteHelper.HexString2Bytes(ByteHelper.Integer2HexString(tempTxtByteHeght));
						if (tempTxtByteHeght > 255) {
							sendByte2[tempByteNum] = tempByteArray2[1];
							tempByteNum += 1;
							sendByte2[tempByteNum] = tempByteArray2[0];
							tempByteNum += 1;
						} else {
							sendByte2[tempByteNum] = tempByteArray2[0];
							tempByteNum += 1;
							sendByte2[tempByteNum] = 0;
							tempByteNum += 1;
						}

						sendByte2[tempByteNum] = getCheckNum(sendByte2);

						this.setSendDataByte(sendByte2);
						if (sendMessage() == null) {
							return;
						}

						// Bitmap frame: 102, 0xAB, a two-byte total length, then the raw data,
						// with no trailing checksum. For example, 96 data bytes give a length of
						// 100, written as 100 then 0.
						byte[] currDotByte = (byte[]) this.backgroundArray.get(printGetBackParam.byteArray);

						int getDotByteLen = currDotByte.length;

						byte[] sendByte3 = new byte[getDotByteLen + 4];

						sendByte3[0] = 102;
						sendByte3[1] = (byte) 0xAB;

						byte[] sendByteCount_Temp = ByteHelper.HexString2Bytes(
								ByteHelper.Integer2HexString(getDotByteLen + 4));
						if ((getDotByteLen + 4) > 255) {
							sendByte3[2] = sendByteCount_Temp[1];
							sendByte3[3] = sendByteCount_Temp[0];
						} else {
							sendByte3[2] = sendByteCount_Temp[0];
							sendByte3[3] = 0;
						}

						int x = 4;
						for (int ii = 0; ii < getDotByteLen; ii++) {
							sendByte3[x] = currDotByte[ii];
							x++;
						}

						this.setSendDataByte(sendByte3);
						if (sendMessage() == null) {
							return;
						}
					}

					if (this.ddfGap > 0) {
						// 8-byte gap frame: 0xA7, the label length along the feed (ModelHeight, or
						// ModelWidth when rotated), ddfGap, then checksum.
						byte[] sendDDFGapByte = new byte[8];

						sendDDFGapByte[0] = 102;
						sendDDFGapByte[1] = 8;
						sendDDFGapByte[2] = (byte) 0xA7;

						int tempByteNum = 3;
						int ByteArrayModelHeight;
						if (direction == 0 || direction == 2) {
							ByteArrayModelHeight = ModelHeight;
						} else {
							ByteArrayModelHeight = ModelWidth;
						}

						byte[] tempModelHeightByteArray = ByteHelper
								.HexString2Bytes(ByteHelper.Integer2HexString(ByteArrayModelHeight));
						if (ByteArrayModelHeight > 255) {
							sendDDFGapByte[tempByteNum] = tempModelHeightByteArray[1];
							tempByteNum += 1;
							sendDDFGapByte[tempByteNum] = tempModelHeightByteArray[0];
							tempByteNum += 1;
						} else {
							sendDDFGapByte[tempByteNum] = tempModelHeightByteArray[0];
							tempByteNum += 1;
							sendDDFGapByte[tempByteNum] = 0;
							tempByteNum += 1;
						}

						byte[] tempDDFGapHeightByteArray = ByteHelper
								.HexString2Bytes(ByteHelper.Integer2HexString(ddfGap));
						if (ddfGap > 255) {
							sendDDFGapByte[tempByteNum] = tempDDFGapHeightByteArray[1];
							tempByteNum += 1;
							sendDDFGapByte[tempByteNum] = tempDDFGapHeightByteArray[0];
							tempByteNum += 1;
						} else {
							sendDDFGapByte[tempByteNum] = tempDDFGapHeightByteArray[0];
							tempByteNum += 1;
							sendDDFGapByte[tempByteNum] = 0;
							tempByteNum += 1;
						}

						sendDDFGapByte[tempByteNum] = getCheckNum(sendDDFGapByte);

						this.setSendDataByte(sendDDFGapByte);
						if (sendMessage() == null)
							return;
					}

					// Every part gets the same position-then-bitmap pair as the background. A part
					// list left empty by a failed render skips straight to the end frame.
					for (int i = 0; i < currDotByteArray.size(); i++) {
						byte[] sendByte2 = new byte[10];

						sendByte2[0] = 102;
						sendByte2[1] = 10;
						sendByte2[2] = (byte) 0xAA;

						int tempByteNum = 3;

						sendByte2[tempByteNum] = (byte) (Integer
								.parseInt(currDotByteArray.get(i).get(printGetBackParam.left).toString()) / 8 & 0xFF);
						tempByteNum += 1;

						int currY = Integer.parseInt(currDotByteArray.get(i).get(printGetBackParam.top).toString());
						byte[] tempByteArray = ByteHelper.HexString2Bytes(ByteHelper.Integer2HexString(currY));
						if (currY > 255) {
							sendByte2[tempByteNum] = tempByteArray[1];
							tempByteNum += 1;
							sendByte2[tempByteNum] = tempByteArray[0];
							tempByteNum += 1;
						} else {
							sendByte2[tempByteNum] = tempByteArray[0];
							tempByteNum += 1;
							sendByte2[tempByteNum] = 0;
							tempByteNum += 1;
						}

						int tempTxtByteWidth = Integer
								.parseInt(currDotByteArray.get(i).get(printGetBackParam.width).toString()) / 8;
						sendByte2[tempByteNum] = (byte) (tempTxtByteWidth & 0xFF);
						tempByteNum += 1;

						int tempTxtByteHeght = Integer
								.parseInt(currDotByteArray.get(i).get(printGetBackParam.height).toString());
						byte[] tempByteArray2 = ByteHelper.HexString2Bytes(ByteHelper.Integer2HexString(tempTxtByteHeght));
						if (tempTxtByteHeght > 255) {
							sendByte2[tempByteNum] = tempByteArray2[1];
							tempByteNum += 1;
							sendByte2[tempByteNum] = tempByteArray2[0];
							tempByteNum += 1;
						} else {
							sendByte2[tempByteNum] = tempByteArray2[0];
							tempByteNum += 1;
							sendByte2[tempByteNum] = 0;
							tempByteNum += 1;
						}

						sendByte2[tempByteNum] = getCheckNum(sendByte2);

						this.setSendDataByte(sendByte2);
						if (sendMessage() == null) {
							return;
						}

						byte[] currDotByte = (byte[]) currDotByteArray.get(i).get(printGetBackParam.byteArray);

						int getDotByteLen = currDotByte.length;

						byte[] sendByte3 = new byte[getDotByteLen + 4];

						sendByte3[0] = 102;
						sendByte3[1] = (byte) 0xAB;

						byte[] sendByteCount_Temp = ByteHelper.HexString2Bytes(
								ByteHelper.Integer2HexString(getDotByteLen + 4));
						if ((getDotByteLen + 4) > 255) {
							sendByte3[2] = sendByteCount_Temp[1];
							sendByte3[3] = sendByteCount_Temp[0];
						} else {
							sendByte3[2] = sendByteCount_Temp[0];
							sendByte3[3] = 0;
						}

						int x = 4;
						for (int ii = 0; ii < getDotByteLen; ii++) {
							sendByte3[x] = currDotByte[ii];
							x++;
						}

						this.setSendDataByte(sendByte3);
						if (sendMessage() == null) {
							return;
						}
					}

					// 9-byte end frame: 0xAD, the sequence number tempInt, the copy count, a
					// last-entry flag, then checksum.
					byte[] sendByte4 = new byte[9];

					sendByte4[0] = 102;
					sendByte4[1] = 9;
					sendByte4[2] = (byte) 0xAD;

					byte[] seqNumTemp = ByteHelper.HexString2Bytes(ByteHelper.Integer2HexString(tempInt));
					if (tempInt > 255) {
						sendByte4[3] = seqNumTemp[1];
						sendByte4[4] = seqNumTemp[0];
					} else {
						sendByte4[3] = seqNumTemp[0];
						sendByte4[4] = 0;
					}

					byte[] printCountTemp = ByteHelper.HexString2Bytes(ByteHelper.Integer2HexString(PrintCounts));
					if (PrintCounts > 255) {
						sendByte4[5] = printCountTemp[1];
						sendByte4[6] = printCountTemp[0];
					} else {
						sendByte4[5] = printCountTemp[0];
						sendByte4[6] = 0;
					}

					// The flag is 1 only for the final printList entry; with 3 entries it is set
					// when tempInt is 2.
					sendByte4[7] = (byte) (tempInt == (printList.size() - 1) ? 1 : 0);

					sendByte4[8] = getCheckNum(sendByte4);

					this.setSendDataByte(sendByte4);
					if (sendMessage() == null) {
						return;
					}

					// Removes the entry and lowers both counters under the same lock the producer
					// uses to raise printWaitCount, so the list and the counts stay in step.
					synchronized (this.currDotByteArrayList) {
						this.currDotByteArrayList.remove(0);

						dotArrayThread.setPrintListCount(dotArrayThread.getPrintListCount() - 1);
						dotArrayThread.setPrintWaitCount(dotArrayThread.getPrintWaitCount() - 1);
					}

					tempInt++;
				}
			}
			System.out.println("打印操作完成！");
		} catch (Exception ex) {
			System.out.println("发送打印操作指令异常，原因：" + ex.getMessage());
		}
	}

	/**
	 * The returned Runnable is not started here. Each entry is rendered whole
	 * (printTypeParam.total), and then, in order, it sends a check frame, a one-time height query,
	 * an 0xA7 length frame, and chunks of up to 1000 lines. Each chunk is a 0xAA header, a 0xAB
	 * data frame and a 0xAC print frame.
	 */
	protected Runnable printRunnable() {
		Runnable currRunnable = new Runnable() {
			@Override
			public void run() {
				try {
					if (printList.size() > 0) {
						for (int tempInt = 0; tempInt < printList.size(); tempInt++) {
							ArrayList<Hashtable<DotArrayHelper.printParam, Object>> hashtableTextlist = (ArrayList<Hashtable<DotArrayHelper.printParam, Object>>) printList
									.get(tempInt).get(listParam.text);
							ArrayList<Hashtable<DotArrayHelper.printImgParam, Object>> hashtableImglist = (ArrayList<Hashtable<DotArrayHelper.printImgParam, Object>>) printList
									.get(tempInt).get(listParam.image);
							byte[] sendCheckByte = new byte[5];
							sendCheckByte[0] = 102;
							sendCheckByte[1] = 5;
							sendCheckByte[2] = (byte) 0xA1;
							sendCheckByte[3] = 0;
							// Fixed checksum: 102+5+161+0 = 268, whose low byte is 12, and 256-12
							// = 244 = 0xF4, the same value getCheckNum gives.
							sendCheckByte[4] = (byte) 0xF4;

							setSendDataByte(sendCheckByte);
							if (sendMessage() == null)// 通信异常，跳出打印操作
								return;

							sleepThread();

							double ByteArrayWidth, ByteArrayHeight;

							if (direction == 0 || direction == 2) {
								ByteArrayWidth = ModelWidth;
								ByteArrayHeight = ModelHeight;
							} else {
								ByteArrayWidth = ModelHeight;
								ByteArrayHeight = ModelWidth;
							}

							ArrayList<Hashtable<printGetBackParam, Object>> currDotByteArray = new DotArrayHelper()
									.getDotArrayFromByte(hashtableTextlist, hashtableImglist, fontMultiple,
											(int) ByteArrayWidth, (int) ByteArrayHeight, face,
											printTypeParam.total);
							int ByteArrayHeigh4Check = 0;

							// Runs only on the first entry handled by this instance, because
							// contentLines is restored to a nonzero value after every entry.
							if (contentLines == 0) {
								contentLines = (int) ByteArrayHeight;

								byte[] sendByte0 = new byte[4];
								sendByte0[0] = 102;
								sendByte0[1] = 4;
								sendByte0[2] = (byte) 0xB1;
								// Fixed checksum: 102+4+177 = 283, whose low byte is 27, and
								// 256-27 = 229 = 0xE5.
								sendByte0[3] = (byte) 0xE5;

								setSendDataByte(sendByte0);

								byte[] rebyte = sendMessage();
								if (rebyte == null)// 通信异常，跳出打印操作
									return;

								// Reply byte 4 is the high byte and byte 3 the low byte; the value
								// is divided by 16 and multiplied by 8. For example, 0x03 and 0x20
								// give 0x320 = 800, and 800/16*8 = 400.
								String heightHexString = "" + Integer.toHexString(rebyte[4] & 0xFF);
								heightHexString += "" + String.format("%02x", rebyte[3] & 0xFF);
								ByteArrayHeigh4Check = Integer.parseInt(heightHexString, 16) / 16 * 8;

								// A nonzero reported height caps contentLines; a zero report
								// leaves the label height in use.
								if (ByteArrayHeigh4Check != 0) {
									if (contentLines > ByteArrayHeigh4Check) {
										contentLines = ByteArrayHeigh4Check;
									}
								}

								System.out.println(contentLines + "===============" + ByteArrayHeigh4Check);

								sleepThread();
							}

							byte[] linesArray = ByteHelper.HexString2Bytes(ByteHelper.Integer2HexString(contentLines));

							// 13-byte 0xA7 frame: bytes 3 to 6 are fixed at 0, 0, 0, 0xFF, bytes 7
							// and 8 carry the line count, and bytes 9 to 11 are zero.
							byte[] sendByte = new byte[13];
							sendByte[0] = 102;
							sendByte[1] = 13;
							sendByte[2] = (byte) 0xA7;
							sendByte[3] = (byte) 0;
							sendByte[4] = (byte) 0;
							sendByte[5] = (byte) 0;
							sendByte[6] = (byte) 0xFF;

							if (contentLines > 255) {
								sendByte[7] = linesArray[1];
								sendByte[8] = linesArray[0];
							} else {
								sendByte[7] = linesArray[0];
								sendByte[8] = 0;
							}
							sendByte[9] = 0;
							sendByte[10] = 0;
							sendByte[11] = 0;

							sendByte[12] = getCheckNum(sendByte);

							setSendDataByte(sendByte);
							if (sendMessage() == null)// 通信异常，跳出打印操作
								return;

							sleepThread();

							// Rounds up to whole chunks, so 2500 lines give 2 full chunks plus 1
							// for the remainder, making 3.
							int currSendTotalCount = contentLines / 1000;
							if (contentLines % 1000 > 0)
								currSendTotalCount++;

							int totalContentLines = contentLines;
							int sendDataLines = 0;// 已发送的点阵行数。
							for (int z = 0; z < currSendTotalCount; z++) {
								byte[] sendByte2 = new byte[7];
								sendByte2[0] = 102;
								sendByte2[1] = 7;
								sendByte2[2] = (byte) 0xAA;
								// Chunk numbers start at 1 and fit in one byte.
								sendByte2[3] = ByteHelper.HexString2Bytes(ByteHelper.Integer2HexString(z + 1))[0];

								if (currSendTotalCount == 1) {
									if (contentLines > 255) {
										sendByte2[4] = linesArray[1];
										sendByte2[5] = linesArray[0];
									} else {
										sendByte2[4] = linesArray[0];
										sendByte2[5] = 0;
									}
								} else {
									int tempSendCountLines = 0;
									// contentLines drops by 1000 after each non-last chunk, so the
									// last chunk sends what remains. With 2500 lines the chunks
									// are 1000, 1000 and 500.
									if (z == (currSendTotalCount - 1)) {
										tempSendCountLines = contentLines;
									} else {
										tempSendCountLines = 1000;
									}

									byte[] sendCountTemp = ByteHelper
											.HexString2Bytes(ByteHelper.Integer2HexString(tempSendCountLines));
									if (tempSendCountLines > 255) {
										sendByte2[4] = sendCountTemp[1];
										sendByte2[5] = sendCountTemp[0];
									} else {
										sendByte2[4] = sendCountTemp[0];
										sendByte2[5] = 0;
									}
								}

								sendByte2[6] = getCheckNum(sendByte2);

								setSendDataByte(sendByte2);
								if (sendMessage() == null) {
									return;
								}

								sleepThread();

								int tempSendByteCount = 0;
								// The buffer assumes each rendered line array holds 48 bytes.
								if (contentLines > 1000) {// 每组发送1000行点阵时，实发字节数为48000字节
									tempSendByteCount = 48 * 1000;
								} else {// 每组发送点阵不足1000行时，实发字节数为48*contentLines字节
									tempSendByteCount = 48 * contentLines;
								}

								// The 5 extra bytes are the 4 header bytes and the trailing
								// checksum, and the length field counts them. A full chunk is
								// 48005 bytes.
								byte[] sendByte3 = new byte[tempSendByteCount + 5];

								sendByte3[0] = 102;
								sendByte3[1] = (byte) 0xAB;

								String reHexString = ByteHelper.Integer2HexString(tempSendByteCount + 5);
								byte[] sendByteCount_Temp = ByteHelper.HexString2Bytes(reHexString);
								// More than two hex digits means the value is above 255.
								if (reHexString.length() > 2) {
									sendByte3[2] = sendByteCount_Temp[1];
									sendByte3[3] = sendByteCount_Temp[0];
								} else {
									sendByte3[2] = sendByteCount_Temp[0];
									sendByte3[3] = 0;
								}

								byte[] currDotByte;
								int x = 4;// sendByte3[2],sendByte3[3]为点阵数据字节数值
								for (int i = sendDataLines; i < (contentLines > 1000 ? sendDataLines + 1000
										: contentLines + sendDataLines); i++)// 每组最多发送1000行点阵
								{
									// In total mode, the first part's byteArray is a list with one
									// byte array per dot line; lines from sendDataLines onward are
									// copied.
									currDotByte = (byte[]) ((ArrayList) currDotByteArray.get(0)
											.get(printGetBackParam.byteArray)).get(i);
									for (int i3 = 0; i3 < currDotByte.length; i3++) {
										sendByte3[x] = currDotByte[i3];
										x++;
									}
								}
								sendByte3[x] = getCheckNum(sendByte3);

								setSendDataByte(sendByte3);

								if (sendMessage() == null)// 通信异常，跳出打印操作
									return;

								sleepThread();

								// contentLines is a field. Its full value is restored after
								// this entry.
								if (contentLines > 1000) {
									contentLines -= 1000;
									sendDataLines += 1000;
								}

								// 7-byte 0xAC frame: the copy count, a fixed 1, then checksum; it
								// is sent after every chunk.
								byte[] sendByte4 = new byte[7];
								sendByte4[0] = 102;
								sendByte4[1] = 7;
								sendByte4[2] = (byte) 0xAC;

								byte[] printCountTemp = ByteHelper
										.HexString2Bytes(ByteHelper.Integer2HexString(PrintCounts));
								if (PrintCounts > 255) {
									sendByte4[3] = printCountTemp[1];
									sendByte4[4] = printCountTemp[0];
								} else {
									sendByte4[3] = printCountTemp[0];
									sendByte4[4] = 0;
								}

								sendByte4[5] = 1;
								sendByte4[6] = getCheckNum(sendByte4);

								setSendDataByte(sendByte4);
								if (sendMessage() == null)// 通信异常，跳出打印操作
									return;

								sleepThread();
							}
							contentLines = totalContentLines;
						}
					}

					System.out.println("打印操作完成！");
				} catch (Exception ex) {
					System.out.println("发送打印操作指令异常，原因：" + ex.getMessage());
				}
			}
		};

		return currRunnable;
	}

	/**
	 * Sums every byte except the last modulo 256 and returns its two's complement, so the whole
	 * frame including the checksum sums to 0 modulo 256. The last slot is skipped, so callers size
	 * the frame with room for it. For example, 102+4+174 = 280, whose low byte is 24, gives 256-24
	 * = 232 = 0xE8.
	 */
	public static byte getCheckNum(byte[] frame) {
		int currTotalNum = 0;

		for (int i = 0; i < (frame.length - 1); i++) {
			int temp = Integer
					.parseInt(ByteHelper.Bytes2HexString(new byte[] { frame[i] }),
							16);
			currTotalNum = (currTotalNum + temp) & 0xFF;
		}
		return ByteHelper.HexString2Bytes((ByteHelper.Integer2HexString((256 - currTotalNum) & 0xFF)))[0];
	}

	/**
	 * Sleeps only while the slot still holds a frame, for the time that many bytes take at 230400
	 * bit/s with 8 bits per byte. For example, 1000 bytes give 8000/230400*1000 ≈ 34.7, truncated
	 * to 34 ms. The slot is cleared in every case.
	 */
	private void sleepThread() {
		try {
			if (this.getSendDataByte() != null && this.getSendDataByte().length > 0) {
				float sleepTime = ((float) (this.getSendDataByte().length * 8) / (float) 230400) * 1000;
				Thread.sleep((long) sleepTime);
			}
		} catch (Exception ex) {
			System.out.println("设置打印等待异常，原因：" + ex.getMessage());
			return;
		} finally {
			this.setSendDataByte(null);
		}
	}

	/**
	 * Returns the printer's reply, or null when there is no Bluetooth object, connectDevice()
	 * returns null, SendData returns -1, the reply is null or shorter than 4 bytes, or an
	 * exception occurs. The slot is cleared afterwards in every case.
	 */
	private byte[] sendMessage() {
		byte[] _callbackByte = null;
		try {
			int tempSendCount = 0;

			if (this.bluetooth != null) {
				if (this.bluetooth.connectDevice() != null) {
					// Up to 3 one-second waits for the link; on the fourth check it stops waiting
					// and sends anyway.
					while (!this.bluetooth.isConnect() || this.bluetooth.socketIsClosed()) {
						if (tempSendCount++ < 3)
							Thread.sleep(1000);
						else
							break;
					}

					if (this.bluetooth.SendData(this.getSendDataByte()) == -1)
						return null;// 通信异常，跳出打印操作
					_callbackByte = this.bluetooth.ReceiveData();
				}
			}

			int reError = 0x0000;

			// A short or missing reply dumps both the sent frame and the reply in hex before null
			// is returned.
			if (_callbackByte == null || _callbackByte.length < 4) {
				reError = Socket_Error;
			}

			if (reError != 0x0000)// 发送指令异常
			{
				System.out.println("发至打印机：");
				ByteHelper.printHexString(this.getSendDataByte());
				System.out.println("打印机应答：");
				ByteHelper.printHexString(_callbackByte);

				_callbackByte = null;
			}
		} catch (Exception ee) {
			System.out.println("异步返回打印消息异常，原因：" + ee.getMessage());
		}
		this.setSendDataByte(null);

		return _callbackByte;
	}

	/**
	 * <p>
	 * 操作打印机。（打印即在打印队列中存在）
	 * 
	 */
	public void doOperatePrinter() {
		try {
			// Clearing the queue first keeps leftovers from an earlier run out of this one. The
			// producer's constructor snapshots printList.size(), and run() then blocks the caller
			// until every entry is sent or a send fails.
			synchronized (currDotByteArrayList) {
				currDotByteArrayList.clear();
			}
			dotArrayThread = new MyDotArrayThread();
			dotArrayThread.DotArrayThread();
			run();
		} catch (Exception ex) {
			System.out.println("操作打印机失败，原因：" + ex.getMessage());
		}
	}

	/**
	 * <p>
	 * 操作打印机。（打印即向打印机发送指定的指令代码）
	 * 
	 */
	public byte[] doOperatePrinter(byte[] sendByte) {
		// Sends a ready-built frame, so the caller supplies the checksum. It sends only when the
		// link is already up; otherwise it returns null without connecting.
		byte[] bs = null;
		try {
			this.setSendDataByte(sendByte);
			if (this.bluetooth != null && this.bluetooth.isConnect() && !this.bluetooth.socketIsClosed()) {
				bs = this.sendMessage();
			}
		} catch (Exception ex) {
			System.out.println("操作打印机失败，原因：" + ex.getMessage());
		}
		return bs;
	}

	/**
	 * <p>
	 * 操作打印机设置浓度。
	 * 
	 */
	public int doHeiduSetOp(int heidu) throws Exception {
		// Density frame 0xA5; values above 127 wrap to a negative byte with the same low 8 bits.
		// It returns SendData's result and does not read a reply.
		byte[] sendByte = new byte[5];
		sendByte[0] = 102;
		sendByte[1] = 5;
		sendByte[2] = (byte) 0xA5;
		sendByte[3] = (byte) heidu;
		sendByte[4] = getCheckNum(sendByte);

		return bluetooth.SendData(sendByte);
	}

	/**
	 * Keys of each printList entry: text maps to a list of Hashtable<printParam, Object> and image
	 * to a list of Hashtable<printImgParam, Object>.
	 */
	public enum listParam {
		image, text
	}

	/**
	 * Maps message codes to text in the shared static message and prints it. Codes without a
	 * case get the generic text.
	 */
	static class MyHandler extends Handler {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case Message_Empty:
				message = "请输入您要打印的内容！";
				break;
			case OperateError:
				message = "发送控制指令至打印机失败！";
				break;
			case Connect_Error:
				message = "打印机连接失败，请重试！";
				break;
			case Address_Error:
				message = "系统检测到尚未与打印机配对，现在进入系统设置？";
				break;
			case Socket_Error:
				message = "通信错误，请重试！";
				break;
			case Switch_Not_In_Place_Error:
				message = "打印模组到位开关没有合上，请合上开头后重试！";
				break;
			case EEPRom_Failed_Error:
				message = "数据存储器失效，请重试！";
				break;
			case Ribbon_Lost_Error:
				message = "没有插入炭带，请插入炭带后重试！";
				break;
			case Ribbon_Over_Error:
				message = "炭带已用完或炭带检测出错，请尝试更换炭带或整理炭带后重新插入！";
				break;
			case Label_Lost_Error:
				message = "没有放入标签，请放入标签后重试！";
				break;
			case Printer_Busy_Error:
				message = "打印机繁忙，请稍候重试！";
				break;
			default:
				message = "操作打印机异常！";
				break;
			}

			System.out.print(message);
		}
	}

	/**
	 * Producer state shared with run(): printListCount is set once here and lowered by run(),
	 * while printWaitCount is volatile so run()'s polling loop sees the producer's increments.
	 */
	class MyDotArrayThread {
		int printListCount = 0;

		volatile int printWaitCount = 0;

		public MyDotArrayThread() {
			// Snapshot of the size; run() stops after this many entries even if printList grows
			// later.
			setPrintListCount(printList.size());
		}

		public int getPrintListCount() {
			return printListCount;
		}

		public void setPrintListCount(int printListCount) {
			this.printListCount = printListCount;
		}

		public int getPrintWaitCount() {
			return printWaitCount;
		}

		public void setPrintWaitCount(int printWaitCount) {
			this.printWaitCount = printWaitCount;
		}

		/**
		 * Starts the rendering thread and returns at once, so run() may begin before any entry is
		 * ready.
		 */
		public void DotArrayThread() {
			// 在独立线程中按顺序生成每组打印数据的点阵，供run()依次发送
			Thread dotArrayThread = new Thread(new Runnable() {
				@Override
				public void run() {
					if (printList != null && printList.size() > 0) {
						// Entries are rendered strictly in printList order, which keeps queue
						// index 0 matched to run()'s sequence number.
						for (int tempInt = 0; tempInt < printList.size(); tempInt++) {
							try {
								PrivateDotArrayThread(tempInt);
							} catch (Exception ex) {
								System.out.println("启动线程失败，原因：" + ex.getMessage());
							}
						}
						return;
					}
				}
			});

			dotArrayThread.start();
		}

		/**
		 * Builds the parts of one entry and appends them. The wait count rises only after the
		 * append, so run() never reads an entry that is not there. On an exception an empty entry
		 * is appended and the count rises, so run() still sends its end command.
		 */
		private void PrivateDotArrayThread(int tempInt) {
			try {
				double ByteArrayWidth, ByteArrayHeight;

				// Same rotation rule as the gap frame: 0 and 2 keep the orientation, and other
				// values swap width and height.
				if (direction == 0 || direction == 2) {
					ByteArrayWidth = ModelWidth;
					ByteArrayHeight = ModelHeight;
				} else {
					ByteArrayWidth = ModelHeight;
					ByteArrayHeight = ModelWidth;
				}

				ArrayList<Hashtable<printParam, Object>> hashtableTextlist = (ArrayList<Hashtable<printParam, Object>>) printList.get(tempInt)
						.get(listParam.text);
				ArrayList<Hashtable<printImgParam, Object>> hashtableImglist = (ArrayList<Hashtable<printImgParam, Object>>) printList.get(tempInt)
						.get(listParam.image);

				DotArrayHelper dotHelper = new DotArrayHelper();
				// Part mode yields a list of positioned parts, each with its own left, top, width,
				// height and byteArray, which run() sends one by one.
				ArrayList<Hashtable<DotArrayHelper.printGetBackParam, Object>> currDotByteArray = dotHelper
						.getDotArrayFromByte(hashtableTextlist, hashtableImglist, fontMultiple, (int) ByteArrayWidth,
								(int) ByteArrayHeight, face, printTypeParam.part);
				synchronized (currDotByteArrayList) {
					currDotByteArrayList.add(currDotByteArray);
					setPrintWaitCount(getPrintWaitCount() + 1);
				}
			} catch (Exception ex) {
				System.out.println("生成打印点阵队列异常，原因：" + ex.getMessage());
				synchronized (currDotByteArrayList) {
					currDotByteArrayList.add(new ArrayList<Hashtable<DotArrayHelper.printGetBackParam, Object>>());
					setPrintWaitCount(getPrintWaitCount() + 1);
				}
			}
		}
	}
}
