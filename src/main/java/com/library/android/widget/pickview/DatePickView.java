/*
 * Shows a bottom-sheet year and month picker limited to a start to end range, and reports the
 * chosen month to a listener. The constructor parses both bounds, clamps today into the range,
 * fills the year picker, and lets updateMonth narrow the month picker to the months allowed in the
 * selected year; the year picker calls updateMonth again whenever it changes. The dialog is
 * already showing when the constructor returns, so setOnSureListener is called afterward, which
 * works because the listener is read only when confirm is tapped.
 */
package com.library.android.widget.pickview;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.NumberPicker;

import com.library.android.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 日期选择：创建后即从底部弹出。type为3时选年月（目前只用到这一种），
 * start、end为可选范围，格式yyyy-MM-dd HH:mm；点确定回调所选月份1日零点。
 */
public class DatePickView {

    private Dialog dialog;
    private NumberPicker npYear;
    private NumberPicker npMonth;
    private Calendar startCal = Calendar.getInstance();
    private Calendar endCal = Calendar.getInstance();
    private OnSureListener onSureListener;

    public DatePickView(Context context, int type, String start, String end) {
        // Both bounds must match yyyy-MM-dd HH:mm exactly, such as "2020-01-01 00:00"; otherwise
        // construction fails with IllegalArgumentException wrapping the ParseException.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);
        try {
            startCal.setTime(format.parse(start));
            endCal.setTime(format.parse(end));
        } catch (ParseException e) {
            throw new IllegalArgumentException(e);
        }
        View layout = LayoutInflater.from(context).inflate(R.layout.library_dialog_date_pick, null);
        npYear = layout.findViewById(R.id.lib_date_year);
        npMonth = layout.findViewById(R.id.lib_date_month);

        // 默认选中当前日期，超出范围时取最近的边界
        Calendar now = Calendar.getInstance();
        // If today is after end, the initial selection is end's year and month; if before start,
        // it is start's.
        if (now.before(startCal)) now.setTime(startCal.getTime());
        if (now.after(endCal)) now.setTime(endCal.getTime());
        npYear.setMinValue(startCal.get(Calendar.YEAR));
        npYear.setMaxValue(endCal.get(Calendar.YEAR));
        // The year must be set before updateMonth, which reads npYear to choose the month bounds.
        npYear.setValue(now.get(Calendar.YEAR));
        updateMonth(now.get(Calendar.MONTH) + 1);
        npYear.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                // Keeps the current month where possible: going from October to a final year that
                // ends in August clamps the month to 8.
                updateMonth(npMonth.getValue());
            }
        });

        layout.findViewById(R.id.lib_date_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        layout.findViewById(R.id.lib_date_sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                Calendar cal = Calendar.getInstance();
                // clear() zeroes the time fields, so the result is 00:00 on the 1st of the chosen
                // month.
                cal.clear();
                // NumberPicker months run 1 to 12 while Calendar months are 0-based, hence the -1.
                cal.set(npYear.getValue(), npMonth.getValue() - 1, 1);
                if (onSureListener != null) onSureListener.onDoneListener(cal.getTime());
            }
        });

        dialog = new Dialog(context, R.style.dialog);
        dialog.setContentView(layout);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);
        dialog.show();
    }

    /**
     * 按所选年份限定月份范围
     */
    private void updateMonth(int month) {
        int year = npYear.getValue();
        // With start 2019-03 and end 2021-08, year 2019 gives months 3 to 12, year 2021 gives 1 to
        // 8, and 2020 gives 1 to 12.
        int min = year == startCal.get(Calendar.YEAR) ? startCal.get(Calendar.MONTH) + 1 : 1;
        int max = year == endCal.get(Calendar.YEAR) ? endCal.get(Calendar.MONTH) + 1 : 12;
        npMonth.setMinValue(min);
        npMonth.setMaxValue(max);
        // Bounds are set before the value, and the value is clamped into them: asking for 11 when
        // the max is 8 selects 8.
        npMonth.setValue(Math.max(min, Math.min(max, month)));
    }

    public void setOnSureListener(OnSureListener onSureListener) {
        this.onSureListener = onSureListener;
    }

    public interface OnSureListener {
        void onDoneListener(Date date);
    }
}
