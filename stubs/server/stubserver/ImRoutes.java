// Stand-in for the app's backend, which can't be had: the relay behind the IM client stand-in
// (stubs/java/io/rong), in place of the IM cloud.
package stubserver;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Paths under im/, sent with the headers {@code im-token} (the IM token the login gave) and
 * {@code im-connection} (what im/connect answered): a newer connection of the same user kicks the
 * older one off. Fields are form fields; types are "PRIVATE", "GROUP", "SYSTEM".
 * <ul>
 * <li>im/connect: {userId, connection}.</li>
 * <li>im/send (type, targetId, objectName, content = base64 of encode(), searchText, counted,
 * expansion = a JSON object, when the message takes one): the message.</li>
 * <li>im/upload (the file as the body): the file's URL, im/file/{id}, which anyone may GET.</li>
 * <li>im/conversations (types "A,B", timestamp, count), im/messages (type, targetId),
 * im/message (uid), im/search (keyword, types, objectNames).</li>
 * <li>im/read, im/clear, im/remove (type, targetId); im/top (type, targetId, isTop);
 * im/expansion (uid, expansion): merges the keys.</li>
 * </ul>
 */
public class ImRoutes {

    public static final String KICKED = "110";
    public static final String REFUSED = "120";
    public static final String NOT_IN_GROUP = "121";
    public static final String FORBIDDEN = "122";

    /** A message as one user sees it. */
    static class MessageDto {
        String uid;
        String senderUserId;
        String type;
        String targetId;
        String objectName;
        String content;
        long sentTime;
        boolean canIncludeExpansion;
        Map<String, String> expansion;
        boolean read;
    }

    static class ConversationDto {
        String type;
        String targetId;
        MessageDto latestMessage;
        int unreadCount;
        long receivedTime;
        long sentTime;
        boolean isTop;
    }

    static class SearchDto {
        ConversationDto conversation;
        int matchCount;
    }

    private static class File {
        final String contentType;
        final byte[] body;

        File(String contentType, byte[] body) {
            this.contentType = contentType;
            this.body = body;
        }
    }

    static void register(StubServer server) {
        Store store = server.store();
        Map<String, File> files = new HashMap<>();

        server.publicRoute("im/connect", req -> {
            Store.User user = user(store, req, false);
            Map<String, String> data = new LinkedHashMap<>();
            data.put("userId", user.id);
            data.put("connection", store.imConnect(user));
            return data;
        });

        server.publicRoute("im/send", req -> {
            Store.User user = user(store, req, true);
            String type = req.require("type", "会话类型不能为空");
            if (type.equals("SYSTEM")) {
                throw ApiError.fail("不能发送系统消息");
            }
            String expansion = req.param("expansion");
            Store.ImMessage message = store.postImMessage(user.id, type, req.require("targetId", "会话不能为空"),
                    req.require("objectName", "消息类型不能为空"), req.require("content", "消息内容不能为空"),
                    req.param("searchText"), "true".equals(req.param("counted")), expansion == null ? null
                            : StubServer.GSON.<Map<String, String>>fromJson(expansion,
                            new TypeToken<Map<String, String>>() { }.getType()));
            return dto(message, user.id);
        });

        server.publicRoute("im/upload", req -> {
            user(store, req, true);
            String id = "f" + (files.size() + 1) + "_" + System.nanoTime();
            String type = req.header("Content-Type");
            files.put(id, new File(type == null ? "application/octet-stream" : type, req.body));
            return server.baseUrl() + "im/file/" + id;
        });

        server.publicRoute("im/file/*", req -> {
            File file = files.get(req.rest);
            return file == null ? StubServer.Reply.notFound() : new StubServer.Reply(200, file.contentType, file.body);
        });

        server.publicRoute("im/conversations", req -> {
            Store.User user = user(store, req, true);
            long timestamp = Long.parseLong(value(req, "timestamp", "0"));
            int count = Integer.parseInt(value(req, "count", "10"));
            List<ConversationDto> list = new ArrayList<>();
            // A page after a timestamp goes on after the conversation whose last message was sent then.
            boolean after = timestamp <= 0;
            for (Store.ImMessage last : store.imConversations(user.id, list(req, "types"))) {
                if (after && list.size() < count) {
                    list.add(conversation(store, last, user.id));
                }
                after = after || last.sentTime == timestamp;
            }
            return list;
        });

        server.publicRoute("im/messages", req -> {
            Store.User user = user(store, req, true);
            List<MessageDto> list = new ArrayList<>();
            for (Store.ImMessage message : store.imHistory(user.id, req.require("type", "会话类型不能为空"),
                    req.require("targetId", "会话不能为空"))) {
                list.add(dto(message, user.id));
            }
            return list;
        });

        server.publicRoute("im/message", req -> {
            Store.User user = user(store, req, true);
            Store.ImMessage message = store.imMessage(req.param("uid"));
            return message == null || !message.visibleTo(user.id) ? null : dto(message, user.id);
        });

        server.publicRoute("im/read", req -> {
            Store.User user = user(store, req, true);
            store.imMarkRead(user.id, req.require("type", "会话类型不能为空"), req.require("targetId", "会话不能为空"));
            return true;
        });

        server.publicRoute("im/clear", req -> {
            Store.User user = user(store, req, true);
            store.imClear(user.id, req.require("type", "会话类型不能为空"), req.require("targetId", "会话不能为空"));
            return true;
        });

        server.publicRoute("im/remove", req -> {
            Store.User user = user(store, req, true);
            store.imRemove(user.id, req.require("type", "会话类型不能为空"), req.require("targetId", "会话不能为空"));
            return true;
        });

        server.publicRoute("im/top", req -> {
            Store.User user = user(store, req, true);
            store.imSetTop(user.id, req.require("type", "会话类型不能为空"), req.require("targetId", "会话不能为空"),
                    "true".equals(req.param("isTop")));
            return true;
        });

        server.publicRoute("im/expansion", req -> {
            Store.User user = user(store, req, true);
            Store.ImMessage message = store.imMessage(req.param("uid"));
            if (message == null || !message.visibleTo(user.id)) {
                throw ApiError.fail("消息不存在");
            }
            if (message.expansion == null) {
                throw ApiError.fail("该消息不支持扩展");
            }
            message.expansion.putAll(StubServer.GSON.<Map<String, String>>fromJson(
                    req.require("expansion", "扩展内容不能为空"), new TypeToken<Map<String, String>>() { }.getType()));
            return true;
        });

        server.publicRoute("im/search", req -> {
            Store.User user = user(store, req, true);
            String keyword = req.require("keyword", "请输入关键字").toLowerCase();
            List<String> objectNames = list(req, "objectNames");
            List<SearchDto> list = new ArrayList<>();
            for (Store.ImMessage last : store.imConversations(user.id, list(req, "types"))) {
                int count = 0;
                for (Store.ImMessage message : store.imHistory(user.id, last.type, last.targetFor(user.id))) {
                    if (objectNames.contains(message.objectName) && message.searchText.toLowerCase().contains(keyword)) {
                        count++;
                    }
                }
                if (count > 0) {
                    SearchDto dto = new SearchDto();
                    dto.conversation = conversation(store, last, user.id);
                    dto.matchCount = count;
                    list.add(dto);
                }
            }
            return list;
        });
    }

    /** The caller by its IM token; unless connecting, also on its latest connection. */
    private static Store.User user(Store store, Request req, boolean connected) {
        Store.User user = store.userByImToken(req.header("im-token"));
        if (user == null) {
            throw new ApiError(ApiError.TOKEN_ERROR, "IM token 无效");
        }
        if (user.banned) {
            throw new ApiError(ApiError.BANNED, "您的账号已被封禁");
        }
        if (connected && !String.valueOf(store.imConnection(user.id)).equals(req.header("im-connection"))) {
            throw new ApiError(KICKED, "您的账号已在其他设备登录");
        }
        return user;
    }

    private static String value(Request req, String name, String otherwise) {
        String value = req.param(name);
        return value == null || value.isEmpty() ? otherwise : value;
    }

    private static List<String> list(Request req, String name) {
        return Arrays.asList(value(req, name, "").split(","));
    }

    static MessageDto dto(Store.ImMessage message, String userId) {
        MessageDto dto = new MessageDto();
        dto.uid = message.uid;
        dto.senderUserId = message.senderId;
        dto.type = message.type;
        dto.targetId = message.targetFor(userId);
        dto.objectName = message.objectName;
        dto.content = message.content;
        dto.sentTime = message.sentTime;
        dto.canIncludeExpansion = message.expansion != null;
        dto.expansion = message.expansion == null ? null : new LinkedHashMap<>(message.expansion);
        dto.read = message.senderId.equals(userId) || message.readBy.contains(userId);
        return dto;
    }

    /** The conversation whose last message is {@code last}: its latest message left, unread count, time. */
    private static ConversationDto conversation(Store store, Store.ImMessage last, String userId) {
        ConversationDto dto = new ConversationDto();
        dto.type = last.type;
        dto.targetId = last.targetFor(userId);
        dto.receivedTime = last.sentTime;
        dto.sentTime = last.sentTime;
        dto.isTop = store.imIsTop(userId, dto.type, dto.targetId);
        for (Store.ImMessage message : store.imHistory(userId, dto.type, dto.targetId)) {
            dto.latestMessage = dto(message, userId);
            if (message.counted && !message.senderId.equals(userId) && !message.readBy.contains(userId)) {
                dto.unreadCount++;
            }
        }
        return dto;
    }
}
