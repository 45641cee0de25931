/*
 * A TextView that shows an icon glyph given as its text; it adds no behaviour of its own.
 */
package com.cydatia.tlmovie.view;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

/**
 * 显示图标字符的TextView：图标是布局里给出的字符（android:text），颜色和大小即文字的颜色和大小
 */
public class IconFontView extends AppCompatTextView {

    /**
     * Only the attribute constructor exists, so this view is made by layout inflation.
     */
    public IconFontView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
