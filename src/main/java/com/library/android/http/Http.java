package com.library.android.http;

import android.text.TextUtils;

import com.library.android.common.Common;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * 网络请求
 * Every screen calls Http.http.createApi(XxxApi.class). The session token is sent as the header
 * "token: Bearer <user_session>" while user_session is not empty.
 */
public class Http {

    public static Http http = new Http();

    /**
     * 登录token，登录成功后赋值，退出登录时置为""
     */
    public static String user_session = "";

    private Retrofit retrofit;

    private Http() {
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(15, TimeUnit.SECONDS)
                .writeTimeout(15, TimeUnit.SECONDS)
                .addInterceptor(new Interceptor() {
                    @Override
                    public Response intercept(Chain chain) throws IOException {
                        // user_session is read for each request, so a login or logout takes
                        // effect on the next call.
                        Request request = chain.request();
                        if (!TextUtils.isEmpty(user_session)) {
                            request = request.newBuilder()
                                    .header("token", "Bearer " + user_session)
                                    .build();
                        }
                        return chain.proceed(request);
                    }
                })
                .build();
        retrofit = new Retrofit.Builder()
                .baseUrl(Common.HTTP.BASE_API)
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
    }

    /**
     * 创建接口
     */
    public <T> T createApi(Class<T> service) {
        return retrofit.create(service);
    }
}
