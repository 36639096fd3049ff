/*
 * Declares the Retrofit endpoints for contacts and groups: user search, friend requests, remarks,
 * blacklist, labels, complaints, group creation, membership, settings, notices, QR info and
 * dissolution. Each method maps to one POST path under api/contacts or api/group and returns an
 * RxJava Observable of HttpResult. The payload is a String for plain acknowledgements, a Boolean
 * for creatorCheck, and a DTO or list of DTOs for queries. Several ids go in one comma-separated
 * string, as with ids, userIds and friendIds. Paged queries take pageSize and pageNumber as
 * nullable Integers.
 */
package com.torledor.common_resources.api;

import com.library.android.bean.HttpResult;
import com.torledor.common_resources.dto.AddGroupDto;
import com.torledor.common_resources.dto.CardFriendsDto;
import com.torledor.common_resources.dto.CheckMemberDto;
import com.torledor.common_resources.dto.CheckMemberOrGroupDto;
import com.torledor.common_resources.dto.GroupMemberDto;
import com.torledor.common_resources.dto.GroupNoticeMsgDto;
import com.torledor.common_resources.dto.GroupQrDto;
import com.torledor.common_resources.dto.LordGroupSettingDto;
import com.torledor.common_resources.dto.MemberGroupSettingDto;
import com.torledor.common_resources.dto.MyFriendsDetailsDto;
import com.torledor.common_resources.dto.MyFriendsDto;
import com.torledor.common_resources.dto.MyGroupDto;
import com.torledor.common_resources.dto.MyLabelDetailsDto;
import com.torledor.common_resources.dto.MyLabelDto;
import com.torledor.common_resources.dto.NewFriendsDto;
import com.torledor.common_resources.dto.NotLabelFriendsDto;
import com.torledor.common_resources.dto.SearchUserDto;
import com.torledor.common_resources.dto.SelectDeleteFrInGrDto;
import com.torledor.common_resources.dto.SelectFrInGrFriendsDto;
import com.torledor.common_resources.dto.UnreadMsgCountDto;
import com.torledor.common_resources.dto.UserInfoDto;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface ContactPersonAPi {

    /**
     * 查看新的好友消息
     */
    @POST("api/contacts/viewNewFriendMsg")
    Observable<HttpResult<String>> viewNewFriendMsg();

    /**
     * 查询未读消息记录
     */
    @POST("api/contacts/unreadMsgCount")
    Observable<HttpResult<UnreadMsgCountDto>> unreadMsgCount();

    /**
     * 搜索用户
     *
     * @param keyword    公司/标签名称/人名
     * @param pageSize   每页条数
     * @param pageNumber 当前页
     * @return
     */

    @FormUrlEncoded
    @POST("api/contacts/searchUser")
    Observable<HttpResult<List<SearchUserDto>>> searchUser(@Field("keyword") String keyword,
                                                           @Field("pageSize") Integer pageSize,
                                                           @Field("pageNumber") Integer pageNumber);

    /**
     * 添加好友
     */
    @FormUrlEncoded
    @POST("api/contacts/addFriend")
    Observable<HttpResult<String>> addFriend(@Field("friendId") String friendId,
                                             @Field("source") String source,
                                             @Field("remark") String remark,
                                             @Field("groupId") String groupId);

    /**
     * 新的好友列表
     *
     * @return
     */
    @FormUrlEncoded
    @POST("api/contacts/newFriends")
    Observable<HttpResult<List<NewFriendsDto>>> newFriends(@Field("name") String name,
                                                           @Field("pageSize") Integer pageSize,
                                                           @Field("pageNumber") Integer pageNumber);


    /**
     * 同意添加好友
     *
     * @return
     */
    @FormUrlEncoded
    @POST("api/contacts/agreeFriend")
    Observable<HttpResult<String>> agreeFriend(@Field("id") String id,
                                               @Field("remark") String remark);


    /**
     * 删除/拉黑好友
     *
     * @return
     */
    @FormUrlEncoded
    @POST("api/contacts/blackListSetting")
    Observable<HttpResult<String>> blackListSetting(@Field("fid") String fid,
                                                    @Field("isBlackList") String isBlackList);

    /**
     * 设置备注
     *
     * @return
     */
    @FormUrlEncoded
    @POST("api/contacts/setRemark")
    Observable<HttpResult<String>> setRemark(@Field("id") String id,
                                             @Field("remark") String remark);

    /**
     * 我的好友列表
     *
     * @return
     */
    @FormUrlEncoded
    @POST("api/contacts/myFriends")
    Observable<HttpResult<List<MyFriendsDto>>> myFriends(@Field("keyword") String keyword);

    //标签接口

    /**
     * 我的标签列表
     *
     * @param pageSize
     * @param pageNumber
     * @return
     */
    @FormUrlEncoded
    @POST("api/contacts/myLabel")
    Observable<HttpResult<List<MyLabelDto>>> myLabel(@Field("pageSize") Integer pageSize,
                                                     @Field("pageNumber") Integer pageNumber);

    /**
     * 新建标签
     *
     * @param ids  好友id逗号隔开
     * @param name 标签名称
     * @return
     */
    @FormUrlEncoded
    @POST("api/contacts/addLabel")
    Observable<HttpResult<String>> addLabel(@Field("ids") String ids,
                                            @Field("name") String name);

    /**
     * 校验是否属于此群的创建者
     *
     * @param groupId
     * @return
     */
    @FormUrlEncoded
    @POST("api/group/creatorCheck")
    Observable<HttpResult<Boolean>> creatorCheck(@Field("groupId") String groupId);

    /**
     * 删除标签
     *
     * @param labelId
     * @return
     */
    @FormUrlEncoded
    @POST("api/contacts/deleteLabel")
    Observable<HttpResult<String>> deleteLabel(@Field("labelId") String labelId);

    /**
     * 标签详情
     *
     * @param id
     * @return
     */
    @FormUrlEncoded
    @POST("api/contacts/myLabelDetails")
    Observable<HttpResult<MyLabelDetailsDto>> myLabelDetails(@Field("id") String id);

    /**
     * 添加标签好友
     *
     * @param id
     * @param ids 好友id逗号隔开
     * @return
     */
    @FormUrlEncoded
    @POST("api/contacts/addLabelMember")
    Observable<HttpResult<String>> addLabelMember(@Field("id") String id,
                                                  @Field("ids") String ids);

    /**
     * 移除标签好友
     *
     * @param labelId
     * @param fid
     * @return
     */
    @FormUrlEncoded
    @POST("api/contacts/deleteLabelMember")
    Observable<HttpResult<String>> deleteLabelMember(@Field("labelId") String labelId,
                                                     @Field("fid") String fid);

    /**
     * 不在此标签下的好友
     *
     * @return
     */
    @FormUrlEncoded
    @POST("api/contacts/notLabelFriends")
    Observable<HttpResult<List<NotLabelFriendsDto>>> notLabelFriends(@Field("id") String id,
                                                                     @Field("keyword") String keyword);

    /**
     * 我的好友详情
     *
     * @return
     */
    @FormUrlEncoded
    @POST("api/contacts/myFriendsDetails")
    Observable<HttpResult<MyFriendsDetailsDto>> myFriendsDetails(@Field("id") String id);

    /**
     * 投诉好友
     *
     * @param fid      	this friendId
     * @param content   投诉内容
     * @param imageUrl  投诉图片
     * @return
     */
    @FormUrlEncoded
    @POST("api/contacts/complaint")
    Observable<HttpResult<String>> contactsComplaint(@Field("fid") String fid,
                                                     @Field("content") String content,
                                                     @Field("imageUrl") String imageUrl);


    /**
     * 我的群组列表
     */
    @FormUrlEncoded
    @POST("api/group/myGroup")
    Observable<HttpResult<List<MyGroupDto>>> myGroup(@Field("keyword") String keyword,
                                                     @Field("pageSize") Integer pageSize,
                                                     @Field("pageNumber") Integer pageNumber);


    /**
     * 添加群组
     *
     * @param name               名称
     * @param isConfirm          是否群主同意后加群
     * @param ids                用户id逗号隔开
     * @param briefIntroduction  群组简介
     * @return
     */
    @FormUrlEncoded
    @POST("api/group/addGroup")
    Observable<HttpResult<AddGroupDto>> addGroup(@Field("name") String name,
                                                 @Field("isConfirm") String isConfirm,
                                                 @Field("ids") String ids,
                                                 @Field("briefIntroduction") String briefIntroduction);

    /**
     * 群组详情的其他成员
     *
     * @return
     */
    @FormUrlEncoded
    @POST("api/group/getGroupMember")
    Observable<HttpResult<List<GroupMemberDto>>> getGroupMember(@Field("groupId") String groupId);

    /**
     * 删除群组人员
     *
     * @return
     */
    @FormUrlEncoded
    @POST("api/group/deleteMember")
    Observable<HttpResult<String>> deleteMember(@Field("id") String id,
                                             @Field("userIds") String userIds);

    /**
     * 剔除(选择的好友 群成员 去除已存在的)
     *
     * @return
     */
    @FormUrlEncoded
    @POST("api/group/getDelete")
    Observable<HttpResult<List<SelectDeleteFrInGrDto>>> getDelete(@Field("groupId") String groupId,
                                                                @Field("keyword") String keyword);

    /**
     * 投诉群组
     * @param id      	thisGroupId
     * @param content   投诉内容
     * @param imageUrl  投诉图片
     * @return
     */
    @FormUrlEncoded
    @POST("api/group/complaint")
    Observable<HttpResult<String>> groupComplaint(@Field("id") String id,
                                                     @Field("content") String content,
                                                     @Field("imageUrl") String imageUrl);


    /**
     * 获取群公共公告
     *
     * @return
     */
    @FormUrlEncoded
    @POST("api/group/getGroupNoticeMsg")
    Observable<HttpResult<GroupNoticeMsgDto>> getGroupNoticeMsg(@Field("id") String id);

    /**
     * 获取群组信息
     *
     * @return
     */
    @FormUrlEncoded
    @POST("api/group/getGroupSetting")
    Observable<HttpResult<LordGroupSettingDto>> getGroupSetting(@Field("id") String id);

    /**
     * 更新群组信息
     *
     * @return
     */
    @FormUrlEncoded
    @POST("api/group/updateSetting")
    Observable<HttpResult<String>> updateSetting(@Field("id") String id,
                                              @Field("name") String name,
                                              @Field("avatar") String avatar,
                                              @Field("notice") String notice,
                                              @Field("noticeMsgUid") String noticeMsgUid,
                                              @Field("isConfirm") String isConfirm,
                                              @Field("isForbid") String isForbid,
                                              @Field("isDisable") String isDisable);

    /**
     * 获取信息名片
     *
     * @return
     */
    @FormUrlEncoded
    @POST("api/contacts/getUserInfo")
    Observable<HttpResult<UserInfoDto>> getUserInfo(@Field("userId") String userId);

    /**
     * 查询此用户黑名单状态
     *
     * @return
     */
    @FormUrlEncoded
    @POST("api/contacts/getBlStatus")
    Observable<HttpResult<String>> getBlStatus(@Field("fid") String fid);

    /**
     * 邀请进群
     *
     * @return
     */
    @FormUrlEncoded
    @POST("api/group/inviteToGroup")
    Observable<HttpResult<String>> inviteToGroup(@Field("groupId") String groupId,
                                              @Field("friendIds") String friendIds);


    /**
     * 申请进群
     */
    @FormUrlEncoded
    @POST("api/group/applyToGroup")
    Observable<HttpResult<String>> applyToGroup(@Field("groupId") String groupId);

    /**
     * 校验用户是否在群里
     */
    @FormUrlEncoded
    @POST("api/group/checkMember")
    Observable<HttpResult<CheckMemberDto>> checkMember(@Field("groupId") String groupId);

    /**
     * 选择群好友
     */
    @FormUrlEncoded
    @POST("api/group/selectFrInGr")
    Observable<HttpResult<List<SelectFrInGrFriendsDto>>> selectFrInGr(@Field("groupId") String groupId,
                                                                 @Field("keyword") String keyword);


    /**
     * 成员对群设置(获取情况)
     */
    @FormUrlEncoded
    @POST("api/group/getIsMute")
    Observable<HttpResult<MemberGroupSettingDto>> getIsMute(@Field("id") String id);

    /**
     * 成员群组设置(更新)
     *
     * @return
     */
    @FormUrlEncoded
    @POST("api/group/updateIsMute")
    Observable<HttpResult<String>> updateIsMute(@Field("id") String id,
                                                @Field("isMute") String isMute);

    /**
     * 退群
     */
    @FormUrlEncoded
    @POST("api/group/quit")
    Observable<HttpResult<String>> quit(@Field("id") String id);

    /**
     * 管理员审批群成员
     *
     * @param id     id
     * @param status 状态
     * @return
     */
    @FormUrlEncoded
    @POST("api/group/approve")
    Observable<HttpResult<String>> approve(@Field("id") String id,
                                           @Field("status") String status);

    /**
     * 获取群二维码信息
     * @param groupId             群组id
     * @return
     */
    @FormUrlEncoded
    @POST("api/group/groupQrInfo")
    Observable<HttpResult<GroupQrDto>> groupQrInfo(@Field("groupId") String groupId);

    /**
     * 解散群组
     * @param id             群组id
     * @return
     */
    @FormUrlEncoded
    @POST("api/group/dismissGroup")
    Observable<HttpResult<String>> dismissGroup(@Field("id") String id);

    /**
     * 校验用户进群操作
     * @param groupId             群组id
     * @return
     */
    @FormUrlEncoded
    @POST("api/group/checkMemberOrGroup")
    Observable<HttpResult<CheckMemberOrGroupDto>> checkMemberOrGroup(@Field("groupId") String groupId);

    /**
     * 获取名片好友
     * @param keyword             关键词/手机号
     * @return
     */
    @FormUrlEncoded
    @POST("api/contacts/getCardFriend")
    Observable<HttpResult<List<CardFriendsDto>>> getCardFriend(@Field("keyword") String keyword);
}
