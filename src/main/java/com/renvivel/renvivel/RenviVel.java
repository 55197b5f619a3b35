/*
 * Prints two text blocks per label on a Bluetooth printer through zpSDK_2. labelPrint checks its
 * input, has init pick a bonded device whose name starts with PRINTER_NAME_PREFIX, and starts
 * KPPrintTask. The task connects via openPrinter if needed and calls printPage once per copy.
 * printPage checks printer status, creates a page, lays text out with drawText, prints and feeds.
 * The connection state lives in static flags shared by every instance, and onPostExecute
 * disconnects at the end of each task.
 */
package com.renvivel.renvivel;

import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.view.View;
import android.widget.Button;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import zpSDK.zpSDK.zpSDK_2;

public class RenviVel {

	/*最大打印行数*/
	private static final int MAX_LINE_AMOUNT = 4;
	/*默认字号*/
	private static final double DEFAULT_FONT_SIZE = 2.5;
	/*最大字号*/
	private static final double MAX_FONT_SIZE = 2.5;
	/*最小字号*/
	private static final double MIN_FONT_SIZE = 2.0;
	/*定义字号的增减值*/
	private static final double FONT_SIZE_CHANGE = 0.5;
	/*字号取整时的补偿值*/
	private static final double ADD_FONT_INDEX = 0.6;
	/*每行预留的槽位值*/
	private static final int PROTECTED_VALUE = 14;
	/*多字节字符（如汉字）所占位槽值*/
	private static final int ONE_FULL_CHAR_VALUE = 20;
	/*其他单字节字符所占位槽值*/
	private static final int ONE_HALF_CHAR_VALUE = 10;
	/*大写英文字母所占位槽值*/
	private static final int ONE_UPCASE_LETTER_VALUE = 20;
	/*小写英文字母所占位槽值*/
	private static final int ONE_LOWCASE_LETTER_VALUE = 15;
	/*数字所占位槽值*/
	private static final int ONE_DIGIT_VALUE = 11;
	/*各字号对应的最大行数*/
	private static final int[] MAX_LINES_FOR_FONT_SIZE = { 0, MAX_LINE_AMOUNT, MAX_LINE_AMOUNT - 1 };

	/*换行符*/
	private static final char ENTER_CHAR = '\n';
	/*水平制表符*/
	private static final char TAB_CHAR = '\t';
	/*水平制表符所占位槽值*/
	private static final int ONE_TAB_VALUE = 40;
	/*水平制表符（Horizontal tab）的字符串形式*/
	private static final String TAB_STR = "    ";
	/*行间距（mm）*/
	private static final double TEXT_LINE_SPACING = 0.5;
	/*文字旋转角度*/
	private static final int TXT_ANGLE = 90;
	/*文字是否加粗*/
	private static final boolean TXT_BOLD = false;
	/*文字内容（空）*/
	private static final String INIT_STR = "";
	/*文字内容（空）*/
	private static final String EMPTY_STR = "";
	/*文字内容（空）*/
	private static final String END_STR = "";
	/*文字字体*/
	private static final String TXT_FONT = "黑体";
	/*上栏文字起始x坐标*/
	private static final double TXT_UP_X_BEGIN = 48.0;
	/*上栏文字起始y坐标*/
	private static final double TXT_UP_Y_BEGIN = 1.2;
	/*下栏文字起始x坐标*/
	private static final double TXT_DOWN_X_BEGIN = 35.5;
	/*下栏文字起始y坐标*/
	private static final double TXT_DOWN_Y_BEGIN = 1.2;
	/*文字打印区域高度*/
	private static final double LABEL_TXT_AREA_HEIGHT = 12.5;
	/*纸张打印区域高度*/
	private static final double PRINTABLE_HEIGHT = 10;
	/*纸张宽高*/
	private static final double PAGE_WIDTH = 50;
	/**
	 * Passed with PAGE_WIDTH to zp_page_create for every copy printed.
	 */
	private static final double PAGE_HEIGHT = 78;
	/*x方向最大越界量（mm）*/
	private static final double MOST_OUT_OF_BOUND_FOR_X_MM = 0.0;
	/*打印完毕后的走纸长度*/
	private static final int MAX_FEED_MM = 87;
	/*获取打印机状态的超时（毫秒）*/
	private static final int GET_STATUS_TIMEOUTMS = 3000;

	/*2.5号字*/
	private static final double SEVEN_EIGHT_NINE_LINE_FONT_TWO_POINT_FIVE_FONT =  2.5;
	/*2.5号字每行最大槽位数*/
	private static final int SEVEN_EIGHT_NINE_LINE_FONT_TWO_POINT_FIVE_LINEMAXCOUNT = 320;
	/*2号字*/
	private static final double SEVEN_EIGHT_NINE_LINE_FONT_TWO_FONT =  2.0;
	/*2号字每行最大槽位数*/
	private static final int SEVEN_EIGHT_NINE_LINE_FONT_TWO_LINEMAXCOUNT = 400;
	/*各字号对应的每行最大槽位数*/
	private static final int LINEMAXCOUNT_FOR_FONT_SIZE[] = { 0, SEVEN_EIGHT_NINE_LINE_FONT_TWO_FONT == MAX_FONT_SIZE
		? 0:SEVEN_EIGHT_NINE_LINE_FONT_TWO_LINEMAXCOUNT,
		SEVEN_EIGHT_NINE_LINE_FONT_TWO_POINT_FIVE_LINEMAXCOUNT };

	//==========================提示================================
	/*正在连接打印机*/
	private static final String CONNECTING_PRINTER = "正在连接打印机...";
	/*连接打印机失败*/
	private static final String CONNECT_PRINTER_FAILED = "连接打印机失败！";
	/*正在打印*/
	private static final String PRINTING_NOW = "正在打印...";
	/*打印成功*/
	private static final String PRINT_LABEL_SUCCESS = "打印成功！";
	/*打印失败*/
	private static final String PRINT_LABEL_FAILED = "打印失败！与打印机的连接已断开！";
	/*打印任务提交失败*/
	private static final String TASK_SUBMIT_FAILED = "打印任务提交失败！";
	/*打印份数必须大于0*/
	private static final String COPIES_MUST_GREATER_THAN_ZERO = "打印份数不大于0！";
	/*关闭本窗口*/
	private static final String CLOSE = "关闭本窗口";
	/*打印机设备名称前缀*/
	private static final String PRINTER_NAME_PREFIX = "D10";

	//==========================/提示================================

	private volatile String selectedBDAddress = null;
	/**
	 * The dialog shown by labelPrint whenever a request is rejected.
	 */
	private volatile Dialog dialog = null;

	/**
	 * Static, so one adapter reference and the flags below are shared by all instances, and each
	 * constructor call overwrites them.
	 */
	private volatile static BluetoothAdapter myBluetoothAdapter = null;//本地设备

	private volatile Context mContext = null;

	/**
	 * Tracks whether zp_open last succeeded; cleared by disConnectPrinter and read by the task to
	 * decide whether to connect.
	 */
	private volatile static boolean printerIsOpened = false;
	private volatile static boolean printIsOver = true;

	// 构造函数，参数：上下文
	public RenviVel(Context context) {

		myBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
		selectedBDAddress = null;
		mContext = context;
		printerIsOpened = false;
		printIsOver = true;

		// Built once here and reused by labelPrint, which rebuilds it only if it is null.
		creatTaskSubmitFailedDialog();
	}

	/**
	 * Needs mContext to be set first. The dialog is cancelable, and its only content is a close
	 * button.
	 */
	private void creatTaskSubmitFailedDialog() {
		dialog = new Dialog(mContext);
		dialog.setTitle(TASK_SUBMIT_FAILED);
		dialog.setCancelable(true);
		dialog.setCanceledOnTouchOutside(true);
		final Button btn = new Button(mContext);
		btn.setTypeface(Typeface.create(TXT_FONT, Typeface.NORMAL));
		btn.setText(CLOSE);
		btn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				dialog.cancel();
			}

		});
		dialog.setContentView(btn);
	}

	// 画一个页面的内容（包括上栏文字和下栏文字）
	private synchronized boolean drawText(String txtUp,
	                                      String txtDown,
	                                      double txtXBeginUpSet,
	                                      double txtYBeginUpSet,
	                                      double txtXBeginDownSet,
	                                      double txtYBeginDownSet,
	                                      int angle,
	                                      boolean bold) {
		/*
		 * txtUp 上栏文字内容
		 * txtDown 下栏文字内容
		 * txtXBeginUpSet 上栏文字起始x坐标
		 * txtYBeginUpSet 上栏文字起始y坐标
		 * txtXBeginDownSet 下栏文字起始x坐标
		 * txtYBeginDownSet 下栏文字起始y坐标
		 * angle 文字旋转角度
		 * bold 文字是否加粗
		 */
		int curPlaceCount = 0;//当前占位数量

		String subStr;//待处理子串

		int multClass = 0;//当前字符所占槽位值

		/*每行最大槽位数*/
		int curMaxLineCount = LINEMAXCOUNT_FOR_FONT_SIZE[(int) (ADD_FONT_INDEX + DEFAULT_FONT_SIZE) - 1];
		/*最大行数*/
		int limitLinesCount = MAX_LINES_FOR_FONT_SIZE[((int) (ADD_FONT_INDEX + DEFAULT_FONT_SIZE)) - 1];

		List<String> txtUpList = new ArrayList<>();//上栏结果list
		List<String> txtDownList = new ArrayList<>();//下栏结果list
		int strLength = 0;//src长度
		// Once a block has had to shrink, it is never grown again, so the loop cannot swing back
		// and forth between two sizes.
		boolean sizeChangeTagUp = false;//上栏行数是否曾超出上限
		boolean sizeChangeTagDown = false;//下栏行数是否曾超出上限

		//----------上栏字处理开始----------
		/*上栏大小*/
		double fontSizeCurrentUp = DEFAULT_FONT_SIZE;
		sizeChangeTagUp = false;

		// (int)(0.6 + size) - 1 maps size 2.5 to index 2 (320 slots, 3 lines) and size 2.0 to
		// index 1 (400 slots, 4 lines). The 0.6 keeps the truncation from landing one index low.
		curMaxLineCount = LINEMAXCOUNT_FOR_FONT_SIZE[(int) (ADD_FONT_INDEX + fontSizeCurrentUp) - 1];
		limitLinesCount = MAX_LINES_FOR_FONT_SIZE[((int) (ADD_FONT_INDEX + fontSizeCurrentUp)) - 1];

		Strlen:
		while (true) {//按当前字号分行
			// Runs at the start of every pass, after the table values are reloaded. This leaves
			// 306 usable slots at 2.5 and 386 at 2.0.
			curMaxLineCount -= PROTECTED_VALUE;
			txtUpList.clear();
			curPlaceCount = 0;
			strLength = txtUp.length();

			subStr = INIT_STR;
			multClass = 0;

			for (int i = 0; i < strLength; i++) {
				char c = txtUp.charAt(i);
				// A char whose default-charset encoding takes more bytes than chars, such as a CJK
				// character, weighs 20 slots.
				if ((new StringBuilder(String.valueOf(c))).toString().getBytes().length
					> (new StringBuilder(String.valueOf(c))).toString().length()) {
					multClass = ONE_FULL_CHAR_VALUE;
				} else if (Character.isLetter(c)) {
					// Single-byte letters weigh 20 when upper or title case and 15 otherwise.
					multClass = (Character.isUpperCase(c) || Character.isTitleCase(c)) ?
						ONE_FULL_CHAR_VALUE : ONE_LOWCASE_LETTER_VALUE;
				} else if (c == ENTER_CHAR) {
					// A newline ends the current line and adds no weight. Empty lines are dropped,
					// so "a\n\nb" gives two lines.
					if (!subStr.equals(EMPTY_STR)) {
						txtUpList.add(subStr);
					}
					subStr = INIT_STR;
					curPlaceCount = 0;
					continue;
				} else {
					// Digits weigh 11, tabs 40 and everything else 10.
					multClass =
						Character.isDigit(c) ?
							ONE_DIGIT_VALUE :
							(c == TAB_CHAR ? ONE_TAB_VALUE : ONE_HALF_CHAR_VALUE);
				}
				// A tab is stored as four spaces while keeping its own weight of 40.
				subStr += new StringBuilder(String.valueOf(c == TAB_CHAR ? TAB_STR : c)).toString();
				curPlaceCount += multClass;
				// A line closes once it reaches the limit, so it may overshoot by one char. At 306
				// slots, 15 CJK chars give 300, and the 16th brings the total to 320 and closes a
				// 16-char line.
				if (curPlaceCount >= curMaxLineCount) {
					txtUpList.add(subStr);
					subStr = INIT_STR;
					curPlaceCount = 0;
				}
			}

			// Keeps the unfinished tail as a final line.
			if (curPlaceCount != 0) {
				txtUpList.add(subStr);
			}
			/*行数少于上限*/
			if (txtUpList.size() < limitLinesCount) {
				/*未曾超出上限，且字号未到最大*/
				if (!sizeChangeTagUp && (fontSizeCurrentUp + FONT_SIZE_CHANGE) <= MAX_FONT_SIZE) {
					// This branch runs only when the default size is below MAX_FONT_SIZE. With
					// both at 2.5, 3.0 exceeds the maximum, so the block never grows.
					fontSizeCurrentUp += FONT_SIZE_CHANGE;//上调字号
					curMaxLineCount = LINEMAXCOUNT_FOR_FONT_SIZE[(int) (ADD_FONT_INDEX + fontSizeCurrentUp) - 1];
					limitLinesCount = MAX_LINES_FOR_FONT_SIZE[((int) (ADD_FONT_INDEX + fontSizeCurrentUp)) - 1];
					continue;
				}
				/*行数超出上限*/
			} else if (txtUpList.size() > limitLinesCount) {
				/*字号未到最小则下调*/
				sizeChangeTagUp = true;
				// More than three lines at 2.5 drops the size to 2.0 (386 slots, 4 lines) for one
				// more pass. After that the tag blocks growing, and 1.5 is below MIN_FONT_SIZE, so
				// at most two passes run.
				if ((fontSizeCurrentUp - FONT_SIZE_CHANGE) >= MIN_FONT_SIZE) {
					fontSizeCurrentUp -= FONT_SIZE_CHANGE;//下调字号
					curMaxLineCount = LINEMAXCOUNT_FOR_FONT_SIZE[(int) (ADD_FONT_INDEX + fontSizeCurrentUp) - 1];
					limitLinesCount = MAX_LINES_FOR_FONT_SIZE[((int) (ADD_FONT_INDEX + fontSizeCurrentUp)) - 1];
					continue;
				}
			}
			break Strlen;
		}

		//----------上栏字处理完成----------
		//----------下栏字处理开始----------
		if (txtUpList.size() < 0) {
			return false;
		}

		int linesCountUp = txtUpList.size();
		// Lines beyond four are not printed. This only matters when even size 2.0 gives more than
		// four.
		linesCountUp = linesCountUp > MAX_LINE_AMOUNT ? MAX_LINE_AMOUNT : linesCountUp;

		/*下栏大小*/
		double fontSizeCurrentDown = DEFAULT_FONT_SIZE;
		sizeChangeTagDown = false;

		curMaxLineCount = LINEMAXCOUNT_FOR_FONT_SIZE[(int) (ADD_FONT_INDEX + fontSizeCurrentDown) - 1];
		limitLinesCount = MAX_LINES_FOR_FONT_SIZE[((int) (ADD_FONT_INDEX + fontSizeCurrentDown)) - 1];

		// The lower block repeats the same wrapping and sizing with its own state, so the two
		// blocks can end at different sizes.
		Strlen:
		while (true) {
			curMaxLineCount -= PROTECTED_VALUE;
			txtDownList.clear();
			curPlaceCount = 0;
			strLength = txtDown.length();

			subStr = INIT_STR;
			multClass = 0;

			for (int i = 0; i < strLength; i++) {
				char c = txtDown.charAt(i);
				if ((new StringBuilder(String.valueOf(c))).toString().getBytes().length
					> (new StringBuilder(String.valueOf(c))).toString().length()) {
					multClass = ONE_FULL_CHAR_VALUE;
				} else if (Character.isLetter(c)) {
					multClass = (Character.isUpperCase(c) || Character.isTitleCase(c)) ?
						ONE_FULL_CHAR_VALUE :
						ONE_LOWCASE_LETTER_VALUE;
				} else if (c == ENTER_CHAR) {
					if (!subStr.equals(EMPTY_STR)) {
						txtDownList.add(subStr);
					}
					subStr = INIT_STR;
					curPlaceCount = 0;
					continue;
				} else {
					multClass =
						Character.isDigit(c) ?
							ONE_DIGIT_VALUE :
							(c == TAB_CHAR ? ONE_TAB_VALUE : ONE_HALF_CHAR_VALUE);
				}
				subStr += new StringBuilder(String.valueOf(c == TAB_CHAR ? TAB_STR : c)).toString();
				curPlaceCount += multClass;
				if (curPlaceCount >= curMaxLineCount) {
					txtDownList.add(subStr);
					subStr = INIT_STR;
					curPlaceCount = 0;
				}
			}

			if (curPlaceCount != 0) {
				txtDownList.add(subStr);
			}

			if (txtDownList.size() < limitLinesCount) {
				if (!sizeChangeTagDown && (fontSizeCurrentDown + FONT_SIZE_CHANGE) <= MAX_FONT_SIZE) {
					fontSizeCurrentDown += FONT_SIZE_CHANGE;
					curMaxLineCount = LINEMAXCOUNT_FOR_FONT_SIZE[(int) (ADD_FONT_INDEX + fontSizeCurrentDown) - 1];
					limitLinesCount = MAX_LINES_FOR_FONT_SIZE[((int) (ADD_FONT_INDEX + fontSizeCurrentDown)) - 1];
					continue;
				}
			} else if (txtDownList.size() > limitLinesCount) {
				sizeChangeTagDown = true;
				if ((fontSizeCurrentDown - FONT_SIZE_CHANGE) >= MIN_FONT_SIZE) {
					fontSizeCurrentDown -= FONT_SIZE_CHANGE;
					curMaxLineCount = LINEMAXCOUNT_FOR_FONT_SIZE[(int) (ADD_FONT_INDEX + fontSizeCurrentDown) - 1];
					limitLinesCount = MAX_LINES_FOR_FONT_SIZE[((int) (ADD_FONT_INDEX + fontSizeCurrentDown)) - 1];
					continue;
				}
			}
			break Strlen;
		}

		//----------下栏字处理完成----------
		if (txtDownList.size() < 0) {
			return false;
		}

		int linesCountDown = txtDownList.size();
		linesCountDown = linesCountDown > MAX_LINE_AMOUNT ? MAX_LINE_AMOUNT : linesCountDown;

		double txtXBeginUp = txtXBeginUpSet;
		double txtYBeginUp = txtYBeginUpSet;
		// With several lines, each step adds 0.5 to the font size; a single line needs no gap.
		double txtXLineSpacingUp = linesCountUp > 1 ? fontSizeCurrentUp + TEXT_LINE_SPACING
			: fontSizeCurrentUp;//行间距
		// Centres the block inside PRINTABLE_HEIGHT. For three lines at 2.5 the spacing is 3.0 and
		// the height is 2*3.0+2.5=8.5, so adjust is (10-8.5)/2=0.75. Negative results are clamped
		// to 0.
		double adjustUp = 0.0;

		/*在可打印区域内居中*/
		adjustUp = (PRINTABLE_HEIGHT
						- ((linesCountUp == 0 ? 0 : (linesCountUp - 1)) * txtXLineSpacingUp + fontSizeCurrentUp)) / 2;
		/*Just prevent the adjust goes to minus*/
		if (adjustUp < 0) {
			adjustUp = 0.0;
		}
		// Lines advance toward smaller x, so subtracting adjust shifts the block's start by that
		// margin.
		txtXBeginUp -= adjustUp;
		double txtXBeginDown = txtXBeginDownSet;
		double txtYBeginDown = txtYBeginDownSet;
		double txtXLineSpacingDown = linesCountDown > 1 ? fontSizeCurrentDown + TEXT_LINE_SPACING
			: fontSizeCurrentDown;// 行间距
		double adjustDown = 0.0;

		// For one line at 2.5 the height is just 2.5, giving (10-2.5)/2=3.75. For four lines at
		// 2.0 the spacing is 2.5, the height is 9.5 and adjust is 0.25.
		adjustDown = (PRINTABLE_HEIGHT
						  - ((linesCountDown == 0 ? 0 : (linesCountDown - 1))
								 * txtXLineSpacingDown + fontSizeCurrentDown)) / 2;

		if (adjustDown < 0) {
			adjustDown = 0;
		}
		txtXBeginDown -= adjustDown;
		// Three upper lines at 2.5 start at 48-0.75-2.5=44.75.
		txtXBeginUp -= 1.0 * fontSizeCurrentUp;
		txtXBeginDown -= 1.0 * fontSizeCurrentDown;
		// Both y starts drop by their font size, and the smaller one is used for both blocks.
		// Sizes 2.5 and 2.0 give min(1.2-2.5, 1.2-2.0)=-1.3.
		txtYBeginUp -= 1.0 * fontSizeCurrentUp;
		txtYBeginDown -= 1.0 * fontSizeCurrentDown;
		/*文字起始坐标y位置选择*/
		double txtYBegin = txtYBeginUp < txtYBeginDown ? txtYBeginUp : txtYBeginDown;
		/*打印上栏文字*/
		for (int i = 0; i < linesCountUp; i++) {
			// All lines share one y and step down in x by the spacing; the example above draws at
			// 44.75, 41.75 and 38.75.
			zpSDK_2.zp_draw_text_ex(txtXBeginUp,
									txtYBegin,
									txtUpList.get(i),
									TXT_FONT,
									fontSizeCurrentUp,
									angle,
									bold,
									false,
									false);
			txtXBeginUp -= txtXLineSpacingUp;
		}

		/*打印下栏文字*/
		for (int i = 0; i < linesCountDown; i++) {
			// Two lower lines at 2.5 have adjust 2.25, so they start at 35.5-2.25-2.5=30.75 and
			// then 27.75.
			zpSDK_2.zp_draw_text_ex(txtXBeginDown,
									txtYBegin,
									txtDownList.get(i),
									TXT_FONT,
									fontSizeCurrentDown,
									angle,
									bold,
									false,
									false);
			txtXBeginDown -= txtXLineSpacingDown;
		}
		return true;
	}


	/**
	 * Fails if there is no adapter or Bluetooth is off.
	 */
	private synchronized boolean init() {
		boolean initializationIsOK = false;

		// 判断蓝牙是否可用
		if (myBluetoothAdapter != null && myBluetoothAdapter.isEnabled()) {
			Set<BluetoothDevice> pairedDevices = myBluetoothAdapter.getBondedDevices();

			if (pairedDevices.size() > 0) {
				List<BluetoothDevice> bondedDeviceList = new ArrayList<>();
				bondedDeviceList.clear();

				for (BluetoothDevice device : pairedDevices) {
					String deviceName = device.getName();
					if (deviceName != null && deviceName.startsWith(PRINTER_NAME_PREFIX)) {
						bondedDeviceList.add(device);
					}
				}

				if (!bondedDeviceList.isEmpty() && bondedDeviceList.size() >= 1) {
					// Takes the first match in the Set's iteration order. The stored address is
					// what openPrinter later connects to.
					selectedBDAddress = bondedDeviceList.get(0).getAddress();
					initializationIsOK = true;
				}

			}
		}

		return initializationIsOK;
	}

	/**
	 * Needs init to have stored an address first.
	 */
	private synchronized boolean openPrinter() {
		boolean ifPrinterIsOpen = false;

		if (selectedBDAddress != "" && selectedBDAddress != null) {
			BluetoothDevice myDevice = myBluetoothAdapter.getRemoteDevice(selectedBDAddress);

			if (myDevice == null) {
				printerIsOpened = false;
			} else {
				// Closes any earlier connection before opening a new one.
				disConnectPrinter();

				// printerIsOpened is set to match whether zp_open succeeded.
				ifPrinterIsOpen = zpSDK_2.zp_open(myBluetoothAdapter, myDevice);

				if (!ifPrinterIsOpen) {
					printerIsOpened = false;
				} else {
					// 蓝牙连接打印机成功
					printerIsOpened = true;
					ifPrinterIsOpen = true;
				}
			}

		} else {
			printerIsOpened = false;
		}

		return ifPrinterIsOpen;
	}

	/**
	 * Prints one copy; it returns true only after the page has been printed and fed.
	 */
	private synchronized boolean printPage(String txtStrUp, String txtStrDown) {
		boolean itprinted = false;
		zpSDK_2.zp_printer_status_detect();

		// Waits up to 3000 ms for a status. Only 0 continues; any other value disconnects.
		switch (zpSDK_2.zp_printer_status_get(GET_STATUS_TIMEOUTMS)) {
			case 0:
				// No page exists yet on this failure path, so only the connection is closed.
				if (!zpSDK_2.zp_page_create(PAGE_WIDTH, PAGE_HEIGHT)) {
					disConnectPrinter();
					itprinted = false;
				} else {
					zpSDK_2.TextPosWinStyle = true;
					if (!drawText(txtStrUp,
					              txtStrDown,
					              TXT_UP_X_BEGIN,
					              TXT_UP_Y_BEGIN,
					              TXT_DOWN_X_BEGIN,
					              TXT_DOWN_Y_BEGIN,
					              TXT_ANGLE,
					              TXT_BOLD)) {
						// A failure after the page exists frees it and disconnects, so a later
						// call starts from a closed connection.
						zpSDK_2.zp_page_free();
						disConnectPrinter();
						itprinted = false;
					} else if (!zpSDK_2.zp_page_print(false)) {
						zpSDK_2.zp_page_free();
						disConnectPrinter();
						itprinted = false;
					} else {
						// On success the label feeds 87 mm and the page is freed, while the
						// connection stays open for the next copy.
						zpSDK_2.zp_goto_mark_label(MAX_FEED_MM);
						zpSDK_2.zp_page_free();
						itprinted = true;
					}
				}
				break;

			default: {
				disConnectPrinter();
				itprinted = false;
				break;
			}
		}

		return itprinted;
	}

	/**
	 * Every failure path and the end of each task come through here.
	 */
	private synchronized void disConnectPrinter() {
		zpSDK_2.zp_close();
		printerIsOpened = false;
	}

	/**
	 * Returns true only when the task was started, not when printing succeeded. A null context
	 * returns false with nothing shown.
	 */
	public boolean labelPrint(String txtStrUp, String txtStrDown, int printCopies) {
		boolean ifTaskSubmit = false;
		if (mContext != null) {
			if (dialog == null) {
				creatTaskSubmitFailedDialog();
			}

			// Null or empty text in either block, no matching bonded printer, or a copy count of
			// zero or less each show the rejection dialog and return false.
			if (txtStrUp == null || txtStrUp.isEmpty()
					|| txtStrDown == null || txtStrDown.isEmpty()) {
				dialog.show();
			} else {
				if (!init()) {
					dialog.show();
				} else {
					if (printCopies <= 0) {
						dialog.show();
					} else {
						KPPrintTask kpTask = new KPPrintTask(mContext);
						// The copy count is passed as a string, because the task parameters are
						// all strings.
						kpTask.execute(txtStrUp, txtStrDown, String.valueOf(printCopies));
						ifTaskSubmit = true;
					}
				}
			}
		}

		return ifTaskSubmit;
	}

	/**
	 * Runs one print job. Its dialog shows progress and then the result string returned by
	 * doInBackground.
	 */
	private class KPPrintTask extends AsyncTask<String, Void, String> {


		private Context mKPPTContext = null;
		private Dialog mDialog = null;

		/**
		 * Creates its own dialog, separate from the outer rejection dialog.
		 */
		KPPrintTask(Context context) {
			printIsOver = false;
			mKPPTContext = context;
			mDialog = new Dialog(mKPPTContext);
		}

		/**
		 * On the UI thread the dialog is shown before work begins, titled by whether a connection
		 * is already open. It cannot be cancelled while the job runs.
		 */
		@Override
		protected synchronized void onPreExecute() {
			printIsOver = false;

			if (mDialog == null) {
				mDialog = new Dialog(mKPPTContext);
			}

			mDialog.dismiss();

			if (printerIsOpened) {
				mDialog.setTitle(PRINTING_NOW);
			} else {
				mDialog.setTitle(CONNECTING_PRINTER);
			}

			mDialog.setCancelable(false);
			mDialog.setCanceledOnTouchOutside(false);
			mDialog.show();
		}

		/**
		 * Connects first if needed, then prints the requested number of copies.
		 */
		@Override
		protected synchronized String doInBackground(String... params) {
			printIsOver = false;

			if (!printerIsOpened) {
				// A failed connection ends the task with its message. Success publishes progress
				// so the title changes to printing.
				if (!openPrinter()) {
					return CONNECT_PRINTER_FAILED;
				}
				// 连接成功后将提示更新为正在打印
				publishProgress();
			}

			// params[2] holds the copy count that labelPrint stored with String.valueOf.
			int printCopies = Integer.parseInt(params[2]);

			if (printCopies > 0) {
				for (int i = 0; i < printCopies; i++) {
					// Stops at the first failed copy, so the copies already printed are not
					// repeated.
					if (!printPage(params[0], params[1])) {
						return PRINT_LABEL_FAILED;
					}
				}

				return PRINT_LABEL_SUCCESS;
			}

			// Reached only for a count of zero or less, which labelPrint already rejects.
			return COPIES_MUST_GREATER_THAN_ZERO;
		}

		/**
		 * Shows the result with a close button and makes the dialog cancelable.
		 */
		@Override
		protected synchronized void onPostExecute(String result) {
			printIsOver = false;

			if (mDialog == null) {
				mDialog = new Dialog(mKPPTContext);
			}

			if (mDialog.isShowing()) {
				mDialog.setTitle(result);
				mDialog.setCancelable(true);
				mDialog.setCanceledOnTouchOutside(true);
				final Button btn = new Button(mKPPTContext);
				btn.setTypeface(Typeface.create(TXT_FONT, Typeface.NORMAL));
				btn.setText(CLOSE);
				btn.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View view) {
						mDialog.cancel();
					}

				});
				mDialog.setContentView(btn);
				// Disconnects after every job, whatever the result, so the next job reconnects.
				disConnectPrinter();
				printIsOver = true;
			} else {
				mDialog.setTitle(result);
				mDialog.setCancelable(true);
				mDialog.setCanceledOnTouchOutside(true);
				final Button btn = new Button(mKPPTContext);
				btn.setTypeface(Typeface.create(TXT_FONT, Typeface.NORMAL));
				btn.setText(CLOSE);
				btn.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View view) {
						mDialog.cancel();
					}

				});
				mDialog.setContentView(btn);
				disConnectPrinter();
				printIsOver = true;
				// Shows the dialog here in case it was closed during the job.
				mDialog.show();
			}
		}


		/**
		 * Called after a successful connection; it switches the title to printing and keeps the
		 * dialog non-cancelable.
		 */
		@Override
		protected void onProgressUpdate(Void... progress) {
			if (mDialog == null) {
				mDialog = new Dialog(mKPPTContext);
			}

			if (mDialog.isShowing()) {
				mDialog.setTitle(PRINTING_NOW);
				mDialog.setCancelable(false);
				mDialog.setCanceledOnTouchOutside(false);
			} else {
				mDialog.setTitle(PRINTING_NOW);
				mDialog.setCancelable(false);
				mDialog.setCanceledOnTouchOutside(false);
				mDialog.show();
			}
		}

	}

}
