package cn.dalrorix.love.util;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * Edit box inflated from layouts; the underline comes from its layout background.
 */
public class LineEditText extends EditText {

    public LineEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
