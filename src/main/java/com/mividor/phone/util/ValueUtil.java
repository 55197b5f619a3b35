package com.mividor.phone.util;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 值判断、空判断工具类
 *
 */
public final class ValueUtil {
	// 分隔符
		public static final String SEPARATOR_VALUE_ONE = "\u2460";

		/**
		 * The separators from ONE to TEN are consecutive code points. ELEVEN breaks that sequence.
		 */
		public static final String SEPARATOR_VALUE_TWO = "\u2461";

		public static final String SEPARATOR_VALUE_THREE = "\u2462";

		public static final String SEPARATOR_VALUE_FOUR = "\u2463";

		public static final String SEPARATOR_VALUE_FIVE = "\u2464";

		public static final String SEPARATOR_VALUE_SIX = "\u2465";

		public static final String SEPARATOR_VALUE_SEVEN = "\u2466";

		public static final String SEPARATOR_VALUE_EIGHT = "\u2467";

		public static final String SEPARATOR_VALUE_NINE = "\u2468";

		public static final String SEPARATOR_VALUE_TEN = "\u2469";

		public static final String SEPARATOR_VALUE_ELEVEN = "\u25CB";

		/**
		 * 判断对象是否为空
		 * 
		 * @param content
		 *            需要被判断的对象
		 * @return 是否为空，true为空
		 */
		public static boolean isEmpty(Object content) {
			if (null == content) {
				return true;
			}
			// Goes by toString(), so any object whose text is "" or "null" in any case, such as
			// "NULL", counts as empty. A single space does not.
			if("".equals(content.toString())){
			    return true;
			}
			
			if("null".equals(content.toString().toLowerCase())){
				return true;
			}

			return false;
		}

		/**
		 * 判断对象是否为空(空和0均为true)
		 * 
		 * @param content
		 *            需要被判断的对象
		 * @return 是否为空，true为空
		 */
		public static boolean isZeroOrEmpty(String content) {
			if (null == content) {
				return true;
			}

			// Only the exact strings "0" and "0.0" count as zero. "00", "0.00" and "null" return
			// false.
			if ("0".equals(content)) {
				return true;
			}

			if ("0.0".equals(content)) {
				return true;
			}

			if("".equals(content)){
			    return true;
			}

			return false;
		}
		
	/**
	 * 
	 * @方法名: isNumeric
	 * @功能描述: 验证字符串是否全是数字
	 * @param str 字符串
	 * @return boolean
	 */
	public static boolean isNumeric(String str)
	{
		// "*" also matches the empty string, so "" returns true. Only ASCII digits match, with no
		// sign or decimal point. A null str throws.
		Pattern pattern = Pattern.compile("[0-9]*");
		Matcher isNum = pattern.matcher(str);

		return isNum.matches();
	}

	/**
	 * 从历史记录中移除与value完全相同的条目
	 */
	public static String removeHistoryEntry(String history, String value) {
		StringBuilder sb = new StringBuilder();
		for (String entry : history.split("%")) {
			if (!entry.equals(value)) {
				if (sb.length() > 0) {
					sb.append("%");
				}
				sb.append(entry);
			}
		}
		return sb.toString();
	}

	/**
	 * 转义XML特殊字符，使打印内容不破坏打印XML的结构。
	 */
	public static String escapeXml(String text)
	{
		// A null field prints as the text "null", the same result plain string concatenation
		// gives.
		if (text == null) {
			return "null";
		}
		// "&" must be replaced first, or the "&" of "&lt;" would become "&amp;lt;". Example:
		// "a<b&c" becomes "a&lt;b&amp;c". Quotes are left alone because values only go into
		// element text.
		return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
	}
	
	
}
