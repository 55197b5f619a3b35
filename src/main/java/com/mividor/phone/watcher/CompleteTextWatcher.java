/*
 * Text watcher for an AutoCompleteTextView that can force its text into upper or lower case and
 * attaches a suggestion adapter as text changes. The adapter is built lazily from the objects
 * array, either on the first onTextChanged or in setObjects, and is then reused. Case forcing
 * happens in afterTextChanged, which rewrites the text and puts the cursor back.
 */
package com.mividor.phone.watcher;

import android.app.Activity;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.AutoCompleteTextView;

import com.mividor.phone.adapter.AutoCompleteAdapter;

public class CompleteTextWatcher implements TextWatcher
{

    private Activity activity = null;

    private AutoCompleteTextView autoCompleteTextView = null;

    private AutoCompleteAdapter<String> arrayAdapter = null;

    private String[] objects;
    
    public final static short FLAG_DEFAULT = 0;
    
    public final static short FLAG_UPPER = 1;
    
    public final static short FLAG_LOWER = 2;
    
    /**
     * FLAG_UPPER or FLAG_LOWER force that case; any other value, FLAG_DEFAULT included, leaves the
     * text as typed.
     */
    private short flag = FLAG_DEFAULT;
    
    public CompleteTextWatcher(Activity activity, AutoCompleteTextView autoCompleteTextView)
    {

        this.activity = activity;
        this.autoCompleteTextView = autoCompleteTextView;
    }

    public CompleteTextWatcher(Activity activity, AutoCompleteTextView autoCompleteTextView, short flag)
    {

        this.activity = activity;
        this.autoCompleteTextView = autoCompleteTextView;
        this.flag = flag;
    }
    
    public CompleteTextWatcher(Activity activity, AutoCompleteTextView autoCompleteTextView, String[] objects)
    {

        this.activity = activity;
        this.autoCompleteTextView = autoCompleteTextView;
        this.objects = objects;
    }
    
    public CompleteTextWatcher(Activity activity, AutoCompleteTextView autoCompleteTextView, String[] objects, short flag)
    {

        this.activity = activity;
        this.autoCompleteTextView = autoCompleteTextView;
        this.objects = objects;
        this.flag = flag;
    }
    @Override
    public void afterTextChanged(Editable s)
    {

        // setText notifies this watcher again; that pass finds the text already in the wanted case
        // and sets nothing, so the recursion stops. For example, typing "a" with FLAG_UPPER sets
        // "A", and the next pass sees "A" equal to its upper case.
        String values = autoCompleteTextView.getText().toString();
        int pos = this.autoCompleteTextView.getSelectionEnd();
        if (this.flag == FLAG_UPPER && !values.equals(values.toUpperCase())) {//大写
            this.autoCompleteTextView.setText(values.toUpperCase());
        } else if (this.flag == FLAG_LOWER && !values.equals(values.toLowerCase())) {//小写
            this.autoCompleteTextView.setText(this.autoCompleteTextView.getText().toString().toLowerCase());
        }
        // setText replaces the content, so the cursor end saved beforehand is restored.
        this.autoCompleteTextView.setSelection(pos);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after)
    {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count)
    {

        if (arrayAdapter == null)
        {
            arrayAdapter = new AutoCompleteAdapter<String>(activity, android.R.layout.simple_dropdown_item_1line,
                    objects);
        }
        autoCompleteTextView.setAdapter(arrayAdapter);
        // Suggestions show from the first typed character; adapter and threshold are applied again
        // on every change.
        autoCompleteTextView.setThreshold(1);
    }

    public void setArrayAdapter(AutoCompleteAdapter<String> arrayAdapter)
    {

        this.arrayAdapter = arrayAdapter;
    }

    public void setObjects(String[] objects)
    {

        this.objects = objects;
        // An adapter is built only when none exists; an existing adapter is not given the new
        // array.
        if (this.arrayAdapter == null)
        {
            this.arrayAdapter = new AutoCompleteAdapter<String>(activity, android.R.layout.simple_dropdown_item_1line,
                    this.objects);
        }
    }

    public short getFlag()
    {

        return flag;
    }

    public void setFlag(short flag)
    {

        this.flag = flag;
    }
    
}
