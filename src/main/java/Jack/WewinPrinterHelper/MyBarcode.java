package Jack.WewinPrinterHelper;

import android.graphics.Bitmap;
import android.graphics.Bitmap.Config;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import java.util.ArrayList;
import java.util.List;

/**
 * Label images for the P1200/H50 printers, drawn black on white at 8 dots per mm.
 */
public class MyBarcode {

	/* QS03F 标签：48mm x 30mm，打印头一行最多384点 */
	private static final int QS03F_WIDTH = 384;
	private static final int QS03F_HEIGHT = 240;
	private static final int QS03F_MARGIN = 8;
	private static final float QS03F_TEXT_SIZE = 24f;
	private static final float QS03F_MIN_TEXT_SIZE = 16f;

	/**
	 * QS03F label: the texts top down, each broken at its newlines and wrapped to the label
	 * width. The text size steps down from 24 to 16 dots until all lines fit; lines that still do
	 * not fit are left off.
	 */
	public static Bitmap HzQS_03F(List<String> texts) throws Exception {
		Bitmap bitmap = Bitmap.createBitmap(QS03F_WIDTH, QS03F_HEIGHT, Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmap);
		canvas.drawColor(Color.WHITE);

		Paint paint = new Paint();
		paint.setColor(Color.BLACK);
		// 不抗锯齿：灰色边缘也会打出点
		paint.setAntiAlias(false);

		float maxWidth = QS03F_WIDTH - 2 * QS03F_MARGIN;
		float textSize = QS03F_TEXT_SIZE;
		List<String> lines;
		while (true) {
			paint.setTextSize(textSize);
			lines = wrap(texts, paint, maxWidth);
			if (lines.size() * lineHeight(paint) <= QS03F_HEIGHT - 2 * QS03F_MARGIN || textSize <= QS03F_MIN_TEXT_SIZE)
				break;
			textSize -= 2;
		}

		float lineHeight = lineHeight(paint);
		float y = QS03F_MARGIN - paint.ascent();
		for (String line : lines) {
			if (y + paint.descent() > QS03F_HEIGHT - QS03F_MARGIN)
				break;
			canvas.drawText(line, QS03F_MARGIN, y, paint);
			y += lineHeight;
		}
		return bitmap;
	}

	private static float lineHeight(Paint paint) {
		return paint.descent() - paint.ascent() + 2;
	}

	// 按换行符分段，再按宽度折行；空段不占行，null按"null"打印
	private static List<String> wrap(List<String> texts, Paint paint, float maxWidth) {
		List<String> lines = new ArrayList<String>();
		for (String text : texts) {
			for (String piece : String.valueOf(text).split("\n")) {
				int start = 0;
				while (start < piece.length()) {
					int count = paint.breakText(piece, start, piece.length(), true, maxWidth, null);
					if (count <= 0)
						count = 1;
					lines.add(piece.substring(start, start + count));
					start += count;
				}
			}
		}
		return lines;
	}
}
