/*
 * Declares the Retrofit endpoints for signing in and account setup. These cover login by phone
 * code, by password or by WeChat authorization code, account creation, binding a phone to a WeChat
 * login, password reset, and fetching the token returned by getRyToken. The login,
 * account-creation and phone-binding calls return HttpResult of LoginDto, while reset and token
 * calls return a String payload.
 */
package com.torledor.common_resources.api;

import com.library.android.bean.HttpResult;
import com.torledor.common_resources.dto.LoginDto;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * loginByWx expects a WeChat authorization code, the kind WXEntryActivity posts on EventBus.
 * getRyToken is the only method here that is not form-encoded and sends no fields.
 */
public interface LoginApi {

    /**
     * @param phone   手机号
     * @param code  验证码
     * @return
     */
    @FormUrlEncoded
    @POST("api/auth/loginByPhone")
    Observable<HttpResult<LoginDto>> loginByPhone(@Field("phone") String phone,
                                                  @Field("code") String code);
    /**
     * 创建账户
     */
    @FormUrlEncoded
    @POST("api/auth/createAccount")
    Observable<HttpResult<LoginDto>> createAccount(@Field("phone") String phone,
                                                   @Field("code") String code,
                                                   @Field("newPassword") String newPassword,
                                                   @Field("confirmPassword") String confirmPassword);

    /**
     * @param account   账号
     * @param password  密码
     * @return
     */
    @FormUrlEncoded
    @POST("api/auth/loginByPassword")
    Observable<HttpResult<LoginDto>> loginByPassword(@Field("account") String account,
                                                     @Field("password") String password);


    /**
     * @param code   微信code码
     * @return
     */
    @FormUrlEncoded
    @POST("api/auth/loginByWx")
    Observable<HttpResult<LoginDto>> loginByWx(@Field("code") String code);

    /**
     * @param phone   手机号
     * @param code  验证码
     * @return
     */
    @FormUrlEncoded
    @POST("api/auth/wxBindPhone")
    Observable<HttpResult<LoginDto>> wxBindPhone(@Field("phone") String phone,
                                                  @Field("code") String code);


    /**
     * @param password          登陆密码
     * @param validCode         验证码
     * @return
     */
    @FormUrlEncoded
    @POST("api/auth/resetPassword")
    Observable<HttpResult<String>> resetPassword(@Field("password") String password,
                                                 @Field("validCode") String validCode);

    /**
     *获取融云token
     */
    @POST("api/appUser/getRyToken")
    Observable<HttpResult<String>> getRyToken();
}
