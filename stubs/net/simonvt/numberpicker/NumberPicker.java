package net.simonvt.numberpicker;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Stand-in for the back-ported number picker (not served as a jar here): the platform
 * android.widget.NumberPicker, whose members the reader calls. Pages count from 1.
 */
public class NumberPicker extends android.widget.NumberPicker {
    public NumberPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        setMinValue(1);
    }
}
