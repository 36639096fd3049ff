/*
 * A title bar built from a layout with a back button, centred title and right-side area for text
 * or an image. The constructor inflates the layout, reads title and right-text from XML
 * attributes, and by default makes the back button finish the Activity that hosts the view.
 * Setters then change the title, the right image and the click handlers.
 */
package com.library.android.widget;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.library.android.R;

/**
 * 标题栏：左边返回（默认关闭所在的Activity），中间标题，右边文字或图标。
 * 布局中用android:title设置标题，android:text设置右边文字。
 */
public class Toolbar extends RelativeLayout {

    // obtainStyledAttributes要求属性按id从小到大排列：text(0x0101014f) < title(0x010101e1)
    private static final int[] ATTRS = {android.R.attr.text, android.R.attr.title};

    private TextView txtLeft;
    private TextView txtTitle;
    private LinearLayout llRight;
    private ImageView imgRight;
    private TextView txtRight;

    public Toolbar(Context context) {
        this(context, null);
    }

    public Toolbar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // attachToRoot is true, so the layout's children are added into this RelativeLayout and
        // findViewById can reach them at once.
        LayoutInflater.from(context).inflate(R.layout.library_toolbar, this, true);
        txtLeft = findViewById(R.id.lib_toolbar_left);
        txtTitle = findViewById(R.id.lib_toolbar_title);
        llRight = findViewById(R.id.lib_toolbar_right);
        imgRight = findViewById(R.id.lib_toolbar_right_img);
        txtRight = findViewById(R.id.lib_toolbar_right_txt);

        // Indices follow ATTRS order: 0 is android:text for the right text, 1 is android:title;
        // either is null when unset.
        TypedArray ta = context.obtainStyledAttributes(attrs, ATTRS);
        setRightText(ta.getString(0));
        setTitle(ta.getString(1));
        ta.recycle();

        // A later setLeftListener call replaces this default back action.
        txtLeft.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                Activity activity = getActivity();
                if (activity != null) activity.finish();
            }
        });
    }

    public void setTitle(String title) {
        txtTitle.setText(title);
    }

    private void setRightText(String text) {
        txtRight.setText(text);
        // Empty or missing right text collapses the view, so an unused right area takes no space.
        txtRight.setVisibility(TextUtils.isEmpty(text) ? GONE : VISIBLE);
    }

    public void setRightDrawable(int resId) {
        imgRight.setImageResource(resId);
        // Shows the image without hiding the right text, so both appear if both are set.
        imgRight.setVisibility(VISIBLE);
    }

    public void setRightListener(OnClickListener listener) {
        // The listener goes on the container, so a tap on either the right text or the image fires
        // it.
        llRight.setOnClickListener(listener);
    }

    public void setLeftListener(OnClickListener listener) {
        txtLeft.setOnClickListener(listener);
    }

    /**
     * Walks through wrapper contexts, such as a theme wrapper, until an Activity is found; a
     * non-Activity context at the end yields null, and the back tap then does nothing.
     */
    private Activity getActivity() {
        Context context = getContext();
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) return (Activity) context;
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
