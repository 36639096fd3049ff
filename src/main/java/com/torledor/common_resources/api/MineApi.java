/*
 * Declares the Retrofit endpoints behind the user's own account settings. These cover login and
 * payment passwords, real-name details, phone validation and rebinding, WeChat binding, profile
 * edits, QR code, blacklist, version info and balance. Each method returns an RxJava Observable of
 * HttpResult. The payload is a DTO for profile, balance, version, real-name and blacklist queries,
 * and a String otherwise. Rebinding a phone needs a uuid from an earlier verification step, so
 * updateBindPhone comes after that step and cannot be the first call in the flow.
 */
package com.torledor.common_resources.api;

import com.library.android.bean.HttpResult;
import com.torledor.common_resources.dto.BlackListDto;
import com.torledor.common_resources.dto.MyBalanceDto;
import com.torledor.common_resources.dto.ProfileDto;
import com.torledor.common_resources.dto.SetRealNameDto;
import com.torledor.common_resources.dto.VersionInfoDto;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;

/**
 * getMyQrCode is the only GET. getMyQrCode, unBindWx, getBlackList, getProfile and myBalance send
 * no fields, and the rest are form-encoded. The verification code goes as code in setPassword but
 * as validCode in updatePassword and setPayPassword. updateBindPhone takes phone, code, uuid in
 * that positional order, which differs from the order of its parameter notes.
 */
public interface MineApi {

    /**
     * 修改登陆密码
     *
     * @param validCode             验证码
     * @param password              登陆密码
     * @param confirmPassword       确认密码
     * @return
     */
    @FormUrlEncoded
    @POST("api/appUser/updatePassword")
    Observable<HttpResult<String>> updatePassword(@Field("validCode") String validCode,
                                                  @Field("password") String password,
                                                  @Field("confirmPassword") String confirmPassword);

    /**
     * 设置用户实名认证信息
     * @param identityNo        身份证
     * @param name              姓名
     * @param profession        职业
     * @param mac               mac
     * @return
     */
    @FormUrlEncoded
    @POST("api/appUser/setRealName")
    Observable<HttpResult<SetRealNameDto>> setRealName(@Field("identityNo") String identityNo,
                                                       @Field("name") String name,
                                                       @Field("profession") String profession,
                                                       @Field("mac") String mac);

    /**
     * 获取版本管理信息
     *
     * @param type      版本类型
     * @return
     */
    @FormUrlEncoded
    @POST("api/common/getVersionManagement")
    Observable<HttpResult<VersionInfoDto>> getVersionManagement(@Field("type") String type);

    /**
     * 设置支付密码
     *
     * @param payPassword      支付密码
     * @param validCode        密码验证码
     * @return
     */
    @FormUrlEncoded
    @POST("api/appUser/setPayPassword")
    Observable<HttpResult<String>> setPayPassword(@Field("payPassword") String payPassword,
                                                  @Field("validCode") String validCode);

    /**
     * 验证手机
     *
     * @param code              验证码
     * @return
     */
    @FormUrlEncoded
    @POST("api/appUser/validatePhone")
    Observable<HttpResult<String>> validatePhone(@Field("code") String code);

    /**
     * 更新绑定手机
     *
     * @param code      验证码
     * @param phone     手机号
     * @param uuid      手机号验证通过后所给uuid
     * @return
     */
    @FormUrlEncoded
    @POST("api/appUser/updateBindPhone")
    Observable<HttpResult<String>> updateBindPhone(@Field("phone") String phone,
                                                   @Field("code") String code,
                                                   @Field("uuid") String uuid);

    /**
     * 获取我的二维码
     *
     * @return
     */
    @GET("api/appUser/getMyQrCode")
    Observable<HttpResult<String>> getMyQrCode();

    /**
     * 修改用户个人信息
     *
     * @return
     */
    @FormUrlEncoded
    @POST("api/appUser/updateUserInfo")
    Observable<HttpResult<String>> updateUserInfo(@Field("avatar") String avatar,
                                                  @Field("nickname") String nickname,
                                                  @Field("gender") String gender,
                                                  @Field("address") String address,
                                                  @Field("addressCode") String addressCode);

    /**
     * 绑定微信
     * @param code  微信code
     * @return
     */
     @FormUrlEncoded
     @POST("api/appUser/bindWx")
     Observable<HttpResult<String>> bindWx(@Field("code") String code);

    /**
     *解绑微信
     */
    @POST("api/appUser/unBindWx")
    Observable<HttpResult<String>> unBindWx();


    /**
     * 绑定手机
     * @param phone         手机号
     * @param code          验证码
     * @return
     */
    @FormUrlEncoded
    @POST("api/appUser/bindPhone")
    Observable<HttpResult<String>> bindPhone(@Field("phone") String phone,
                                             @Field("code") String code);

    /**
     * 黑名单列表
     */
    @POST("api/contacts/getBlackList")
    Observable<HttpResult<List<BlackListDto>>> getBlackList();

    /**
     * 黑名单 移除
     * @param fsId              friendId
     * @return
     */
    @FormUrlEncoded
    @POST("api/contacts/removeBl")
    Observable<HttpResult<String>> removeBl(@Field("fsId") String fsId);

    /**
    * 设置登陆密码
    * @param code          验证码
    * @param password           密码
    * @param  confirmPassword  确认密码
    * @return
    */
    @FormUrlEncoded
    @POST("api/appUser/setPassword")
    Observable<HttpResult<String>> setPassword(@Field("code") String code,
                                               @Field("password") String password,
                                               @Field("confirmPassword")String confirmPassword);

    /**
     * 获取个人信息
     */
    @POST("api/appUser/getProfile")
    Observable<HttpResult<ProfileDto>> getProfile();

    /**
     * 我的余额
     */
    @POST("api/appUser/myBalance")
    Observable<HttpResult<MyBalanceDto>> myBalance();

}
