/*
 * Declares Retrofit endpoints shared across features: sending an SMS code, checking a phone
 * against a code, and fetching an upload token. Each call returns an RxJava Observable of
 * HttpResult.
 */
package com.torledor.common_resources.api;

import com.library.android.bean.HttpResult;
import com.torledor.common_resources.dto.QiniuDto;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface CommonApi {


    /**
     * @param phone   手机号
     * @param msgType 验证码类型
     * @return
     */
    @FormUrlEncoded
    @POST("api/auth/sendSmsCode")
    Observable<HttpResult<String>> sendSmsCode(@Field("msgType") String msgType,
                                               @Field("phone") String phone);


    /**
     * @param phone   手机号
     * @param code 验证码
     * @return
     */
    @FormUrlEncoded
    @POST("api/auth/validPhone")
    Observable<HttpResult<String>> validPhone(@Field("phone") String phone,
                                              @Field("code") String code);

    /**
     *获取七牛云token
     */
    @POST("api/common/getQiniuToken")
    Observable<HttpResult<QiniuDto>> getToken();
}
