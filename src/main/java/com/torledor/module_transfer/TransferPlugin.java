/*
 * Transfer button for the chat input panel. On tap it reads the input provider and the result
 * listener from TransferContext and hands control to the provider along with REQUEST_TRANSFER.
 * When an activity result with that code and RESULT_OK comes back, it is forwarded to the result
 * listener captured at tap time.
 */
package com.torledor.module_transfer;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import io.rong.imkit.conversation.extension.RongExtension;
import io.rong.imkit.conversation.extension.component.plugin.IPluginModule;
import io.rong.imlib.model.Conversation;

/**
 * 融云IM转账插件实现和插件点击事件回调
 *
 */
public class TransferPlugin implements IPluginModule {

    private Context context;
    private Conversation.ConversationType conversationType;
    private String targetId;
    private ITransferResultListener iTransferResultListener;
    private ITransferInputProvider iTransferInputProvider;

    /**
     * Any activity the input provider starts must use this request code, otherwise
     * onActivityResult ignores its result.
     */
    public static final int REQUEST_TRANSFER = 66;

    @Override
    public Drawable obtainDrawable(Context context) {
        return ContextCompat.getDrawable(context, R.mipmap.ct_zhuanzhang);
    }

    @Override
    public String obtainTitle(Context context) {
        return "转账";
    }

    @Override
    public void onClick(Fragment currentFragment, final RongExtension extension, int index) {
        context = currentFragment.getActivity().getApplicationContext();
        conversationType = extension.getConversationType();
        targetId = extension.getTargetId();
        // Captured on each tap, so a result listener registered after the tap is not used for that
        // tap's result.
        iTransferResultListener = TransferContext.getInstance().getiTransferResultListener();
        iTransferInputProvider = TransferContext.getInstance().getiTransferInputProvider();
        if (iTransferInputProvider != null) {
            // 回调业务转账插件点击
            iTransferInputProvider.onTransferPluginClick(REQUEST_TRANSFER, currentFragment.getActivity(), extension, this);

            // 收起插件
            extension.collapseExtension();
        } else {
            // Without a provider the panel stays open and only a toast is shown.
            Toast.makeText(context
                    , "The related interface of \"business transfer module\" has not been implemented", Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled or unrelated results are dropped. Nothing is forwarded if no result listener
        // was set or if onClick never ran.
        if (requestCode == REQUEST_TRANSFER && resultCode == Activity.RESULT_OK) {
            if (iTransferResultListener!= null){
                iTransferResultListener.onTransferResultClick(requestCode, resultCode, data);
            }
        }
    }
}
