/*
 * Hands a fixed array of items to an autocomplete text field, drawing each item into the given row
 * layout through ArrayAdapter.
 */
package com.mividor.phone.adapter;

import android.content.Context;
import android.widget.ArrayAdapter;

/**
 * 输入框自动完成（历史记录）的适配器
 */
public class AutoCompleteAdapter<T> extends ArrayAdapter<T>
{

    public AutoCompleteAdapter(Context context, int textViewResourceId, T[] objects)
    {
        super(context, textViewResourceId, objects);
    }

}
