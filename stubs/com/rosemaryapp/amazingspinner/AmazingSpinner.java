// Stands in for the AmazingSpinner library: a dropdown on AutoCompleteTextView that lists every
// entry of its adapter when tapped.
package com.rosemaryapp.amazingspinner;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatAutoCompleteTextView;

public class AmazingSpinner extends AppCompatAutoCompleteTextView {
    public AmazingSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
        // A tap opens the list at once instead of first taking focus.
        setFocusableInTouchMode(false);
        setOnClickListener(v -> showDropDown());
    }

    /** The shown text never filters the list. */
    @Override
    public boolean enoughToFilter() {
        return false;
    }
}
