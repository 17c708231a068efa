/*
 * Lets the superclass apply the XML and theme attributes, then replaces the typeface with the
 * normal style of the default typeface. As a result, a bold textStyle has no effect at
 * construction.
 */
package com.syvetor.basis.widget.textview;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A text view that always draws in the regular (not bold) weight.
 */
public class RegularTextView extends AppCompatTextView {

    public RegularTextView(Context context) {
        this(context, null);
    }

    public RegularTextView(Context context, AttributeSet attrs) {
        // Passing textViewStyle keeps the theme's text view style.
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public RegularTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.NORMAL));
    }
}
