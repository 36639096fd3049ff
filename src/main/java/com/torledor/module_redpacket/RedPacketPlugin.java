/*
 * The input-bar red-packet button: supplies its icon and title, and on tap passes the host
 * activity and extension to the IRedPacketInputProvider from RedPacketContext with request code
 * 77. onClick also caches the result listener, so onActivityResult can forward an OK result for
 * that code. Results for other codes, non-OK results, and results on a plugin that was never
 * clicked are dropped.
 */
package com.torledor.module_redpacket;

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
 * 自定义消息plugin
 */
public class RedPacketPlugin implements IPluginModule {

    /**
     * Passed to the input provider as the request code and checked again in onActivityResult.
     */
    public static final int REQUEST_REDPACKET = 77;
    private IRedPacketResultListener iRedPacketResultListener;
    private IRedPacketInputProvider iRedPacketInputProvider;

    private Context context;
    private String targetId;
    private Conversation.ConversationType conversationType;

    @Override
    public Drawable obtainDrawable(Context context) {
        return ContextCompat.getDrawable(context, R.mipmap.ct_red_packet);
    }

    @Override
    public String obtainTitle(Context context) {
        return "红包";
    }

    //插件的点击事件
    @Override
    public void onClick(Fragment fragment, RongExtension rongExtension, int i) {
        context = fragment.getActivity().getApplicationContext();
        conversationType = rongExtension.getConversationType();
        targetId = rongExtension.getTargetId();
        // Read at tap time rather than in onActivityResult, so a listener set after the tap is not
        // used for that result.
        iRedPacketResultListener = RedPacketContext.getInstance().getiRedPacketResultListener();
        iRedPacketInputProvider = RedPacketContext.getInstance().getiRedPacketInputProvider();
        if (iRedPacketInputProvider != null) {
            iRedPacketInputProvider.onRedPacketPluginClick(REQUEST_REDPACKET, fragment.getActivity(), rongExtension, RedPacketPlugin.this);
            // Collapses the extension panel only after the provider has been handed the click.
            rongExtension.collapseExtension();
        } else {//未设置插件点击回调时只提示，不跳转
            // Without a provider only a long toast is shown, and the panel stays open.
            Toast.makeText(context, "The related interface of \"business transfer module\" has not been implemented", Toast.LENGTH_LONG).show();
        }
    }

    //插件回调
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Both conditions must hold: requestCode 77 with RESULT_OK is forwarded, while
        // RESULT_CANCELED or any other code is ignored.
        if (requestCode == REQUEST_REDPACKET && resultCode == Activity.RESULT_OK) {
            if (iRedPacketResultListener != null) {
                iRedPacketResultListener.onRedPacketResultClick(requestCode,resultCode,data);
            }
        }
    }

}
