/*
 * Subclass whose constructors all end in the three-argument one, which strips the inner text
 * field's input filters. Its listener overload adapts to the platform listener.
 */
package com.calrara.views.numberpicker;

import android.content.Context;
import android.text.InputFilter;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * The platform NumberPicker, with a value-change listener that receives this type. Its text field
 * shows what the formatter gives, names too, where the platform's lets digits alone through.
 */
public class NumberPicker extends android.widget.NumberPicker {

	public interface OnValueChangeListener {
		void onValueChange(NumberPicker picker, int oldVal, int newVal);
	}

	public NumberPicker(Context context) {
		this(context, null);
	}

	public NumberPicker(Context context, AttributeSet attrs) {
		this(context, attrs, android.R.attr.numberPickerStyle);
	}

	public NumberPicker(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		// Runs after super so the child EditText exists; an empty filter array removes every
		// filter.
		for (int i = 0; i < getChildCount(); i++) {
			if (getChildAt(i) instanceof EditText) {
				((EditText) getChildAt(i)).setFilters(new InputFilter[0]);
			}
		}
	}

	public void setOnValueChangedListener(final OnValueChangeListener listener) {
		setOnValueChangedListener(new android.widget.NumberPicker.OnValueChangeListener() {
			@Override
			public void onValueChange(android.widget.NumberPicker picker, int oldVal, int newVal) {
				// NumberPicker.this is passed instead of picker, so the listener gets this
				// subclass without a cast.
				listener.onValueChange(NumberPicker.this, oldVal, newVal);
			}
		});
	}
}
