package net.simonvt.numberpicker;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Stand-in for the back-ported number picker (not served as a jar here): a platform
 * android.widget.NumberPicker under the short names the reader calls. Pages count from 1.
 */
public class NumberPicker extends android.widget.NumberPicker {
    public NumberPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        setMinValue(1);
    }

    /** Sets the page count, the largest value. */
    public void b(int max) {
        setMaxValue(max);
    }

    /** Redraws the picker. */
    public void d() {
        invalidate();
    }

    /** Sets the shown value. */
    public void a(int value) {
        setValue(value);
    }

    /** Reads the chosen value. */
    public int b() {
        return getValue();
    }
}
