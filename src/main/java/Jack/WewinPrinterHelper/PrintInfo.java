package Jack.WewinPrinterHelper;

import java.util.List;

/**
 * One label of a print XML: its label type (1 = QS03F) and its text lines in order.
 */
public class PrintInfo {
	private int type;
	private List<String> textlist;

	public PrintInfo(int type, List<String> textlist) {
		this.type = type;
		this.textlist = textlist;
	}

	public int getType() {
		return type;
	}

	public List<String> getTextlist() {
		return textlist;
	}
}
