// Stand-in for RongCloud's SDK class io.rong.imkit.conversation.ConversationFragment, which no registry serves.
package io.rong.imkit.conversation;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import io.rong.imkit.IMCenter;
import io.rong.imkit.config.ConversationClickListener;
import io.rong.imkit.config.RongConfigCenter;
import io.rong.imkit.conversation.extension.RongExtension;
import io.rong.imkit.conversation.messgelist.provider.BaseMessageItemProvider;
import io.rong.imkit.model.UiMessage;
import io.rong.imkit.userinfo.RongUserInfoManager;
import io.rong.imkit.widget.adapter.IViewProviderListener;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.UserInfo;

/**
 * The chat of the host activity's intent ("targetId", "ConversationType"): its messages drawn by
 * the registered providers, and the input (none in the system conversation). The list loads when
 * the chat shows, when a message of it is sent, refreshed or cleared, and every few seconds while
 * it shows; leaving the chat marks its messages read.
 */
public class ConversationFragment extends Fragment implements IMCenter.ConversationObserver {

    /**
     * The list is reloaded whole on this timer, unlike the SDK's fragment, which adds messages to
     * its list as their receive events arrive instead of polling.
     */
    private static final long REFRESH_MILLIS = 3000;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable refresh = new Runnable() {
        @Override
        public void run() {
            load();
            handler.postDelayed(this, REFRESH_MILLIS);
        }
    };
    private final IViewProviderListener<UiMessage> listener = (clickType, uiMessage) -> {
        ConversationClickListener clickListener = RongConfigCenter.conversationConfig().getConversationClickListener();
        if (clickType == IViewProviderListener.CLICK_PORTRAIT && clickListener != null) {
            String senderId = uiMessage.getMessage().getSenderUserId();
            UserInfo user = RongUserInfoManager.getInstance().getUserInfo(senderId);
            clickListener.onUserPortraitClick(requireContext(), uiMessage.getMessage().getConversationType(),
                    user != null ? user : new UserInfo(senderId, null, null), uiMessage.getMessage().getTargetId());
        }
    };

    private Conversation.ConversationType conversationType;
    private String targetId;
    private ScrollView scroll;
    private LinearLayout list;
    private RongExtension extension;
    /** What the list shows now: the messages' UIds and expansions. */
    private String shown;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        Intent intent = requireActivity().getIntent();
        targetId = intent.getStringExtra("targetId");
        conversationType = Conversation.ConversationType.valueOf(
                String.valueOf(intent.getStringExtra("ConversationType")).toUpperCase(Locale.US));

        LinearLayout root = new LinearLayout(requireContext());
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.parseColor("#EDEDED"));
        scroll = new ScrollView(requireContext());
        list = new LinearLayout(requireContext());
        list.setOrientation(LinearLayout.VERTICAL);
        scroll.addView(list);
        root.addView(scroll, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        if (conversationType != Conversation.ConversationType.SYSTEM) {
            extension = new RongExtension(this, conversationType, targetId);
            root.addView(extension);
        }
        shown = null;
        return root;
    }

    @Override
    public void onResume() {
        super.onResume();
        IMCenter.getInstance().addConversationObserver(this);
        refresh.run();
    }

    @Override
    public void onPause() {
        super.onPause();
        IMCenter.getInstance().removeConversationObserver(this);
        handler.removeCallbacks(refresh);
        RongIMClient.getInstance().clearMessagesUnreadStatus(conversationType, targetId, null);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (extension != null) {
            extension.onActivityPluginResult(requestCode, resultCode, data);
        }
    }

    /** Closes the "+" board if it is open: true then, the back press is used up. */
    public boolean onBackPressed() {
        if (extension != null && extension.isExtensionExpanded()) {
            extension.collapseExtension();
            return true;
        }
        return false;
    }

    @Override
    public void onConversationChanged(Conversation.ConversationType type, String targetId) {
        if (type == null) {
            shown = null;
            load();
        } else if (type == conversationType && this.targetId.equals(targetId)) {
            load();
        }
    }

    private void load() {
        RongIMClient.getInstance().getHistoryMessages(conversationType, targetId, new RongIMClient.ResultCallback<List<Message>>() {
            @Override
            public void onSuccess(List<Message> messages) {
                if (getView() != null) {
                    show(messages);
                }
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
            }
        });
    }

    private void show(List<Message> messages) {
        StringBuilder key = new StringBuilder();
        List<UiMessage> uiMessages = new ArrayList<>();
        List<BaseMessageItemProvider<?>> providers = new ArrayList<>();
        for (Message message : messages) {
            BaseMessageItemProvider<?> provider = RongConfigCenter.conversationConfig().findMessageProvider(message.getContent());
            if (provider != null) {
                uiMessages.add(new UiMessage(message));
                providers.add(provider);
                key.append(message.getUId()).append(message.getExpansion()).append(';');
            }
        }
        if (key.toString().equals(shown)) {
            return;
        }
        shown = key.toString();
        list.removeAllViews();
        for (int i = 0; i < uiMessages.size(); i++) {
            list.addView(providers.get(i).getItemView(list, uiMessages, i, listener));
        }
        scroll.post(() -> scroll.fullScroll(View.FOCUS_DOWN));
    }
}
