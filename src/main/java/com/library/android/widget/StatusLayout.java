/*
 * Wraps the content children declared in XML and adds one status view on top of them. Each state
 * switch walks all children: showFinished shows the content and hides the status view, while the
 * other states do the reverse and then set up the progress bar or image, the message and the retry
 * hint. A tap on the status view reaches LoadingListener only in the error and no-network states.
 */
package com.library.android.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.library.android.R;

/**
 * 多状态布局：布局里写的子View是内容，加载完成时显示；另有加载中、空数据、错误、无网络四种状态。
 * 错误和无网络状态点击重试时回调LoadingListener。
 */
public class StatusLayout extends FrameLayout {

    /**
     * Set only in onFinishInflate, so the show methods need the layout to have been inflated from
     * XML.
     */
    private View mStatusView;
    private ProgressBar mProgress;
    private ImageView mImgStatus;
    private TextView mTxtMessage;
    private TextView mTxtRetry;
    private LoadingListener mLoadingListener;

    public StatusLayout(Context context) {
        this(context, null);
    }

    public StatusLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // 此时的子View都是内容，状态布局加在它们上面
        mStatusView = LayoutInflater.from(getContext()).inflate(R.layout.library_layout_status, this, false);
        mProgress = mStatusView.findViewById(R.id.lib_status_progress);
        mImgStatus = mStatusView.findViewById(R.id.lib_status_img);
        mTxtMessage = mStatusView.findViewById(R.id.lib_status_msg);
        mTxtRetry = mStatusView.findViewById(R.id.lib_status_retry);
        mStatusView.setVisibility(GONE);
        addView(mStatusView);
    }

    /**
     * 加载中
     */
    public void showLoading() {
        showStatus(0, "加载中...", false);
    }

    /**
     * 加载完成，显示内容
     */
    public void showFinished() {
        // Every non-status child becomes VISIBLE, including any content child that was GONE in the
        // layout file.
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.setVisibility(child == mStatusView ? GONE : VISIBLE);
        }
    }

    /**
     * 空数据
     */
    public void showEmpty() {
        showStatus(R.drawable.library_status_empty, "暂无数据", false);
    }

    /**
     * 加载错误
     */
    public void showError() {
        showError("加载失败");
    }

    public void showError(String msg) {
        showStatus(R.drawable.library_status_error, msg, true);
    }

    /**
     * 无网络
     */
    public void showNotNetwork(String msg) {
        showStatus(R.drawable.library_status_network, msg, true);
    }

    /**
     * 设置当前状态的提示文字
     */
    public void setMessage(String msg) {
        // Only changes the text; the current state and visibility stay as they are.
        mTxtMessage.setText(msg);
    }

    public void setLoadingListener(LoadingListener loadingListener) {
        this.mLoadingListener = loadingListener;
    }

    /**
     * imgRes为0时显示进度条；canRetry为true时点击状态布局回调LoadingListener
     */
    private void showStatus(int imgRes, String msg, boolean canRetry) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.setVisibility(child == mStatusView ? VISIBLE : GONE);
        }
        mProgress.setVisibility(imgRes == 0 ? VISIBLE : GONE);
        mImgStatus.setVisibility(imgRes == 0 ? GONE : VISIBLE);
        // The image is only set for a real resource, since 0 means the loading state.
        if (imgRes != 0) mImgStatus.setImageResource(imgRes);
        mTxtMessage.setText(msg);
        mTxtRetry.setVisibility(canRetry ? VISIBLE : GONE);
        if (canRetry) {
            // A new listener is installed each time; it reads mLoadingListener at tap time, so a
            // listener set later still receives taps.
            mStatusView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mLoadingListener != null) mLoadingListener.onLoadingListener(view);
                }
            });
        } else {
            // Clearing the listener does not clear the clickable flag an earlier listener set, so
            // it is turned off explicitly.
            mStatusView.setOnClickListener(null);
            mStatusView.setClickable(false);
        }
    }

    public interface LoadingListener {
        void onLoadingListener(View view);
    }
}
