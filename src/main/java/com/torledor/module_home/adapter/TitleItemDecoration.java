package com.torledor.module_home.adapter;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.TypedValue;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.torledor.module_home.R;

/**
 * 字母索引悬停标题
 * Draws the index letter of each section as a header above the first row of that section, and keeps
 * the letter of the topmost row pinned at the top of the list. Rows with the same letter must be
 * next to each other; the subclasses read each row's letter from the list they were given, which
 * the screens clear and refill in place.
 */
abstract class TitleItemDecoration extends RecyclerView.ItemDecoration {

    private Paint mPaint;
    private Rect mBounds;
    private int mTitleHeight;
    private int mPaddingLeft;
    private int mTitleBgColor;
    private int mTitleFontColor;

    TitleItemDecoration(Context context) {
        mTitleHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 30, context.getResources().getDisplayMetrics());
        mPaddingLeft = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, context.getResources().getDisplayMetrics());
        mTitleBgColor = ContextCompat.getColor(context, R.color.color_f5f5f5);
        mTitleFontColor = ContextCompat.getColor(context, R.color.color_999999);
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14, context.getResources().getDisplayMetrics()));
        mBounds = new Rect();
    }

    /**
     * 该位置的索引字母，超出列表返回null
     */
    abstract String getLetters(int position);

    /**
     * A row starts a section when it is the first row or its letter differs from the row above.
     */
    private boolean isSectionStart(int position) {
        String letters = getLetters(position);
        if (letters == null || letters.isEmpty()) {
            return false;
        }
        return position == 0 || !letters.equals(getLetters(position - 1));
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int position = ((RecyclerView.LayoutParams) view.getLayoutParams()).getViewLayoutPosition();
        // Only the first row of a section leaves room above it for the title.
        if (position > -1 && isSectionStart(position)) {
            outRect.set(0, mTitleHeight, 0, 0);
        } else {
            outRect.set(0, 0, 0, 0);
        }
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            int position = params.getViewLayoutPosition();
            if (position > -1 && isSectionStart(position)) {
                drawTitle(c, left, right, child.getTop() - params.topMargin - mTitleHeight, getLetters(position));
            }
        }
    }

    @Override
    public void onDrawOver(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        if (parent.getChildCount() == 0) {
            return;
        }
        View child = parent.getChildAt(0);
        int position = ((RecyclerView.LayoutParams) child.getLayoutParams()).getViewLayoutPosition();
        String letters = position > -1 ? getLetters(position) : null;
        if (letters == null || letters.isEmpty()) {
            return;
        }
        int top = parent.getPaddingTop();
        // 下一组的标题把悬停标题顶上去
        if (isSectionStart(position + 1) && child.getBottom() < top + mTitleHeight) {
            top = child.getBottom() - mTitleHeight;
        }
        drawTitle(c, parent.getPaddingLeft(), parent.getWidth() - parent.getPaddingRight(), top, letters);
    }

    private void drawTitle(Canvas c, int left, int right, int top, String letters) {
        mPaint.setColor(mTitleBgColor);
        c.drawRect(left, top, right, top + mTitleHeight, mPaint);
        mPaint.setColor(mTitleFontColor);
        mPaint.getTextBounds(letters, 0, letters.length(), mBounds);
        c.drawText(letters, left + mPaddingLeft, top + mTitleHeight / 2 + mBounds.height() / 2, mPaint);
    }
}
