// Stand-in for AndroidPicker's pickers (cn.qqtheme.framework), a picker library that no registry
// serves: what its pickers share, a dialog at the bottom of the screen with a cancel and a submit
// button over one or more wheels (the framework's NumberPicker).
package cn.qqtheme.framework.picker;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.os.Build;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import java.util.List;

public abstract class ConfirmPicker {

    protected final Activity activity;
    private Dialog dialog;
    private CharSequence submitText = "确定";
    private CharSequence cancelText = "取消";
    private int submitTextSize = 16;
    private int cancelTextSize = 16;
    private int submitTextColor = Color.parseColor("#1E5EFF");
    private int cancelTextColor = Color.parseColor("#666666");
    private int textSize = 16;
    private int textColor = Color.parseColor("#333333");
    private int dividerColor = Color.parseColor("#EEEEEE");
    private int topHeight = 45;
    private int topBackgroundColor = Color.WHITE;
    private boolean topLineVisible = true;
    private boolean cycleDisable;
    private boolean canceledOnTouchOutside = true;

    protected ConfirmPicker(Activity activity) {
        this.activity = activity;
    }

    /** The wheels, made when the picker is shown. */
    protected abstract View makeCenterView();

    /** The submit button: hand the picked items to the listener. */
    protected abstract void onSubmit();

    public void setSubmitText(CharSequence text) {
        submitText = text;
    }

    /** In sp, like every text size here. */
    public void setSubmitTextSize(int size) {
        submitTextSize = size;
    }

    public void setSubmitTextColor(int color) {
        submitTextColor = color;
    }

    public void setCancelText(CharSequence text) {
        cancelText = text;
    }

    public void setCancelTextSize(int size) {
        cancelTextSize = size;
    }

    public void setCancelTextColor(int color) {
        cancelTextColor = color;
    }

    /** The wheels' text (drawn at this size and colour from Android 10 on). */
    public void setTextSize(int size) {
        textSize = size;
    }

    public void setTextColor(int color) {
        textColor = color;
    }

    /** The line under the button bar. */
    public void setDividerColor(int color) {
        dividerColor = color;
    }

    /** The look of the wheel's shading; the framework's wheel draws its own. */
    public void setShadowColor(int color) {
    }

    /** The button bar's height in dp. */
    public void setTopHeight(int height) {
        topHeight = height;
    }

    public void setTopBackgroundColor(int color) {
        topBackgroundColor = color;
    }

    public void setTopLineVisible(boolean visible) {
        topLineVisible = visible;
    }

    /** True: a wheel stops at its first and last items instead of going round. */
    public void setCycleDisable(boolean disable) {
        cycleDisable = disable;
    }

    public void setCanceledOnTouchOutside(boolean cancel) {
        canceledOnTouchOutside = cancel;
    }

    public void show() {
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);

        LinearLayout top = new LinearLayout(activity);
        top.setGravity(Gravity.CENTER_VERTICAL);
        top.setBackgroundColor(topBackgroundColor);
        TextView cancel = button(cancelText, cancelTextSize, cancelTextColor);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        TextView submit = button(submitText, submitTextSize, submitTextColor);
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                onSubmit();
            }
        });
        top.addView(cancel);
        top.addView(new View(activity), new LinearLayout.LayoutParams(0, 1, 1));
        top.addView(submit);
        root.addView(top, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(topHeight)));
        if (topLineVisible) {
            View line = new View(activity);
            line.setBackgroundColor(dividerColor);
            root.addView(line, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));
        }
        root.addView(makeCenterView(), new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(root);
        dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.show();
    }

    private TextView button(CharSequence text, int size, int color) {
        TextView button = new TextView(activity);
        button.setText(text);
        button.setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
        button.setTextColor(color);
        button.setGravity(Gravity.CENTER);
        button.setPadding(dp(16), 0, dp(16), 0);
        button.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        return button;
    }

    /** A wheel for the center view, in a row of equal columns. */
    protected NumberPicker newWheel() {
        NumberPicker wheel = new NumberPicker(activity);
        // Tapping a wheel scrolls it; its items are not edited.
        wheel.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            wheel.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, textSize,
                    activity.getResources().getDisplayMetrics()));
            wheel.setTextColor(textColor);
        }
        wheel.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        return wheel;
    }

    /** Puts {@code items} on the wheel (one blank item when there are none) and selects one. */
    protected void setItems(NumberPicker wheel, List<String> items, int selected) {
        wheel.setDisplayedValues(null);
        wheel.setMinValue(0);
        wheel.setMaxValue(Math.max(items.size(), 1) - 1);
        wheel.setDisplayedValues(items.isEmpty() ? new String[]{""} : items.toArray(new String[0]));
        wheel.setValue(Math.max(0, Math.min(selected, items.size() - 1)));
        wheel.setWrapSelectorWheel(!cycleDisable);
    }

    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                activity.getResources().getDisplayMetrics());
    }
}
