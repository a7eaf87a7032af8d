package cn.dalrorix.love.util;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.AutoCompleteTextView;

/**
 * Auto-complete box inflated from layouts; the underline comes from its layout background.
 */
public class LineAutoCompleteTextView extends AutoCompleteTextView {

    public LineAutoCompleteTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
