// Stand-in for RongCloud's SDK class io.rong.imkit.IMCenter, which no registry serves.
package io.rong.imkit;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

import io.rong.imkit.conversation.extension.RongExtensionManager;
import io.rong.imlib.IRongCallback;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;

/** The chat kit's entry: the client's calls, plus keeping the open chats up to date. */
public class IMCenter {

    /** An open chat: told when a conversation changed, so it reloads (type and target null: any). */
    public interface ConversationObserver {
        void onConversationChanged(Conversation.ConversationType type, String targetId);
    }

    private static final IMCenter INSTANCE = new IMCenter();

    private final List<ConversationObserver> observers = new ArrayList<>();

    public static IMCenter getInstance() {
        return INSTANCE;
    }

    /**
     * enablePush is ignored in this stub, while the RongCloud kit uses it to turn push
     * notifications on or off.
     */
    public static void init(Application application, String appKey, boolean enablePush) {
        RongIMClient.init(application, appKey);
        RongExtensionManager.getInstance().init(application, appKey);
    }

    public void sendMessage(Message message, String pushContent, String pushData,
                            IRongCallback.ISendMessageCallback callback) {
        RongIMClient.getInstance().sendMessage(message, pushContent, pushData, new IRongCallback.ISendMessageCallback() {
            @Override
            public void onAttached(Message m) {
                if (callback != null) {
                    callback.onAttached(m);
                }
            }

            @Override
            public void onSuccess(Message m) {
                notifyChanged(m.getConversationType(), m.getTargetId());
                if (callback != null) {
                    callback.onSuccess(m);
                }
            }

            @Override
            public void onError(Message m, RongIMClient.ErrorCode errorCode) {
                if (callback != null) {
                    callback.onError(m, errorCode);
                }
            }
        });
    }

    public void sendMediaMessage(Message message, String pushContent, String pushData,
                                 IRongCallback.ISendMediaMessageCallback callback) {
        RongIMClient.getInstance().sendMediaMessage(message, pushContent, pushData, new IRongCallback.ISendMediaMessageCallback() {
            @Override
            public void onAttached(Message m) {
                callback.onAttached(m);
            }

            @Override
            public void onSuccess(Message m) {
                notifyChanged(m.getConversationType(), m.getTargetId());
                callback.onSuccess(m);
            }

            @Override
            public void onError(Message m, RongIMClient.ErrorCode errorCode) {
                callback.onError(m, errorCode);
            }

            @Override
            public void onProgress(Message m, int progress) {
                callback.onProgress(m, progress);
            }

            @Override
            public void onCanceled(Message m) {
                callback.onCanceled(m);
            }
        });
    }

    public void removeConversation(Conversation.ConversationType type, String targetId,
                                   RongIMClient.ResultCallback<Boolean> callback) {
        RongIMClient.getInstance().removeConversation(type, targetId, callback);
    }

    /** Deletes the conversation's messages for the current user; an open chat of it empties. */
    public void clearMessages(Conversation.ConversationType type, String targetId,
                              RongIMClient.ResultCallback<Boolean> callback) {
        RongIMClient.getInstance().clearMessages(type, targetId, new RongIMClient.ResultCallback<Boolean>() {
            @Override
            public void onSuccess(Boolean result) {
                notifyChanged(type, targetId);
                if (callback != null) {
                    callback.onSuccess(result);
                }
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
                if (callback != null) {
                    callback.onError(errorCode);
                }
            }
        });
    }

    /** Draws the message anew in an open chat (e.g. after its expansion changed). */
    public void refreshMessage(Message message) {
        if (message != null) {
            notifyChanged(message.getConversationType(), message.getTargetId());
        }
    }

    public void logout() {
        RongExtensionManager.getInstance().onLogout();
        RongIMClient.getInstance().logout();
    }

    public void addConversationObserver(ConversationObserver observer) {
        observers.add(observer);
    }

    public void removeConversationObserver(ConversationObserver observer) {
        observers.remove(observer);
    }

    /** Tells the open chats, on the main thread, that a conversation (null: any) changed. */
    public void notifyChanged(Conversation.ConversationType type, String targetId) {
        new Handler(Looper.getMainLooper()).post(() -> {
            for (ConversationObserver observer : new ArrayList<>(observers)) {
                observer.onConversationChanged(type, targetId);
            }
        });
    }
}
