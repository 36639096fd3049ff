/*
 * Shows a clear icon at the right end of an EditText while it has focus and holds text, and
 * empties the text when the icon is tapped. Focus changes and text changes both recompute whether
 * the icon shows, and the touch handler looks for the icon in the right compound-drawable slot to
 * decide whether a tap hit it.
 */
package com.library.android.widget;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.content.ContextCompat;

import com.library.android.R;

/**
 * 带清除按钮的输入框：获得焦点且有内容时右边显示清除图标，点击图标清空内容。
 */
public class ClearEditText extends AppCompatEditText {

    private Drawable mClearDrawable;

    public ClearEditText(Context context) {
        super(context);
        init(context);
    }

    public ClearEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        // Bounds must be set because setCompoundDrawables, unlike the intrinsic-bounds variant,
        // draws with whatever bounds the drawable already has.
        mClearDrawable = ContextCompat.getDrawable(context, R.drawable.library_icon_clear);
        mClearDrawable.setBounds(0, 0, mClearDrawable.getIntrinsicWidth(), mClearDrawable.getIntrinsicHeight());
        setClearIconVisible(false);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Index 2 is the right drawable, so this check only passes while the clear icon is
        // showing.
        if (event.getAction() == MotionEvent.ACTION_UP && getCompoundDrawables()[2] != null) {
            // 抬起的位置落在清除图标上就清空内容
            boolean touchable = event.getX() > (getWidth() - getTotalPaddingRight())
                    && event.getX() < (getWidth() - getPaddingRight());
            // The hit area lies between the start of the right padding block and the inner
            // padding: with width 300, total right padding 60 and padding 10, x from 240 to 290
            // clears the text.
            if (touchable) {
                setText("");
            }
        }
        // The event still goes to the superclass, so cursor placement and focus handling happen
        // even after a clear.
        return super.onTouchEvent(event);
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
        // Losing focus always hides the icon; gaining focus shows it only if text is already
        // present.
        setClearIconVisible(focused && length() > 0);
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        // 父类构造时也会回调这里，此时图标还没创建
        if (mClearDrawable != null) {
            setClearIconVisible(hasFocus() && text.length() > 0);
        }
    }

    private void setClearIconVisible(boolean visible) {
        Drawable[] drawables = getCompoundDrawables();
        // Only the right slot is replaced; left, top and bottom drawables set elsewhere are kept.
        setCompoundDrawables(drawables[0], drawables[1], visible ? mClearDrawable : null, drawables[3]);
    }
}
