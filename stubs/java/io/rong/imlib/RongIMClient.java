// Stand-in for RongCloud's SDK class io.rong.imlib.RongIMClient, which no registry serves.
package io.rong.imlib;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import io.rong.common.RLog;
import io.rong.imkit.userinfo.RongUserInfoManager;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Group;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.SearchConversationResult;
import io.rong.imlib.model.UserInfo;
import io.rong.message.ImageMessage;
import io.rong.message.TextMessage;

/**
 * The IM client. It talks to the relay of the stand-in server (paths im/..., see
 * stubserver.ImRoutes) at the address the app's Http uses, the system property
 * {@code socialapp.base_api}. There is no push: each call asks the relay for what is there now.
 * Calls run one after another on a worker thread; callbacks come on the main thread.
 */
public class RongIMClient {

    /** Each with the relay's reason, which the chat's input shows the sender. */
    public enum ErrorCode {
        PARAMETER_ERROR("消息发送失败"), RC_NET_UNAVAILABLE("网络不可用"),
        /** Not connected, or the connection was ended (kicked off, token rejected, user banned). */
        RC_NET_CHANNEL_INVALID("连接已断开"),
        REJECTED_BY_BLACKLIST("消息已发出，但被对方拒收了"), NOT_IN_GROUP("您不在该群组中"),
        FORBIDDEN_IN_GROUP("群主已开启全员禁言");

        private final String message;

        ErrorCode(String message) {
            this.message = message;
        }

        public String getMessage() {
            return message;
        }
    }

    public enum ConnectionErrorCode {
        RC_CONN_TOKEN_INCORRECT, RC_CONN_USER_BLOCKED, RC_NET_UNAVAILABLE
    }

    /**
     * Only the success value exists here; the real SDK also has an error value for a local
     * database that failed to open.
     */
    public enum DatabaseOpenStatus {
        DATABASE_OPEN_SUCCESS
    }

    public abstract static class ResultCallback<T> {
        public abstract void onSuccess(T t);

        public abstract void onError(ErrorCode errorCode);
    }

    public abstract static class OperationCallback {
        public abstract void onSuccess();

        public abstract void onError(ErrorCode errorCode);
    }

    public abstract static class ConnectCallback {
        /** Connected as {@code userId}, the app's user id. */
        public abstract void onSuccess(String userId);

        public abstract void onError(ConnectionErrorCode errorCode);

        public abstract void onDatabaseOpened(DatabaseOpenStatus status);
    }

    public interface ConnectionStatusListener {
        enum ConnectionStatus {
            UNCONNECTED, CONNECTING, CONNECTED, NETWORK_UNAVAILABLE,
            /** The same user connected from another client. */
            KICKED_OFFLINE_BY_OTHER_CLIENT,
            TOKEN_INCORRECT,
            /** The server banned the user. */
            CONN_USER_BLOCKED,
            SIGN_OUT
        }

        void onChanged(ConnectionStatus status);
    }

    /** A failed call to the relay. */
    private static class ImError extends Exception {
        final ErrorCode code;

        ImError(ErrorCode code, String message) {
            super(message);
            this.code = code;
        }
    }

    private interface Task<T> {
        T run() throws ImError;
    }

    private static final RongIMClient INSTANCE = new RongIMClient();
    private static final Map<String, Class<? extends MessageContent>> TYPES = new ConcurrentHashMap<>();
    private static final ExecutorService WORKER = Executors.newSingleThreadExecutor(r -> {
        Thread thread = new Thread(r, "im-client");
        thread.setDaemon(true);
        return thread;
    });
    private static final OkHttpClient HTTP = new OkHttpClient();
    private static Context context;
    private static ConnectionStatusListener statusListener;

    static {
        registerMessageType(TextMessage.class);
        registerMessageType(ImageMessage.class);
    }

    private volatile String token;
    private volatile String connection;
    private volatile String userId;
    private volatile ConnectionStatusListener.ConnectionStatus status = ConnectionStatusListener.ConnectionStatus.UNCONNECTED;

    public static RongIMClient getInstance() {
        return INSTANCE;
    }

    /**
     * The app key is ignored here, whereas the real SDK uses it to tell which app is connecting;
     * only the application context is kept, and file() uses it to read pictures for upload.
     */
    public static void init(Context appContext, String appKey) {
        context = appContext.getApplicationContext();
    }

    /** Lets messages of this content type be sent and received: its {@code @MessageTag} value names it. */
    public static void registerMessageType(Class<? extends MessageContent> type) {
        TYPES.put(type.getAnnotation(MessageTag.class).value(), type);
    }

    public static void setConnectionStatusListener(ConnectionStatusListener listener) {
        statusListener = listener;
    }

    /** Connects with the IM token the server issued; a later connection of the same user kicks this one off. */
    public static void connect(String token, ConnectCallback callback) {
        INSTANCE.setStatus(ConnectionStatusListener.ConnectionStatus.CONNECTING);
        WORKER.execute(() -> {
            try {
                JSONObject data = (JSONObject) INSTANCE.request("im/connect", token, null, form());
                INSTANCE.token = token;
                INSTANCE.connection = data.getString("connection");
                INSTANCE.userId = data.getString("userId");
                INSTANCE.setStatus(ConnectionStatusListener.ConnectionStatus.CONNECTED);
                // onDatabaseOpened comes only after the relay accepts the token, just before
                // onSuccess, and never on failure; the real SDK reports it as soon as its local
                // database opens, before the connection is made.
                main(() -> {
                    callback.onDatabaseOpened(DatabaseOpenStatus.DATABASE_OPEN_SUCCESS);
                    callback.onSuccess(INSTANCE.userId);
                });
            } catch (ImError | JSONException | ClassCastException e) {
                ConnectionErrorCode code = INSTANCE.status == ConnectionStatusListener.ConnectionStatus.TOKEN_INCORRECT
                        ? ConnectionErrorCode.RC_CONN_TOKEN_INCORRECT
                        : INSTANCE.status == ConnectionStatusListener.ConnectionStatus.CONN_USER_BLOCKED
                        ? ConnectionErrorCode.RC_CONN_USER_BLOCKED : ConnectionErrorCode.RC_NET_UNAVAILABLE;
                if (code == ConnectionErrorCode.RC_NET_UNAVAILABLE) {
                    INSTANCE.setStatus(ConnectionStatusListener.ConnectionStatus.NETWORK_UNAVAILABLE);
                }
                main(() -> callback.onError(code));
            }
        });
    }

    /** The connected user's id (the app's user id); null before connecting and after logout. */
    public String getCurrentUserId() {
        return userId;
    }

    public ConnectionStatusListener.ConnectionStatus getCurrentConnectionStatus() {
        return status;
    }

    /**
     * The current user's conversations of the given types, pinned then newest first: {@code count} of those
     * whose last message is older than {@code timeStamp} (0: from the newest). Title and portrait
     * come from the user/group info providers.
     */
    public void getConversationListByPage(ResultCallback<List<Conversation>> callback, long timeStamp, int count,
                                          Conversation.ConversationType... types) {
        run(() -> {
            JSONArray array = (JSONArray) call("im/conversations", form("types", names(types),
                    "timestamp", String.valueOf(timeStamp), "count", String.valueOf(count)));
            List<Conversation> list = new ArrayList<>();
            for (int i = 0; i < array.length(); i++) {
                list.add(conversation(array.optJSONObject(i)));
            }
            return list;
        }, callback);
    }

    /** Takes the conversation off the list; a new message brings it back, with its history. */
    public void removeConversation(Conversation.ConversationType type, String targetId, ResultCallback<Boolean> callback) {
        run(() -> call("im/remove", form("type", type.name(), "targetId", targetId)) != null, callback);
    }

    /** Pins the conversation to the top of the list, or unpins it. */
    public void setConversationToTop(Conversation.ConversationType type, String targetId, boolean isTop,
                                     ResultCallback<Boolean> callback) {
        run(() -> call("im/top", form("type", type.name(), "targetId", targetId, "isTop", String.valueOf(isTop))) != null,
                callback);
    }

    /** Deletes the conversation's messages for the current user. */
    public void clearMessages(Conversation.ConversationType type, String targetId, ResultCallback<Boolean> callback) {
        run(() -> call("im/clear", form("type", type.name(), "targetId", targetId)) != null, callback);
    }

    /** Marks the conversation's messages read: its unread count drops to 0. */
    public void clearMessagesUnreadStatus(Conversation.ConversationType type, String targetId,
                                          ResultCallback<Boolean> callback) {
        run(() -> call("im/read", form("type", type.name(), "targetId", targetId)) != null, callback);
    }

    /** The conversation's messages, oldest first. */
    public void getHistoryMessages(Conversation.ConversationType type, String targetId,
                                   ResultCallback<List<Message>> callback) {
        run(() -> {
            JSONArray array = (JSONArray) call("im/messages", form("type", type.name(), "targetId", targetId));
            List<Message> list = new ArrayList<>();
            Set<String> senders = new LinkedHashSet<>();
            for (int i = 0; i < array.length(); i++) {
                Message message = message(array.optJSONObject(i));
                if (message != null) {
                    list.add(message);
                    senders.add(message.getSenderUserId());
                }
            }
            // Asks the providers here, off the main thread, so the list draws from the cache.
            for (String sender : senders) {
                RongUserInfoManager.getInstance().getUserInfo(sender);
            }
            return list;
        }, callback);
    }

    /** The message with this UId as it is now (with its current expansion); null when there is none. */
    public void getMessageByUid(String uid, ResultCallback<Message> callback) {
        run(() -> {
            if (uid == null) {
                return null;
            }
            Object data = call("im/message", form("uid", uid));
            return data instanceof JSONObject ? message((JSONObject) data) : null;
        }, callback);
    }

    /**
     * pushContent and pushData are ignored here, since nothing is pushed; the real SDK uses them
     * for the notification an offline receiver gets.
     */
    public void sendMessage(Message message, String pushContent, String pushData,
                            IRongCallback.ISendMessageCallback callback) {
        attach(message, callback);
        WORKER.execute(() -> send(message, callback));
    }

    /** Sends a picture: the local file goes to the relay first, the receivers get its URL. */
    public void sendMediaMessage(Message message, String pushContent, String pushData,
                                 IRongCallback.ISendMediaMessageCallback callback) {
        attach(message, callback);
        WORKER.execute(() -> {
            if (message.getContent() instanceof ImageMessage) {
                ImageMessage image = (ImageMessage) message.getContent();
                if (image.getRemoteUri() == null) {
                    try {
                        image.setRemoteUri(Uri.parse((String) call("im/upload", file(image.getLocalUri()))));
                    } catch (ImError e) {
                        RLog.e("RongIMClient", "upload: " + e.getMessage());
                        if (callback != null) {
                            main(() -> callback.onError(message, e.code));
                        }
                        return;
                    }
                    // Progress is reported once, as 100, after the whole upload, and only for an
                    // image without a remote URI; the real SDK calls onProgress repeatedly while
                    // the file uploads.
                    if (callback != null) {
                        main(() -> callback.onProgress(message, 100));
                    }
                }
            }
            send(message, callback);
        });
    }

    /** Adds the keys to the message's expansion, the one map every participant sees. */
    public void updateMessageExpansion(Map<String, String> expansion, String messageUId, OperationCallback callback) {
        run(() -> call("im/expansion", form("uid", messageUId, "expansion", new JSONObject(expansion).toString())),
                new ResultCallback<Object>() {
                    @Override
                    public void onSuccess(Object o) {
                        callback.onSuccess();
                    }

                    @Override
                    public void onError(ErrorCode errorCode) {
                        callback.onError(errorCode);
                    }
                });
    }

    /** The conversations whose messages of these object names contain the keyword, with how many do. */
    public void searchConversations(String keyword, Conversation.ConversationType[] types, String[] objectNames,
                                    ResultCallback<List<SearchConversationResult>> callback) {
        run(() -> {
            JSONArray array = (JSONArray) call("im/search", form("keyword", keyword, "types", names(types),
                    "objectNames", TextUtils.join(",", objectNames)));
            List<SearchConversationResult> list = new ArrayList<>();
            for (int i = 0; i < array.length(); i++) {
                JSONObject item = array.optJSONObject(i);
                list.add(new SearchConversationResult(conversation(item.optJSONObject("conversation")),
                        item.optInt("matchCount")));
            }
            return list;
        }, callback);
    }

    /** Ends the connection and forgets the user. */
    public void logout() {
        token = null;
        connection = null;
        userId = null;
        setStatus(ConnectionStatusListener.ConnectionStatus.SIGN_OUT);
    }

    // ---- the relay

    private static String baseApi() {
        return System.getProperty("socialapp.base_api", "http://203.0.113.10:10090/");
    }

    private static void main(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    private void setStatus(ConnectionStatusListener.ConnectionStatus status) {
        this.status = status;
        ConnectionStatusListener listener = statusListener;
        if (listener != null) {
            main(() -> listener.onChanged(status));
        }
    }

    private <T> void run(Task<T> task, ResultCallback<T> callback) {
        WORKER.execute(() -> {
            try {
                T result = task.run();
                if (callback != null) {
                    main(() -> callback.onSuccess(result));
                }
            } catch (ImError e) {
                RLog.e("RongIMClient", e.code + " " + e.getMessage());
                if (callback != null) {
                    main(() -> callback.onError(e.code));
                }
            }
        });
    }

    private static FormBody form(String... fields) {
        FormBody.Builder form = new FormBody.Builder();
        for (int i = 0; i < fields.length; i += 2) {
            if (fields[i + 1] != null) {
                form.add(fields[i], fields[i + 1]);
            }
        }
        return form.build();
    }

    private static String names(Conversation.ConversationType[] types) {
        List<String> names = new ArrayList<>();
        for (Conversation.ConversationType type : types) {
            names.add(type.name());
        }
        return TextUtils.join(",", names);
    }

    private static RequestBody file(Uri uri) throws ImError {
        try (InputStream in = context.getContentResolver().openInputStream(uri)) {
            String type = context.getContentResolver().getType(uri);
            byte[] bytes = new byte[8192];
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            for (int n; (n = in.read(bytes)) > 0; ) {
                out.write(bytes, 0, n);
            }
            return RequestBody.create(MediaType.parse(type == null ? "application/octet-stream" : type), out.toByteArray());
        } catch (IOException | RuntimeException e) {
            throw new ImError(ErrorCode.PARAMETER_ERROR, "can't read " + uri + ": " + e);
        }
    }

    /** A call of the connected user; a connection the server ended changes the status. */
    private Object call(String path, RequestBody body) throws ImError {
        String connection = this.connection;
        if (connection == null) {
            throw new ImError(ErrorCode.RC_NET_CHANNEL_INVALID, "not connected");
        }
        return request(path, token, connection, body);
    }

    /** Posts to the relay and returns the envelope's data. */
    private Object request(String path, String token, String connection, RequestBody body) throws ImError {
        Request.Builder builder = new Request.Builder().url(baseApi() + path).post(body);
        if (token != null) {
            builder.header("im-token", token);
        }
        if (connection != null) {
            builder.header("im-connection", connection);
        }
        JSONObject json;
        try (Response response = HTTP.newCall(builder.build()).execute()) {
            json = new JSONObject(response.body().string());
        } catch (IOException | JSONException e) {
            throw new ImError(ErrorCode.RC_NET_UNAVAILABLE, String.valueOf(e));
        }
        String code = json.optString("code");
        ConnectionStatusListener.ConnectionStatus ended = code.equals("100")
                ? ConnectionStatusListener.ConnectionStatus.TOKEN_INCORRECT
                : code.equals("101") ? ConnectionStatusListener.ConnectionStatus.CONN_USER_BLOCKED
                : code.equals("110") ? ConnectionStatusListener.ConnectionStatus.KICKED_OFFLINE_BY_OTHER_CLIENT : null;
        if (ended != null) {
            if (connection == null || connection.equals(this.connection)) {
                this.connection = null;
                setStatus(ended);
            }
            throw new ImError(ErrorCode.RC_NET_CHANNEL_INVALID, json.optString("msg"));
        }
        if (!code.equals("1")) {
            throw new ImError(code.equals("120") ? ErrorCode.REJECTED_BY_BLACKLIST
                    : code.equals("121") ? ErrorCode.NOT_IN_GROUP
                    : code.equals("122") ? ErrorCode.FORBIDDEN_IN_GROUP : ErrorCode.PARAMETER_ERROR, json.optString("msg"));
        }
        return json.opt("data");
    }

    private void attach(Message message, IRongCallback.ISendMessageCallback callback) {
        message.setSenderUserId(userId);
        message.setMessageDirection(Message.MessageDirection.SEND);
        if (callback != null) {
            callback.onAttached(message);
        }
    }

    /** Sends the content as its tag's object name plus the bytes of encode(); runs on the worker. */
    private void send(Message message, IRongCallback.ISendMessageCallback callback) {
        try {
            MessageContent content = message.getContent();
            MessageTag tag = content == null ? null : content.getClass().getAnnotation(MessageTag.class);
            if (tag == null) {
                throw new ImError(ErrorCode.PARAMETER_ERROR, "the content has no @MessageTag");
            }
            List<String> words = content.getSearchableWord();
            HashMap<String, String> expansion = message.getExpansion();
            JSONObject data = (JSONObject) call("im/send", form(
                    "type", message.getConversationType().name(),
                    "targetId", message.getTargetId(),
                    "objectName", tag.value(),
                    "content", Base64.encodeToString(content.encode(), Base64.NO_WRAP),
                    "searchText", words == null ? null : TextUtils.join(" ", words),
                    "counted", String.valueOf((tag.flag() & 2) != 0),
                    "expansion", !message.isCanIncludeExpansion() ? null
                            : new JSONObject(expansion == null ? new HashMap<>() : expansion).toString()));
            message.setUId(data.optString("uid"));
            message.setSentTime(data.optLong("sentTime"));
            if (callback != null) {
                main(() -> callback.onSuccess(message));
            }
        } catch (ImError e) {
            RLog.e("RongIMClient", "send: " + e.code + " " + e.getMessage());
            if (callback != null) {
                main(() -> callback.onError(message, e.code));
            }
        }
    }

    /** Rebuilds a message; null when its content type is not registered. */
    private Message message(JSONObject json) {
        Class<? extends MessageContent> type = TYPES.get(json.optString("objectName"));
        MessageContent content;
        try {
            content = type.getConstructor(byte[].class).newInstance((Object) Base64.decode(json.optString("content"), Base64.DEFAULT));
        } catch (ReflectiveOperationException | RuntimeException e) {
            return null;
        }
        Message message = Message.obtain(json.optString("targetId"),
                Conversation.ConversationType.valueOf(json.optString("type")), content);
        message.setUId(json.optString("uid"));
        message.setSenderUserId(json.optString("senderUserId"));
        message.setSentTime(json.optLong("sentTime"));
        message.setMessageDirection(message.getSenderUserId().equals(userId)
                ? Message.MessageDirection.SEND : Message.MessageDirection.RECEIVE);
        message.setReceivedStatus(new Message.ReceivedStatus(json.optBoolean("read")));
        message.setCanIncludeExpansion(json.optBoolean("canIncludeExpansion"));
        JSONObject expansion = json.optJSONObject("expansion");
        if (expansion != null) {
            HashMap<String, String> map = new HashMap<>();
            for (Iterator<String> keys = expansion.keys(); keys.hasNext(); ) {
                String key = keys.next();
                map.put(key, expansion.optString(key));
            }
            message.setExpansion(map);
        }
        return message;
    }

    private Conversation conversation(JSONObject json) {
        Conversation conversation = new Conversation(Conversation.ConversationType.valueOf(json.optString("type")),
                json.optString("targetId"));
        JSONObject latest = json.optJSONObject("latestMessage");
        Message message = latest == null ? null : message(latest);
        conversation.setLatestMessage(message == null ? null : message.getContent());
        conversation.setUnreadMessageCount(json.optInt("unreadCount"));
        conversation.setReceivedTime(json.optLong("receivedTime"));
        conversation.setSentTime(json.optLong("sentTime"));
        conversation.setTop(json.optBoolean("isTop"));
        if (conversation.getConversationType() == Conversation.ConversationType.GROUP) {
            Group group = RongUserInfoManager.getInstance().getGroupInfo(conversation.getTargetId());
            if (group != null) {
                conversation.setConversationTitle(group.getName());
                conversation.setPortraitUrl(group.getPortraitUri() == null ? null : group.getPortraitUri().toString());
            }
        } else {
            UserInfo user = RongUserInfoManager.getInstance().getUserInfo(conversation.getTargetId());
            if (user != null) {
                conversation.setConversationTitle(user.getName());
                conversation.setPortraitUrl(user.getPortraitUri() == null ? null : user.getPortraitUri().toString());
            }
        }
        return conversation;
    }
}
