package com.evrilor.mividor.android.symbol;

import android.graphics.Paint;

/**
 * 使用画笔的符号基类
 */
public interface PaintSymbol extends Symbol {
    /**
     * 转换为一个画笔
     *
     * @return 一个画笔
     */
    public Paint toPaint(Paint paint);
}
