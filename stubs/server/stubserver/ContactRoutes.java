// Stand-in for the app's backend, which can't be had: api/contacts/* (ContactPersonAPi's friends,
// friend requests, labels, profiles, black list, complaints and contact cards; MineApi's black list).
package stubserver;

import java.text.Collator;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.function.Function;

import net.sourceforge.pinyin4j.PinyinHelper;

/**
 * Friends are found (searchUser), asked (addFriend: a waiting request, type "1"), and made when the
 * requested user agrees (agreeFriend). A friend's id is the friend's user id: it is the "fid" and
 * the "id" of every list, and what groups are made of. Lists of people are sections by the first
 * letter of the name the caller sees (a remark, else the nickname; a Chinese character by its pinyin
 * initial); a name that starts with neither goes under "#".
 */
public class ContactRoutes {

    /** A person in a letter section (MyFriendsDto.MyFriendsBean and its likes). */
    static class FriendBean {
        String id;
        String name;
        String avatar;
        boolean isGroupMember;
    }

    /** One letter section (MyFriendsDto, NotLabelFriendsDto, BlackListDto, SelectFrInGrFriendsDto). */
    static class Section {
        String index;
        List<FriendBean> myFriends;
    }

    static class SearchUserDto {
        String id;
        String nickname;
        String avatar;
        boolean isAdd;
        String fid;
    }

    static class UserInfoDto {
        String id;
        String nickname;
        String avatar;
        String account;
        boolean isAdd;
        String fid;
    }

    static class NewFriendsDto {
        String id;
        String type;
        String avatar;
        boolean myRecord;
        String sponsorId;
        String sponsorName;
        String userId;
        String name;
        String source;
        String groupName;
        String inviteesName;
        String status;
    }

    static class UnreadMsgCountDto {
        int count;
    }

    static class MyFriendsDetailsDto {
        String friendId;
        String nickname;
        String remark;
        String avatar;
        String account;
        String source;
    }

    static class MyLabelDto {
        String id;
        String name;
        String labelCount;
        String names;
    }

    static class MyLabelDetailsDto {
        String name;
        List<Section> myFriendsLists;
    }

    static class CardFriendsDto {
        String type;
        String id;
        String name;
        String avatar;
        String remark;
    }

    /** A label of one user's friends. */
    private static class Label {
        final String id;
        final String ownerId;
        final String name;
        final Set<String> memberIds = new LinkedHashSet<>();

        Label(String id, String ownerId, String name) {
            this.id = id;
            this.ownerId = ownerId;
            this.name = name;
        }
    }

    static void register(StubServer server) {
        Store store = server.store();
        Map<String, Label> labels = new LinkedHashMap<>();
        int[] nextLabelId = {1};

        // ---- friend requests

        server.route("api/contacts/viewNewFriendMsg", req -> {
            for (Store.Notice notice : store.notices()) {
                notice.unreadBy.remove(req.user.id);
            }
            return "";
        });

        server.route("api/contacts/unreadMsgCount", req -> {
            UnreadMsgCountDto dto = new UnreadMsgCountDto();
            for (Store.Notice notice : store.notices()) {
                if (notice.unreadBy.contains(req.user.id)) {
                    dto.count++;
                }
            }
            return dto;
        });

        // An account or a phone number matches whole, a nickname in part.
        server.route("api/contacts/searchUser", req -> {
            String keyword = value(req, "keyword").toLowerCase(Locale.ROOT);
            List<SearchUserDto> list = new ArrayList<>();
            if (keyword.isEmpty()) {
                return list;
            }
            for (Store.User user : store.users()) {
                if (user.account.equals(keyword) || user.phone.equals(keyword)
                        || user.nickname.toLowerCase(Locale.ROOT).contains(keyword)) {
                    SearchUserDto dto = new SearchUserDto();
                    dto.id = user.id;
                    dto.nickname = user.nickname;
                    dto.avatar = user.avatar;
                    dto.isAdd = store.areFriends(req.user.id, user.id);
                    dto.fid = dto.isAdd ? user.id : "";
                    list.add(dto);
                }
            }
            return page(list, req);
        });

        server.route("api/contacts/addFriend", req -> {
            Store.User friend = user(store, req.require("friendId", "请选择要添加的用户"));
            if (friend.id.equals(req.user.id)) {
                throw ApiError.fail("不能添加自己为好友");
            }
            if (store.areFriends(req.user.id, friend.id)) {
                throw ApiError.fail("对方已经是您的好友");
            }
            String source = value(req, "source");
            if (!Arrays.asList("1", "2", "3", "4").contains(source)) {
                source = "2";
            }
            String groupId = source.equals("4") ? value(req, "groupId") : "";
            // Asking again renews the waiting request.
            for (Store.Notice notice : store.notices()) {
                if (notice.type.equals("1") && notice.status.equals("1") && notice.sponsorId.equals(req.user.id)
                        && notice.deciderId.equals(friend.id)) {
                    notice.source = source;
                    notice.remark = value(req, "remark");
                    notice.time = System.currentTimeMillis();
                    notice.unreadBy.add(friend.id);
                    return "";
                }
            }
            store.addNotice("1", req.user.id, List.of(friend.id), friend.id, groupId, source, value(req, "remark"));
            return "";
        });

        // The caller's friend requests, sent and received, and the approvals the caller decides.
        server.route("api/contacts/newFriends", req -> {
            String name = value(req, "name");
            List<NewFriendsDto> list = new ArrayList<>();
            for (Store.Notice notice : store.notices()) {
                if (notice.deciderId.equals(req.user.id)
                        || (notice.type.equals("1") && notice.sponsorId.equals(req.user.id))) {
                    NewFriendsDto dto = newFriendsDto(store, notice, req.user.id);
                    if (name.isEmpty() || dto.sponsorName.contains(name) || dto.name.contains(name)
                            || dto.groupName.contains(name)) {
                        list.add(dto);
                    }
                }
            }
            return page(list, req);
        });

        // The requested user agrees, naming the requester; the requester's remark names the other.
        server.route("api/contacts/agreeFriend", req -> {
            Store.Notice notice = store.notice(req.require("id", "申请记录不存在"));
            if (notice == null || !notice.type.equals("1") || !notice.deciderId.equals(req.user.id)) {
                throw ApiError.fail("申请记录不存在");
            }
            if (!notice.status.equals("1")) {
                throw ApiError.fail(notice.status.equals("3") ? "申请已过期" : "该申请已处理");
            }
            store.makeFriends(req.user.id, notice.sponsorId, notice.source, value(req, "remark"), notice.remark);
            // A request the other way is settled with it; the requester is told.
            for (Store.Notice other : store.notices()) {
                if (other.type.equals("1") && other.status.equals("1")
                        && other.sponsorId.equals(req.user.id) && other.deciderId.equals(notice.sponsorId)) {
                    other.status = "2";
                    other.unreadBy.remove(other.deciderId);
                }
            }
            notice.status = "2";
            notice.unreadBy.remove(req.user.id);
            notice.unreadBy.add(notice.sponsorId);
            return "";
        });

        // ---- friends

        server.route("api/contacts/setRemark", req -> {
            Store.Friend friend = friend(store, req, req.require("id", "好友不存在"));
            friend.remark = value(req, "remark");
            return "";
        });

        server.route("api/contacts/myFriends", req -> sections(store, req.user.id,
                filter(store, req.user.id, store.friendIds(req.user.id), value(req, "keyword")), id -> false));

        server.route("api/contacts/myFriendsDetails", req -> {
            Store.Friend friend = friend(store, req, req.require("id", "好友不存在"));
            Store.User user = user(store, friend.userId);
            MyFriendsDetailsDto dto = new MyFriendsDetailsDto();
            dto.friendId = user.id;
            dto.nickname = user.nickname;
            dto.remark = friend.remark;
            dto.avatar = user.avatar;
            dto.account = user.account;
            dto.source = friend.source;
            return dto;
        });

        server.route("api/contacts/getUserInfo", req -> {
            Store.User user = user(store, req.require("userId", "用户不存在"));
            UserInfoDto dto = new UserInfoDto();
            dto.id = user.id;
            dto.nickname = user.nickname;
            dto.avatar = user.avatar;
            dto.account = user.account;
            dto.isAdd = store.areFriends(req.user.id, user.id);
            dto.fid = dto.isAdd ? user.id : "";
            return dto;
        });

        // Friends (type "1") and groups (type "2") to send a card or a picture to.
        server.route("api/contacts/getCardFriend", req -> {
            String keyword = value(req, "keyword");
            List<CardFriendsDto> list = new ArrayList<>();
            for (String id : filter(store, req.user.id, store.friendIds(req.user.id), keyword)) {
                Store.User user = store.user(id);
                CardFriendsDto dto = new CardFriendsDto();
                dto.type = "1";
                dto.id = user.id;
                dto.name = user.nickname;
                dto.avatar = user.avatar;
                dto.remark = store.friend(req.user.id, id).remark;
                list.add(dto);
            }
            for (Store.Group group : store.groupsOf(req.user.id)) {
                if (group.name.contains(keyword)) {
                    CardFriendsDto dto = new CardFriendsDto();
                    dto.type = "2";
                    dto.id = group.id;
                    dto.name = group.name;
                    dto.avatar = group.avatar;
                    dto.remark = "";
                    list.add(dto);
                }
            }
            return list;
        });

        // ---- labels

        server.route("api/contacts/myLabel", req -> {
            List<MyLabelDto> list = new ArrayList<>();
            for (Label label : labels.values()) {
                if (label.ownerId.equals(req.user.id)) {
                    MyLabelDto dto = new MyLabelDto();
                    dto.id = label.id;
                    dto.name = label.name;
                    dto.labelCount = String.valueOf(label.memberIds.size());
                    List<String> names = new ArrayList<>();
                    for (String id : label.memberIds) {
                        names.add(store.displayName(req.user.id, id));
                    }
                    dto.names = String.join("、", names);
                    list.add(dto);
                }
            }
            return page(list, req);
        });

        server.route("api/contacts/addLabel", req -> {
            String name = req.require("name", "请输入标签名称");
            List<String> ids = friendIds(store, req, "ids");
            if (ids.isEmpty()) {
                throw ApiError.fail("请添加标签成员");
            }
            for (Label label : labels.values()) {
                if (label.ownerId.equals(req.user.id) && label.name.equals(name)) {
                    throw ApiError.fail("标签名称已存在");
                }
            }
            Label label = new Label(String.valueOf(nextLabelId[0]++), req.user.id, name);
            label.memberIds.addAll(ids);
            labels.put(label.id, label);
            return "";
        });

        server.route("api/contacts/deleteLabel", req -> {
            labels.remove(label(labels, req, "labelId").id);
            return "";
        });

        server.route("api/contacts/myLabelDetails", req -> {
            Label label = label(labels, req, "id");
            MyLabelDetailsDto dto = new MyLabelDetailsDto();
            dto.name = label.name;
            dto.myFriendsLists = sections(store, req.user.id, members(store, label), id -> false);
            return dto;
        });

        server.route("api/contacts/addLabelMember", req -> {
            Label label = label(labels, req, "id");
            List<String> ids = friendIds(store, req, "ids");
            if (ids.isEmpty()) {
                throw ApiError.fail("请选择联系人");
            }
            label.memberIds.addAll(ids);
            return "";
        });

        server.route("api/contacts/deleteLabelMember", req -> {
            Label label = label(labels, req, "labelId");
            if (!label.memberIds.remove(value(req, "fid"))) {
                throw ApiError.fail("该成员不在标签中");
            }
            return "";
        });

        server.route("api/contacts/notLabelFriends", req -> {
            Label label = label(labels, req, "id");
            List<String> ids = filter(store, req.user.id, store.friendIds(req.user.id), value(req, "keyword"));
            ids.removeAll(label.memberIds);
            return sections(store, req.user.id, ids, id -> false);
        });

        // ---- black list, complaints

        // The caller blocks a user (fid = the user's id) or unblocks them.
        server.route("api/contacts/blackListSetting", req -> {
            Store.User user = user(store, req.require("fid", "用户不存在"));
            if (user.id.equals(req.user.id)) {
                throw ApiError.fail("不能将自己加入黑名单");
            }
            String isBlackList = value(req, "isBlackList");
            if (!isBlackList.equals("0") && !isBlackList.equals("1")) {
                throw ApiError.fail("参数错误");
            }
            store.setBlocked(req.user.id, user.id, isBlackList.equals("1"));
            return "";
        });

        server.route("api/contacts/getBlStatus", req ->
                store.isBlocked(req.user.id, user(store, req.require("fid", "用户不存在")).id) ? "1" : "0");

        server.route("api/contacts/getBlackList", req ->
                sections(store, req.user.id, store.blockedIds(req.user.id), id -> false));

        server.route("api/contacts/removeBl", req -> {
            String id = value(req, "fsId");
            if (!store.isBlocked(req.user.id, id)) {
                throw ApiError.fail("该用户不在黑名单中");
            }
            store.setBlocked(req.user.id, id, false);
            return "";
        });

        server.route("api/contacts/complaint", req -> {
            Store.User user = user(store, req.require("fid", "用户不存在"));
            complain(store, req, "user", user.id);
            return "";
        });
    }

    /** A complaint needs a text or an image; the images are the comma list "imageUrl". */
    static void complain(Store store, Request req, String targetType, String targetId) {
        List<String> images = ids(value(req, "imageUrl"));
        String content = value(req, "content");
        if (content.isEmpty() && images.isEmpty()) {
            throw ApiError.fail("投诉内容和图片不能全为空");
        }
        store.addComplaint(req.user.id, targetType, targetId, content, images);
    }

    private static NewFriendsDto newFriendsDto(Store store, Store.Notice notice, String viewerId) {
        Store.Group group = store.group(notice.groupId);
        NewFriendsDto dto = new NewFriendsDto();
        dto.id = notice.id;
        dto.type = notice.type;
        dto.myRecord = notice.deciderId.equals(viewerId);
        dto.sponsorId = notice.sponsorId;
        dto.sponsorName = store.displayName(viewerId, notice.sponsorId);
        dto.userId = String.join(",", notice.userIds);
        List<String> names = new ArrayList<>();
        for (String id : notice.userIds) {
            names.add(store.displayName(viewerId, id));
        }
        dto.name = String.join("、", names);
        dto.source = notice.source;
        dto.groupName = group == null ? "" : group.name;
        dto.inviteesName = notice.type.equals("4") ? dto.name : "";
        dto.status = notice.status;
        if (notice.type.equals("1")) {
            Store.User other = store.user(dto.myRecord ? notice.sponsorId : notice.userIds.get(0));
            dto.avatar = other == null ? store.defaultAvatar() : other.avatar;
        } else {
            dto.avatar = group == null ? store.defaultAvatar() : group.avatar;
        }
        return dto;
    }

    /** The user with that id, or the failure "用户不存在". */
    static Store.User user(Store store, String id) {
        Store.User user = store.user(id);
        if (user == null) {
            throw ApiError.fail("用户不存在");
        }
        return user;
    }

    private static Store.Friend friend(Store store, Request req, String id) {
        Store.Friend friend = store.friend(req.user.id, id);
        if (friend == null) {
            throw ApiError.fail("对方不是您的好友");
        }
        return friend;
    }

    private static Label label(Map<String, Label> labels, Request req, String field) {
        Label label = labels.get(value(req, field));
        if (label == null || !label.ownerId.equals(req.user.id)) {
            throw ApiError.fail("标签不存在");
        }
        return label;
    }

    /** The label's members who are still the owner's friends. */
    private static List<String> members(Store store, Label label) {
        List<String> ids = new ArrayList<>();
        for (String id : label.memberIds) {
            if (store.areFriends(label.ownerId, id)) {
                ids.add(id);
            }
        }
        return ids;
    }

    /** The ids of the comma list field, each of which must be the caller's friend. */
    static List<String> friendIds(Store store, Request req, String field) {
        List<String> ids = ids(value(req, field));
        for (String id : ids) {
            if (!store.areFriends(req.user.id, id)) {
                throw ApiError.fail("只能选择您的好友");
            }
        }
        return ids;
    }

    /** The ids of a comma list, without blanks and repeats ("5,9," gives 5 and 9). */
    static List<String> ids(String list) {
        Set<String> ids = new LinkedHashSet<>();
        for (String id : list.split(",")) {
            if (!id.trim().isEmpty()) {
                ids.add(id.trim());
            }
        }
        return new ArrayList<>(ids);
    }

    /** A form field trimmed, "" when not sent. */
    static String value(Request req, String name) {
        String value = req.param(name);
        return value == null ? "" : value.trim();
    }

    /** One page of the list: pageNumber counts from 1, pageSize defaults to 20. */
    static <T> List<T> page(List<T> list, Request req) {
        int size;
        int number;
        try {
            size = Integer.parseInt(value(req, "pageSize").isEmpty() ? "20" : value(req, "pageSize"));
            number = Integer.parseInt(value(req, "pageNumber").isEmpty() ? "1" : value(req, "pageNumber"));
        } catch (NumberFormatException e) {
            throw ApiError.fail("分页参数错误");
        }
        int from = Math.max(number - 1, 0) * Math.max(size, 1);
        return from >= list.size() ? new ArrayList<>()
                : new ArrayList<>(list.subList(from, Math.min(from + Math.max(size, 1), list.size())));
    }

    /** The users whose name as the viewer sees it, nickname, account or phone holds the keyword ("" keeps all). */
    static List<String> filter(Store store, String viewerId, List<String> userIds, String keyword) {
        List<String> ids = new ArrayList<>();
        String key = keyword.toLowerCase(Locale.ROOT);
        for (String id : userIds) {
            Store.User user = store.user(id);
            if (user != null && (key.isEmpty() || store.displayName(viewerId, id).toLowerCase(Locale.ROOT).contains(key)
                    || user.nickname.toLowerCase(Locale.ROOT).contains(key) || user.account.equals(key)
                    || user.phone.equals(key))) {
                ids.add(id);
            }
        }
        return ids;
    }

    /** The index letter of a name: its first Latin letter, or the pinyin initial of its first Chinese character, in upper case, else "#". */
    static String letter(String name) {
        char first = name.isEmpty() ? '#' : name.charAt(0);
        String[] pinyin = PinyinHelper.toHanyuPinyinStringArray(first);
        if (pinyin != null && pinyin.length > 0) {
            first = pinyin[0].charAt(0);
        }
        first = Character.toUpperCase(first);
        return first >= 'A' && first <= 'Z' ? String.valueOf(first) : "#";
    }

    /** Items in sections by the letter of their names, A to Z then "#", each sorted by name. */
    static <T> Map<String, List<T>> byLetter(List<T> items, Function<T, String> name) {
        Collator collator = Collator.getInstance(Locale.CHINA);
        List<T> sorted = new ArrayList<>(items);
        sorted.sort((a, b) -> collator.compare(name.apply(a), name.apply(b)));
        Map<String, List<T>> sections = new TreeMap<>((a, b) -> a.equals("#") ? (b.equals("#") ? 0 : 1)
                : b.equals("#") ? -1 : a.compareTo(b));
        for (T item : sorted) {
            sections.computeIfAbsent(letter(name.apply(item)), k -> new ArrayList<>()).add(item);
        }
        return sections;
    }

    /** The users as letter sections of FriendBeans, named as the viewer sees them. */
    static List<Section> sections(Store store, String viewerId, List<String> userIds, Function<String, Boolean> inGroup) {
        List<FriendBean> beans = new ArrayList<>();
        for (String id : userIds) {
            Store.User user = store.user(id);
            if (user != null) {
                FriendBean bean = new FriendBean();
                bean.id = user.id;
                bean.name = store.displayName(viewerId, id);
                bean.avatar = user.avatar;
                bean.isGroupMember = inGroup.apply(id);
                beans.add(bean);
            }
        }
        List<Section> list = new ArrayList<>();
        for (Map.Entry<String, List<FriendBean>> entry : byLetter(beans, bean -> bean.name).entrySet()) {
            Section section = new Section();
            section.index = entry.getKey();
            section.myFriends = entry.getValue();
            list.add(section);
        }
        return list;
    }
}
