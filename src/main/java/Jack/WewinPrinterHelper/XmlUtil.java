package Jack.WewinPrinterHelper;

import android.util.Xml;

import org.xmlpull.v1.XmlPullParser;

import java.io.StringReader;
import java.util.ArrayList;
import java.util.List;

/**
 * Reads the label XML: &lt;Data&gt; holds one &lt;Print&gt; per label, each with a
 * &lt;PrintType&gt; and its &lt;Text&gt; lines in order.
 */
public class XmlUtil {

	/**
	 * One PrintInfo per Print element, in document order. A missing or empty PrintType reads as 0.
	 * Malformed XML throws.
	 */
	public static List<PrintInfo> getPrintInfos(String xml) throws Exception {
		List<PrintInfo> printInfos = new ArrayList<PrintInfo>();
		XmlPullParser parser = Xml.newPullParser();
		parser.setInput(new StringReader(xml));

		int type = 0;
		List<String> textList = null;
		int eventType = parser.getEventType();
		while (eventType != XmlPullParser.END_DOCUMENT) {
			if (eventType == XmlPullParser.START_TAG) {
				String name = parser.getName();
				if ("Print".equals(name)) {
					type = 0;
					textList = new ArrayList<String>();
				} else if ("PrintType".equals(name)) {
					String value = parser.nextText().trim();
					type = value.length() > 0 ? Integer.parseInt(value) : 0;
				} else if ("Text".equals(name) && textList != null) {
					textList.add(parser.nextText());
				}
			} else if (eventType == XmlPullParser.END_TAG && "Print".equals(parser.getName())) {
				printInfos.add(new PrintInfo(type, textList));
				textList = null;
			}
			eventType = parser.next();
		}
		return printInfos;
	}
}
