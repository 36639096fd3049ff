// Stand-in for the app's backend, which can't be had: api/group/* (ContactPersonAPi's groups:
// members, settings, notice, joining and its approvals, leaving, dismissing, complaints) and the
// default group avatar.
package stubserver;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * A group is made by its owner from friends (addGroup); the members are the IM relay's members of
 * the group (Store.groupMembers). With "isConfirm" on, applications (type "3") and invitations by
 * members other than the owner (type "4") wait in the owner's new-friend notices until the owner
 * approves them. A dismissed group is remembered, without members, so that checkMemberOrGroup can
 * tell its former members.
 */
public class GroupRoutes {

    /** The avatar of a new group: a plain green-grey square. */
    static final String AVATAR = "static/group.png";

    static class AddGroupDto {
        String id;
        String name;
        String avatar;
    }

    static class MyGroupDto {
        String id;
        String name;
        String avatar;
        boolean creator;
    }

    static class GroupMemberDto {
        String userId;
        String nickname;
        String avatar;
    }

    static class MemberListBean {
        String userId;
        String nickname;
        String avatar;
        String groupId;
        /** "1" the owner, "2" a member. */
        String memberType;
    }

    static class SelectDeleteFrInGrDto {
        String index;
        List<MemberListBean> memberList;
    }

    static class GroupNoticeMsgDto {
        String notice;
        String noticeMsgUid;
    }

    static class LordGroupSettingDto {
        String id;
        String name;
        String avatar;
        String notice;
        String count;
        String isConfirm;
        String isForbid;
        String isDisable;
    }

    static class MemberGroupSettingDto {
        String name;
        String count;
        String notice;
        String isForbid;
        String isMute;
    }

    static class CheckMemberDto {
        String id;
        String name;
        String avatar;
        String count;
        boolean isGroupMember;
    }

    static class GroupQrDto {
        String id;
        String name;
        String avatar;
    }

    static class CheckMemberOrGroupDto {
        boolean haveGroup;
        boolean groupMember;
    }

    static void register(StubServer server) {
        Store store = server.store();
        byte[] png = StaticRoutes.squarePng(96, 0x86, 0xB0, 0x9A);
        server.publicRoute(AVATAR, req -> new StubServer.Reply(200, "image/png", png));
        String defaultAvatar = server.baseUrl() + AVATAR;
        // "groupId|userId": the member does not want to be disturbed by the group.
        Set<String> muted = new HashSet<>();

        server.route("api/group/myGroup", req -> {
            String keyword = ContactRoutes.value(req, "keyword");
            List<MyGroupDto> list = new ArrayList<>();
            for (Store.Group group : store.groupsOf(req.user.id)) {
                if (group.name.contains(keyword)) {
                    MyGroupDto dto = new MyGroupDto();
                    dto.id = group.id;
                    dto.name = group.name;
                    dto.avatar = group.avatar;
                    dto.creator = group.ownerId.equals(req.user.id);
                    list.add(dto);
                }
            }
            return ContactRoutes.page(list, req);
        });

        // The caller owns the new group; "ids" are friends ("5,9," as the app sends them).
        server.route("api/group/addGroup", req -> {
            String name = req.require("name", "请输入群组名称");
            List<String> ids = ContactRoutes.friendIds(store, req, "ids");
            ids.remove(req.user.id);
            if (ids.isEmpty()) {
                throw ApiError.fail("请选择联系人");
            }
            Store.Group group = store.createGroup(req.user.id, name, defaultAvatar,
                    ContactRoutes.value(req, "isConfirm").equals("1") ? "1" : "0", ids);
            group.briefIntroduction = ContactRoutes.value(req, "briefIntroduction");
            AddGroupDto dto = new AddGroupDto();
            dto.id = group.id;
            dto.name = group.name;
            dto.avatar = group.avatar;
            return dto;
        });

        server.route("api/group/creatorCheck", req -> {
            Store.Group group = store.group(req.param("groupId"));
            return group != null && !group.dismissed && group.ownerId.equals(req.user.id);
        });

        // The members, the owner first, named as the caller sees them.
        server.route("api/group/getGroupMember", req -> {
            Store.Group group = memberGroup(store, req, "groupId");
            List<GroupMemberDto> list = new ArrayList<>();
            for (String id : store.groupMembers(group.id)) {
                Store.User user = store.user(id);
                if (user == null) {
                    continue;
                }
                GroupMemberDto dto = new GroupMemberDto();
                dto.userId = user.id;
                dto.nickname = store.displayName(req.user.id, id);
                dto.avatar = user.avatar;
                list.add(dto);
            }
            return list;
        });

        // The members the owner can remove: all but the owner, in letter sections.
        server.route("api/group/getDelete", req -> {
            Store.Group group = ownGroup(store, req, "groupId");
            List<String> ids = ContactRoutes.filter(store, req.user.id, store.groupMembers(group.id),
                    ContactRoutes.value(req, "keyword"));
            ids.remove(group.ownerId);
            List<MemberListBean> beans = new ArrayList<>();
            for (String id : ids) {
                MemberListBean bean = new MemberListBean();
                bean.userId = id;
                bean.nickname = store.displayName(req.user.id, id);
                bean.avatar = store.user(id).avatar;
                bean.groupId = group.id;
                bean.memberType = "2";
                beans.add(bean);
            }
            List<SelectDeleteFrInGrDto> list = new ArrayList<>();
            for (Map.Entry<String, List<MemberListBean>> entry : ContactRoutes.byLetter(beans, bean -> bean.nickname).entrySet()) {
                SelectDeleteFrInGrDto dto = new SelectDeleteFrInGrDto();
                dto.index = entry.getKey();
                dto.memberList = entry.getValue();
                list.add(dto);
            }
            return list;
        });

        server.route("api/group/deleteMember", req -> {
            Store.Group group = ownGroup(store, req, "id");
            List<String> ids = ContactRoutes.ids(ContactRoutes.value(req, "userIds"));
            ids.remove(group.ownerId);
            ids.retainAll(store.groupMembers(group.id));
            if (ids.isEmpty()) {
                throw ApiError.fail("请选择要移除的成员");
            }
            store.removeGroupMembers(group.id, ids);
            for (String id : ids) {
                muted.remove(group.id + "|" + id);
            }
            return "";
        });

        server.route("api/group/complaint", req -> {
            Store.Group group = store.group(req.param("id"));
            if (group == null) {
                throw ApiError.fail("群组不存在");
            }
            ContactRoutes.complain(store, req, "group", group.id);
            return "";
        });

        server.route("api/group/getGroupNoticeMsg", req -> {
            Store.Group group = memberGroup(store, req, "id");
            GroupNoticeMsgDto dto = new GroupNoticeMsgDto();
            dto.notice = group.notice;
            dto.noticeMsgUid = group.noticeMsgUid;
            return dto;
        });

        server.route("api/group/getGroupSetting", req -> {
            Store.Group group = memberGroup(store, req, "id");
            LordGroupSettingDto dto = new LordGroupSettingDto();
            dto.id = group.id;
            dto.name = group.name;
            dto.avatar = group.avatar;
            dto.notice = group.notice;
            dto.count = String.valueOf(store.groupMembers(group.id).size());
            dto.isConfirm = group.isConfirm;
            dto.isForbid = group.isForbid;
            dto.isDisable = group.isDisable;
            return dto;
        });

        // The owner changes the fields sent; a field not sent (the app sends null) stays. A notice
        // comes with the UId of the IM message that announced it, or none when that message failed.
        server.route("api/group/updateSetting", req -> {
            Store.Group group = ownGroup(store, req, "id");
            String name = ContactRoutes.value(req, "name");
            String avatar = ContactRoutes.value(req, "avatar");
            String notice = ContactRoutes.value(req, "notice");
            String isConfirm = flag(req, "isConfirm");
            String isForbid = flag(req, "isForbid");
            String isDisable = flag(req, "isDisable");
            if (!name.isEmpty()) {
                group.name = name;
            }
            if (!avatar.isEmpty()) {
                group.avatar = avatar;
            }
            if (!notice.isEmpty()) {
                group.notice = notice;
                group.noticeMsgUid = ContactRoutes.value(req, "noticeMsgUid");
            }
            if (isConfirm != null) {
                group.isConfirm = isConfirm;
            }
            if (isForbid != null) {
                group.isForbid = isForbid;
            }
            if (isDisable != null) {
                group.isDisable = isDisable;
            }
            return "";
        });

        // A member invites friends: they join, unless approval is on and the inviter is not the owner.
        server.route("api/group/inviteToGroup", req -> {
            Store.Group group = memberGroup(store, req, "groupId");
            List<String> ids = ContactRoutes.friendIds(store, req, "friendIds");
            ids.removeAll(store.groupMembers(group.id));
            if (ids.isEmpty()) {
                throw ApiError.fail("请选择联系人");
            }
            if (group.isConfirm.equals("1") && !group.ownerId.equals(req.user.id)) {
                store.addNotice("4", req.user.id, ids, group.ownerId, group.id, "", "");
                return "";
            }
            store.addGroupMembers(group.id, ids);
            return "";
        });

        // The caller joins, or with approval on applies to the owner (asking again renews the application).
        server.route("api/group/applyToGroup", req -> {
            Store.Group group = liveGroup(store, req, "groupId");
            if (store.isGroupMember(group.id, req.user.id)) {
                throw ApiError.fail("您已在该群中");
            }
            if (!group.isConfirm.equals("1")) {
                store.addGroupMembers(group.id, List.of(req.user.id));
                return "";
            }
            for (Store.Notice notice : store.notices()) {
                if (notice.type.equals("3") && notice.status.equals("1") && notice.groupId.equals(group.id)
                        && notice.sponsorId.equals(req.user.id)) {
                    notice.time = System.currentTimeMillis();
                    notice.unreadBy.add(group.ownerId);
                    return "";
                }
            }
            store.addNotice("3", req.user.id, List.of(req.user.id), group.ownerId, group.id, "", "");
            return "";
        });

        // A group's card for anyone who has its QR code.
        server.route("api/group/checkMember", req -> {
            // A dismissed group is answered too: its members' chat rows still need its name.
            Store.Group group = store.group(req.param("groupId"));
            if (group == null) {
                throw ApiError.fail("群组不存在");
            }
            CheckMemberDto dto = new CheckMemberDto();
            dto.id = group.id;
            dto.name = group.name;
            dto.avatar = group.avatar;
            dto.count = String.valueOf(store.groupMembers(group.id).size());
            dto.isGroupMember = store.isGroupMember(group.id, req.user.id);
            return dto;
        });

        // The caller's friends, those already in the group marked.
        server.route("api/group/selectFrInGr", req -> {
            Store.Group group = memberGroup(store, req, "groupId");
            List<String> members = store.groupMembers(group.id);
            return ContactRoutes.sections(store, req.user.id, ContactRoutes.filter(store, req.user.id,
                    store.friendIds(req.user.id), ContactRoutes.value(req, "keyword")), members::contains);
        });

        server.route("api/group/getIsMute", req -> {
            Store.Group group = memberGroup(store, req, "id");
            MemberGroupSettingDto dto = new MemberGroupSettingDto();
            dto.name = group.name;
            dto.count = String.valueOf(store.groupMembers(group.id).size());
            dto.notice = group.notice;
            dto.isForbid = group.isForbid;
            dto.isMute = muted.contains(group.id + "|" + req.user.id) ? "1" : "0";
            return dto;
        });

        server.route("api/group/updateIsMute", req -> {
            Store.Group group = memberGroup(store, req, "id");
            String isMute = flag(req, "isMute");
            if (isMute == null) {
                throw ApiError.fail("参数错误");
            }
            if (isMute.equals("1")) {
                muted.add(group.id + "|" + req.user.id);
            } else {
                muted.remove(group.id + "|" + req.user.id);
            }
            return "";
        });

        server.route("api/group/quit", req -> {
            Store.Group group = memberGroup(store, req, "id");
            if (group.ownerId.equals(req.user.id)) {
                throw ApiError.fail("群主不能退出群聊，请解散该群");
            }
            store.removeGroupMembers(group.id, List.of(req.user.id));
            muted.remove(group.id + "|" + req.user.id);
            return "";
        });

        // The owner agrees ("2": the applicant or the invitees join) or refuses ("4").
        server.route("api/group/approve", req -> {
            Store.Notice notice = store.notice(req.require("id", "申请记录不存在"));
            if (notice == null || notice.type.equals("1") || !notice.deciderId.equals(req.user.id)) {
                throw ApiError.fail("申请记录不存在");
            }
            String status = ContactRoutes.value(req, "status");
            if (!status.equals("2") && !status.equals("4")) {
                throw ApiError.fail("参数错误");
            }
            if (!notice.status.equals("1")) {
                throw ApiError.fail(notice.status.equals("3") ? "申请已过期" : "该申请已处理");
            }
            Store.Group group = store.group(notice.groupId);
            if (status.equals("2")) {
                if (group == null || group.dismissed) {
                    throw ApiError.fail("该群已解散");
                }
                store.addGroupMembers(group.id, notice.userIds);
            }
            notice.status = status;
            notice.unreadBy.remove(req.user.id);
            return "";
        });

        server.route("api/group/groupQrInfo", req -> {
            Store.Group group = memberGroup(store, req, "groupId");
            GroupQrDto dto = new GroupQrDto();
            dto.id = group.id;
            dto.name = group.name;
            dto.avatar = group.avatar;
            return dto;
        });

        // The group is kept as dismissed; its members leave it and its waiting approvals expire.
        server.route("api/group/dismissGroup", req -> {
            Store.Group group = ownGroup(store, req, "id");
            group.dismissed = true;
            store.setGroupMembers(group.id, new ArrayList<>());
            muted.removeIf(key -> key.startsWith(group.id + "|"));
            for (Store.Notice notice : store.notices()) {
                if (notice.groupId.equals(group.id) && !notice.type.equals("1") && notice.status.equals("1")) {
                    notice.status = "3";
                    notice.unreadBy.clear();
                }
            }
            return "";
        });

        server.route("api/group/checkMemberOrGroup", req -> {
            Store.Group group = store.group(req.param("groupId"));
            CheckMemberOrGroupDto dto = new CheckMemberOrGroupDto();
            dto.haveGroup = group != null && !group.dismissed;
            dto.groupMember = dto.haveGroup && store.isGroupMember(group.id, req.user.id);
            return dto;
        });
    }

    /** The field as a flag "0"/"1"; null when not sent; a failure for any other value. */
    private static String flag(Request req, String name) {
        String value = ContactRoutes.value(req, name);
        if (value.isEmpty()) {
            return null;
        }
        if (!value.equals("0") && !value.equals("1")) {
            throw ApiError.fail("参数错误");
        }
        return value;
    }

    /** The group of the id field, not dismissed. */
    private static Store.Group liveGroup(Store store, Request req, String field) {
        Store.Group group = store.group(req.param(field));
        if (group == null) {
            throw ApiError.fail("群组不存在");
        }
        if (group.dismissed) {
            throw ApiError.fail("该群已被群主解散");
        }
        return group;
    }

    /** The group of the id field, which the caller is in. */
    private static Store.Group memberGroup(Store store, Request req, String field) {
        Store.Group group = liveGroup(store, req, field);
        if (!store.isGroupMember(group.id, req.user.id)) {
            throw ApiError.fail("您不在该群组中");
        }
        return group;
    }

    /** The group of the id field, which the caller owns. */
    private static Store.Group ownGroup(Store store, Request req, String field) {
        Store.Group group = liveGroup(store, req, field);
        if (!group.ownerId.equals(req.user.id)) {
            throw ApiError.fail("只有群主可以操作");
        }
        return group;
    }
}
