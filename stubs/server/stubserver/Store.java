// Stand-in for the app's backend, which can't be had: the server's state, kept in memory.
package stubserver;

import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Supplier;

/**
 * Users, sessions, IM tokens, SMS codes, one-time valid codes, the IM relay's messages, friends,
 * black lists, groups and new-friend notices. Every method holds the lock (routes run under it
 * too); tests in the same JVM read and change the state through it.
 */
public class Store {

    /** SMS codes stay valid ten minutes (the app says so: "十分钟内有效"). */
    public static final long SMS_VALID_MILLIS = 10 * 60 * 1000L;

    public static class User {
        public final String id;
        public final String imToken;
        public String account;
        public String phone = "";
        public String password = "";
        public String nickname = "";
        public String avatar;
        /** "1" male, "2" female. */
        public String gender = "1";
        public String address = "";
        public String addressCode = "";
        public String wxId = "";
        public String walletId = "";
        /** The wallet's six-digit pay password (api/appUser/setPayPassword); "" until set. */
        public String payPassword = "";
        public boolean banned;

        User(String id, String imToken) {
            this.id = id;
            this.imToken = imToken;
        }

        /** "1" when a phone is bound, else "0". */
        public String isBindPhone() {
            return phone.isEmpty() ? "0" : "1";
        }

        public String isBindWx() {
            return wxId.isEmpty() ? "0" : "1";
        }

        public String isSetPwd() {
            return password.isEmpty() ? "0" : "1";
        }
    }

    private static class Sms {
        final String code;
        final long expires;

        Sms(String code, long expires) {
            this.code = code;
            this.expires = expires;
        }
    }

    private final String defaultAvatar;
    private final SecureRandom random = new SecureRandom();
    private final Map<String, User> users = new LinkedHashMap<>();
    private final Map<String, String> sessions = new HashMap<>();
    private final Map<String, String> imTokens = new HashMap<>();
    private final Map<String, Sms> smsCodes = new HashMap<>();
    private final Map<String, String> lastSmsCodes = new HashMap<>();
    private final Map<String, String> validCodes = new HashMap<>();
    private int nextId = 10001;
    /** The state an area keeps in its own classes, one object per class (see {@link #area}). */
    private final Map<Class<?>, Object> areas = new HashMap<>();

    Store(String defaultAvatar) {
        this.defaultAvatar = defaultAvatar;
        systemUser.account = IM_SYSTEM_USER;
        systemUser.nickname = "系统消息";
        systemUser.avatar = defaultAvatar;
    }

    public synchronized String defaultAvatar() {
        return defaultAvatar;
    }

    /** The area state of that class, made with {@code make} on first use. */
    public synchronized <T> T area(Class<T> type, Supplier<T> make) {
        return type.cast(areas.computeIfAbsent(type, key -> make.get()));
    }

    // ---- users

    /** A new user with a fresh id, account number, IM token and the default avatar. */
    public synchronized User createUser(String phone, String password, String nickname) {
        String id = String.valueOf(nextId++);
        String imToken = newToken();
        User user = new User(id, imToken);
        do {
            user.account = String.valueOf(10000000 + random.nextInt(90000000));
        } while (userByAccountOrPhone(user.account) != null);
        user.phone = phone;
        user.password = password;
        user.nickname = nickname;
        user.avatar = defaultAvatar;
        users.put(id, user);
        imTokens.put(imToken, id);
        return user;
    }

    /** Removes a user with its session and IM token. */
    public synchronized void removeUser(User user) {
        users.remove(user.id);
        sessions.values().removeIf(user.id::equals);
        imTokens.remove(user.imToken);
    }

    /** The user, or the system sender "12" (who has no account to log in with). */
    public synchronized User user(String id) {
        return id == null ? null : IM_SYSTEM_USER.equals(id) ? systemUser : users.get(id);
    }

    public synchronized List<User> users() {
        return new ArrayList<>(users.values());
    }

    public synchronized User userByPhone(String phone) {
        for (User user : users.values()) {
            if (!user.phone.isEmpty() && user.phone.equals(phone)) {
                return user;
            }
        }
        return null;
    }

    /** The user whose account number or phone is {@code account}. */
    public synchronized User userByAccountOrPhone(String account) {
        for (User user : users.values()) {
            if (user.account.equals(account) || (!user.phone.isEmpty() && user.phone.equals(account))) {
                return user;
            }
        }
        return null;
    }

    public synchronized User userByWx(String wxId) {
        for (User user : users.values()) {
            if (!user.wxId.isEmpty() && user.wxId.equals(wxId)) {
                return user;
            }
        }
        return null;
    }

    /** The admin side: a banned user can't log in, and each call with its token answers "101". */
    public synchronized void ban(String userId) {
        users.get(userId).banned = true;
    }

    // ---- tokens

    /** Logs the user in: a new session token, which replaces the user's earlier one. */
    public synchronized String login(User user) {
        sessions.values().removeIf(user.id::equals);
        String token = newToken();
        sessions.put(token, user.id);
        return token;
    }

    public synchronized User userByToken(String token) {
        return token == null ? null : user(sessions.get(token));
    }

    /** The user an IM token belongs to (the IM user id is the user's id). */
    public synchronized User userByImToken(String imToken) {
        return imToken == null ? null : user(imTokens.get(imToken));
    }

    // ---- SMS codes

    /** Sends a random 6-digit code for (phone, msgType): it goes to the server's log. */
    public synchronized String sendSms(String phone, String msgType) {
        String code = String.format("%06d", random.nextInt(1000000));
        smsCodes.put(phone + "|" + msgType, new Sms(code, System.currentTimeMillis() + SMS_VALID_MILLIS));
        lastSmsCodes.put(phone, code);
        System.out.println("[sms] phone=" + phone + " type=" + msgType + " code=" + code);
        return code;
    }

    /** The last code sent to a phone, as the log shows it; null if none. */
    public synchronized String lastSmsCode(String phone) {
        return lastSmsCodes.get(phone);
    }

    /** True when {@code code} is the unexpired code sent for (phone, msgType); a right code is used up. */
    public synchronized boolean checkSms(String phone, String msgType, String code) {
        String key = phone + "|" + msgType;
        Sms sms = smsCodes.get(key);
        if (sms == null || sms.expires < System.currentTimeMillis() || !sms.code.equals(code)) {
            return false;
        }
        smsCodes.remove(key);
        return true;
    }

    /** A one-time code proving that the caller owns the phone. */
    public synchronized String issueValidCode(String phone) {
        String validCode = newToken();
        validCodes.put(validCode, phone);
        return validCode;
    }

    /** The phone a valid code proves, using the code up; null if unknown or used. */
    public synchronized String useValidCode(String validCode) {
        return validCode == null ? null : validCodes.remove(validCode);
    }

    // ---- IM relay (ImRoutes)

    /** The sender of the system conversation: the app's Common.RCloud_KEY.rc_user_admin. */
    public static final String IM_SYSTEM_USER = "12";
    private final User systemUser = new User(IM_SYSTEM_USER, null);

    /** One IM message as the relay keeps it: the content is the bytes of the sender's encode(), in base64. */
    public static class ImMessage {
        public final long seq;
        public final String uid;
        public final String senderId;
        /** "PRIVATE", "GROUP" or "SYSTEM". */
        public final String type;
        /** The receiver's user id, or the group's id. */
        public final String targetId;
        public final String objectName;
        public final String content;
        /** The words a search looks in (a text message's text), or "". */
        public final String searchText;
        /** Whether it counts in the receivers' unread numbers. */
        public final boolean counted;
        public final long sentTime;
        /** The one expansion map every participant sees; null when the message takes none. */
        public final Map<String, String> expansion;
        public final List<String> receivers;
        public final Set<String> readBy = new HashSet<>();

        ImMessage(long seq, String uid, String senderId, String type, String targetId, String objectName,
                  String content, String searchText, boolean counted, long sentTime,
                  Map<String, String> expansion, List<String> receivers) {
            this.seq = seq;
            this.uid = uid;
            this.senderId = senderId;
            this.type = type;
            this.targetId = targetId;
            this.objectName = objectName;
            this.content = content;
            this.searchText = searchText;
            this.counted = counted;
            this.sentTime = sentTime;
            this.expansion = expansion;
            this.receivers = receivers;
        }

        public boolean visibleTo(String userId) {
            return senderId.equals(userId) || receivers.contains(userId);
        }

        /** The conversation's target as {@code userId} sees it: the group, or the other user. */
        public String targetFor(String userId) {
            return type.equals("GROUP") || senderId.equals(userId) ? targetId : senderId;
        }
    }

    private final List<ImMessage> imMessages = new ArrayList<>();
    private final Map<String, String> imConnections = new HashMap<>();
    /** "user|type|target" -> the last seq the user cleared (clearMessages) / removed (removeConversation). */
    private final Map<String, Long> imCleared = new HashMap<>();
    private final Map<String, Long> imRemoved = new HashMap<>();
    /** "user|type|target" of the conversations the user pinned. */
    private final Set<String> imTop = new HashSet<>();
    private final Map<String, List<String>> groupMembers = new HashMap<>();
    /** "receiver|sender": the receiver refuses the sender's private messages. Empty until a blacklist fills it. */
    final Set<String> imRefusals = new HashSet<>();
    private long imLastTime;

    /** A new IM connection of the user: the one before it is kicked off. */
    public synchronized String imConnect(User user) {
        String connection = newToken();
        imConnections.put(user.id, connection);
        return connection;
    }

    public synchronized String imConnection(String userId) {
        return imConnections.get(userId);
    }

    /** The members of a group, whom its IM messages reach (set by the group endpoints). */
    public synchronized void setGroupMembers(String groupId, Collection<String> userIds) {
        groupMembers.put(groupId, new ArrayList<>(userIds));
    }

    public synchronized List<String> groupMembers(String groupId) {
        return new ArrayList<>(groupMembers.getOrDefault(groupId, new ArrayList<>()));
    }

    /** True when the receiver refuses private messages from the sender. */
    public synchronized boolean imRefuses(String receiverId, String senderId) {
        return imRefusals.contains(receiverId + "|" + senderId);
    }

    /**
     * Posts an IM message: a private or system one reaches the target user, a group one every other
     * member of the group (only the owner's while the whole group is muted). {@code expansion} is null for a message that takes none.
     */
    public synchronized ImMessage postImMessage(String senderId, String type, String targetId, String objectName,
                                                String content, String searchText, boolean counted,
                                                Map<String, String> expansion) {
        List<String> receivers;
        if (type.equals("GROUP")) {
            receivers = groupMembers(targetId);
            if (!receivers.remove(senderId)) {
                throw new ApiError(ImRoutes.NOT_IN_GROUP, "您不在该群组中");
            }
            Group group = group(targetId);
            if (group.isForbid.equals("1") && !group.ownerId.equals(senderId)) {
                throw new ApiError(ImRoutes.FORBIDDEN, "群主已开启全员禁言");
            }
        } else if (type.equals("PRIVATE") || type.equals("SYSTEM")) {
            if (user(targetId) == null) {
                throw ApiError.fail("用户不存在");
            }
            if (imRefuses(targetId, senderId)) {
                throw new ApiError(ImRoutes.REFUSED, "消息已发出，但被对方拒收了");
            }
            receivers = List.of(targetId);
        } else {
            throw ApiError.fail("会话类型错误");
        }
        imLastTime = Math.max(imLastTime + 1, System.currentTimeMillis());
        ImMessage message = new ImMessage(imMessages.size() + 1, newToken(), senderId, type, targetId, objectName,
                content, searchText == null ? "" : searchText, counted, imLastTime,
                expansion == null ? null : new LinkedHashMap<>(expansion), receivers);
        imMessages.add(message);
        return message;
    }

    /** Posts a message from the system sender "12" to the user's system conversation; contentJson is what encode() gives. */
    public synchronized ImMessage postSystemMessage(String userId, String objectName, String contentJson) {
        return postImMessage(IM_SYSTEM_USER, "SYSTEM", userId, objectName,
                Base64.getEncoder().encodeToString(contentJson.getBytes(StandardCharsets.UTF_8)), "", true, null);
    }

    public synchronized ImMessage imMessage(String uid) {
        for (ImMessage message : imMessages) {
            if (message.uid.equals(uid)) {
                return message;
            }
        }
        return null;
    }

    /** The messages of one of the user's conversations, oldest first, less those the user cleared. */
    public synchronized List<ImMessage> imHistory(String userId, String type, String targetId) {
        long cleared = imCleared.getOrDefault(userId + "|" + type + "|" + targetId, 0L);
        List<ImMessage> list = new ArrayList<>();
        for (ImMessage message : imMessages) {
            if (message.seq > cleared && message.type.equals(type) && message.visibleTo(userId)
                    && message.targetFor(userId).equals(targetId)) {
                list.add(message);
            }
        }
        return list;
    }

    /**
     * The user's conversations of the given types as their last messages, pinned then newest first; a removed
     * conversation is left out until a newer message comes.
     */
    public synchronized List<ImMessage> imConversations(String userId, Collection<String> types) {
        Map<String, ImMessage> last = new LinkedHashMap<>();
        for (ImMessage message : imMessages) {
            if (types.contains(message.type) && message.visibleTo(userId)) {
                last.put(message.type + "|" + message.targetFor(userId), message);
            }
        }
        List<ImMessage> list = new ArrayList<>();
        for (Map.Entry<String, ImMessage> entry : last.entrySet()) {
            if (entry.getValue().seq > imRemoved.getOrDefault(userId + "|" + entry.getKey(), 0L)) {
                list.add(entry.getValue());
            }
        }
        list.sort((a, b) -> Long.compare(b.seq, a.seq));
        list.sort((a, b) -> Boolean.compare(imIsTop(userId, b.type, b.targetFor(userId)),
                imIsTop(userId, a.type, a.targetFor(userId))));
        return list;
    }

    /** Marks the conversation's messages read by the user. */
    public synchronized void imMarkRead(String userId, String type, String targetId) {
        for (ImMessage message : imHistory(userId, type, targetId)) {
            message.readBy.add(userId);
        }
    }

    /** Clears the conversation's messages for the user (the others keep theirs). */
    public synchronized void imClear(String userId, String type, String targetId) {
        imCleared.put(userId + "|" + type + "|" + targetId, imLastSeq(userId, type, targetId));
    }

    /** Takes the conversation off the user's list, unpinned; its messages stay. */
    public synchronized void imRemove(String userId, String type, String targetId) {
        imRemoved.put(userId + "|" + type + "|" + targetId, imLastSeq(userId, type, targetId));
        imTop.remove(userId + "|" + type + "|" + targetId);
    }

    /** Pins the conversation to the top of the user's list, or unpins it. */
    public synchronized void imSetTop(String userId, String type, String targetId, boolean isTop) {
        if (isTop) {
            imTop.add(userId + "|" + type + "|" + targetId);
        } else {
            imTop.remove(userId + "|" + type + "|" + targetId);
        }
    }

    public synchronized boolean imIsTop(String userId, String type, String targetId) {
        return imTop.contains(userId + "|" + type + "|" + targetId);
    }

    private long imLastSeq(String userId, String type, String targetId) {
        long seq = 0;
        for (ImMessage message : imMessages) {
            if (message.type.equals(type) && message.visibleTo(userId) && message.targetFor(userId).equals(targetId)) {
                seq = message.seq;
            }
        }
        return seq;
    }

    // ---- friends, blacklist, groups, new-friend notices, complaints (ContactRoutes, GroupRoutes)

    /** A friend request or an approval waits this long; then it has expired (status "3"). */
    public static final long NOTICE_VALID_MILLIS = 7 * 24 * 60 * 60 * 1000L;

    /** One side of a friendship: what the owner calls the friend and how they met. */
    public static class Friend {
        public final String userId;
        /** The owner's name for the friend, "" for none. */
        public String remark;
        /** How they met (FriendsSourceEnum): "1" scan, "2" search, "3" contact card, "4" group chat. */
        public final String source;

        Friend(String userId, String remark, String source) {
            this.userId = userId;
            this.remark = remark;
            this.source = source;
        }
    }

    /** A group; its members are {@link #groupMembers}, the owner first. A dismissed group is kept, without members. */
    public static class Group {
        public final String id;
        public final String ownerId;
        public String name;
        public String avatar;
        public String briefIntroduction = "";
        public String notice = "";
        /** The UId of the IM message that announced the notice, "" for none. */
        public String noticeMsgUid = "";
        /** "1": only those the owner invites join at once; applications and members' invitations wait for the owner. */
        public String isConfirm;
        /** "1": the whole group is muted. */
        public String isForbid = "0";
        public String isDisable = "0";
        public boolean dismissed;

        Group(String id, String ownerId) {
            this.id = id;
            this.ownerId = ownerId;
        }
    }

    /** A new-friend notice: a friend request (type "1"), an application to join a group ("3"), a member's invitation ("4"). */
    public static class Notice {
        public final String id;
        public final String type;
        /** Who asks: the requester, the applicant, the inviter. */
        public final String sponsorId;
        /** Whom it is about: the requested user; the applicant; the invitees. */
        public final List<String> userIds;
        /** Who decides: the requested user, or the group's owner. */
        public final String deciderId;
        /** The group ("" when none): the one applied to or invited into, or where a requester met the user. */
        public final String groupId;
        public String source;
        /** The requester's name for the requested user, given once they are friends. */
        public String remark;
        /** "1" waiting, "2" agreed, "3" expired, "4" refused. */
        public String status = "1";
        public long time = System.currentTimeMillis();
        /** The users who have not seen it since it came or changed. */
        public final Set<String> unreadBy = new HashSet<>();

        Notice(String id, String type, String sponsorId, List<String> userIds, String deciderId, String groupId,
               String source, String remark) {
            this.id = id;
            this.type = type;
            this.sponsorId = sponsorId;
            this.userIds = userIds;
            this.deciderId = deciderId;
            this.groupId = groupId;
            this.source = source;
            this.remark = remark;
        }
    }

    /** A complaint about a user ("user") or a group ("group"), kept for the admin side. */
    public static class Complaint {
        public final String userId;
        public final String targetType;
        public final String targetId;
        public final String content;
        public final List<String> imageUrls;
        public final long time = System.currentTimeMillis();

        Complaint(String userId, String targetType, String targetId, String content, List<String> imageUrls) {
            this.userId = userId;
            this.targetType = targetType;
            this.targetId = targetId;
            this.content = content;
            this.imageUrls = imageUrls;
        }
    }

    /** user id -> the user's friends by their ids, in the order they became friends. */
    private final Map<String, Map<String, Friend>> friends = new HashMap<>();
    private final Map<String, Group> groups = new LinkedHashMap<>();
    private final List<Notice> notices = new ArrayList<>();
    private final List<Complaint> complaints = new ArrayList<>();
    private int nextGroupId = 50001;

    public synchronized boolean areFriends(String a, String b) {
        return friend(a, b) != null;
    }

    /** The owner's record of a friend, or null when they are not friends. */
    public synchronized Friend friend(String ownerId, String friendId) {
        return friends.getOrDefault(ownerId, new HashMap<>()).get(friendId);
    }

    /** The ids of the user's friends, in the order they became friends. */
    public synchronized List<String> friendIds(String userId) {
        return new ArrayList<>(friends.getOrDefault(userId, new HashMap<>()).keySet());
    }

    /** Makes two users friends; each side keeps its own remark for the other. */
    public synchronized void makeFriends(String a, String b, String source, String remarkOfA, String remarkOfB) {
        friends.computeIfAbsent(a, k -> new LinkedHashMap<>()).put(b, new Friend(b, remarkOfA, source));
        friends.computeIfAbsent(b, k -> new LinkedHashMap<>()).put(a, new Friend(a, remarkOfB, source));
    }

    /** The name the viewer sees for a user: the viewer's remark for a friend, else the user's nickname. */
    public synchronized String displayName(String viewerId, String userId) {
        Friend friend = friend(viewerId, userId);
        if (friend != null && !friend.remark.isEmpty()) {
            return friend.remark;
        }
        User user = user(userId);
        return user == null ? "" : user.nickname;
    }

    /** Puts a user on the owner's black list or takes it off; the IM relay refuses the blocked user's messages to the owner. */
    public synchronized void setBlocked(String ownerId, String userId, boolean blocked) {
        if (blocked) {
            imRefusals.add(ownerId + "|" + userId);
        } else {
            imRefusals.remove(ownerId + "|" + userId);
        }
    }

    public synchronized boolean isBlocked(String ownerId, String userId) {
        return imRefuses(ownerId, userId);
    }

    /** The users on the owner's black list. */
    public synchronized List<String> blockedIds(String ownerId) {
        List<String> ids = new ArrayList<>();
        for (String refusal : imRefusals) {
            if (refusal.startsWith(ownerId + "|")) {
                ids.add(refusal.substring(ownerId.length() + 1));
            }
        }
        return ids;
    }

    /** A new group of the owner and the members, whom the IM relay then reaches. */
    public synchronized Group createGroup(String ownerId, String name, String avatar, String isConfirm,
                                          Collection<String> memberIds) {
        Group group = new Group(String.valueOf(nextGroupId++), ownerId);
        group.name = name;
        group.avatar = avatar;
        group.isConfirm = isConfirm;
        groups.put(group.id, group);
        List<String> members = new ArrayList<>(List.of(ownerId));
        members.addAll(memberIds);
        setGroupMembers(group.id, members);
        return group;
    }

    /** The group, dismissed or not; null when there never was one. */
    public synchronized Group group(String groupId) {
        return groupId == null ? null : groups.get(groupId);
    }

    public synchronized boolean isGroupMember(String groupId, String userId) {
        return groupMembers(groupId).contains(userId);
    }

    /** The groups the user is in (never dismissed ones), newest first. */
    public synchronized List<Group> groupsOf(String userId) {
        List<Group> list = new ArrayList<>();
        for (Group group : groups.values()) {
            if (!group.dismissed && isGroupMember(group.id, userId)) {
                list.add(0, group);
            }
        }
        return list;
    }

    /** Adds users to a group (those not in it yet). */
    public synchronized void addGroupMembers(String groupId, Collection<String> userIds) {
        List<String> members = groupMembers(groupId);
        for (String userId : userIds) {
            if (!members.contains(userId)) {
                members.add(userId);
            }
        }
        setGroupMembers(groupId, members);
    }

    public synchronized void removeGroupMembers(String groupId, Collection<String> userIds) {
        List<String> members = groupMembers(groupId);
        members.removeAll(userIds);
        setGroupMembers(groupId, members);
    }

    /** A new notice, unread by the one who decides. */
    public synchronized Notice addNotice(String type, String sponsorId, List<String> userIds, String deciderId,
                                         String groupId, String source, String remark) {
        Notice notice = new Notice(String.valueOf(notices.size() + 1), type, sponsorId, new ArrayList<>(userIds),
                deciderId, groupId, source, remark);
        notice.unreadBy.add(deciderId);
        notices.add(notice);
        return notice;
    }

    /** Every notice, newest first; a waiting one past its time has expired. */
    public synchronized List<Notice> notices() {
        List<Notice> list = new ArrayList<>();
        long now = System.currentTimeMillis();
        for (Notice notice : notices) {
            if (notice.status.equals("1") && now - notice.time > NOTICE_VALID_MILLIS) {
                notice.status = "3";
            }
            list.add(0, notice);
        }
        list.sort((a, b) -> Long.compare(b.time, a.time));
        return list;
    }

    public synchronized Notice notice(String id) {
        for (Notice notice : notices()) {
            if (notice.id.equals(id)) {
                return notice;
            }
        }
        return null;
    }

    public synchronized void addComplaint(String userId, String targetType, String targetId, String content,
                                          List<String> imageUrls) {
        complaints.add(new Complaint(userId, targetType, targetId, content, new ArrayList<>(imageUrls)));
    }

    public synchronized List<Complaint> complaints() {
        return new ArrayList<>(complaints);
    }

    private String newToken() {
        StringBuilder token = new StringBuilder();
        for (int i = 0; i < 32; i++) {
            token.append(Integer.toHexString(random.nextInt(16)));
        }
        return token.toString();
    }
}
