/*
 * Groups the list by initial: getItemOffsets reserves a strip of titleHeight above each group's
 * first row, and onDraw paints the background and letters into that space. Both ask isTitle for
 * the same layout position, so space and drawing agree. Sizes and colors are resolved once in the
 * constructor, with dp and sp converted into pixels.
 */
package com.torledor.module_mine.adapter;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.torledor.common_resources.dto.BlackPersonDto;
import com.torledor.module_mine.R;

import java.util.List;

/**
 * 黑名单首字母分组标题
 * Draws a letter strip above the first row and above every row whose letter differs from the row
 * before it. It reads the list the adapter shows, so both must be given the same instance.
 */
public class BlackPersonTitleItemDecoration extends RecyclerView.ItemDecoration {

    /**
     * Held by reference, not copied, so changes made to the adapter's list show up at the next
     * layout.
     */
    private List<BlackPersonDto> list;
    private Paint paint;
    /**
     * Reused on each draw to receive the text bounds.
     */
    private Rect bounds = new Rect();
    private int titleHeight;
    private int titlePadding;
    private int titleBgColor;
    private int titleTextColor;

    public BlackPersonTitleItemDecoration(Context context, List<BlackPersonDto> list) {
        this.list = list;
        // 28dp in pixels; at a density of 3 this is 84px.
        titleHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 28, context.getResources().getDisplayMetrics());
        titlePadding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, context.getResources().getDisplayMetrics());
        titleBgColor = ContextCompat.getColor(context, R.color.color_f6);
        titleTextColor = ContextCompat.getColor(context, R.color.color_999999);
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14, context.getResources().getDisplayMetrics()));
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // The layout position matches the row being laid out, even while adapter updates are
        // pending.
        int position = ((RecyclerView.LayoutParams) view.getLayoutParams()).getViewLayoutPosition();
        outRect.set(0, isTitle(position) ? titleHeight : 0, 0, 0);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            int position = params.getViewLayoutPosition();
            if (isTitle(position)) {
                // The strip ends at the row's top edge, inside the offset; with a child top of
                // 300, no margin and titleHeight 84, it covers 216 to 300.
                int bottom = child.getTop() - params.topMargin;
                paint.setColor(titleBgColor);
                c.drawRect(left, bottom - titleHeight, right, bottom, paint);

                String letters = list.get(position).getLetters();
                paint.setColor(titleTextColor);
                paint.getTextBounds(letters, 0, letters.length(), bounds);
                // Baseline is the bottom minus half the height the text leaves over; with
                // titleHeight 84 and text bounds 30 high, it lies at bottom minus 27.
                c.drawText(letters, left + titlePadding, bottom - (titleHeight - bounds.height()) / 2f, paint);
            }
        }
    }

    /**
     * A row opens a group when it is the first one or its letter differs from the previous row's.
     */
    private boolean isTitle(int position) {
        // Positions outside the list, such as -1, get no strip.
        if (position < 0 || position >= list.size()) {
            return false;
        }
        // For letters A, A, B the strips go above rows 0 and 2; TextUtils.equals treats two nulls
        // as equal.
        return position == 0 || !TextUtils.equals(list.get(position).getLetters(), list.get(position - 1).getLetters());
    }
}
