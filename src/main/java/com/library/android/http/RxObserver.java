package com.library.android.http;

import android.content.Context;
import android.net.ParseException;
import android.util.Log;

import com.google.gson.JsonParseException;
import com.google.gson.stream.MalformedJsonException;
import com.library.android.bean.HttpResult;
import com.library.android.common.Common;
import com.library.android.widget.LoadingDialog;

import java.io.IOException;
import java.net.UnknownHostException;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import retrofit2.HttpException;

/**
 * 网络请求回调
 * onSuccess gets data and msg when code is "1". Every other server code reaches onError(code, msg)
 * unchanged; the screens decide what 100, 101, 102 ... mean. Client errors arrive as the
 * Common.HTTP_ERROR codes 1001-1006. hideProgress runs once when the request ends, before
 * onSuccess or onError.
 */
public abstract class RxObserver<T> implements Observer<HttpResult<T>> {

    private static final String TAG = "RxObserver";

    private Context mContext;
    private boolean showLoading;
    private LoadingDialog loadingDialog;

    public RxObserver(Context context) {
        this(context, false);
    }

    /**
     * @param showLoading true shows a loading dialog that cannot be cancelled until the request ends
     */
    public RxObserver(Context context, boolean showLoading) {
        this.mContext = context;
        this.showLoading = showLoading;
    }

    @Override
    public void onSubscribe(Disposable d) {
        if (showLoading) {
            loadingDialog = new LoadingDialog(mContext);
            loadingDialog.setCancelable(false);
            loadingDialog.show();
        }
    }

    @Override
    public void onNext(HttpResult<T> result) {
        hideProgress();
        if (Common.HTTP.SUCCESS.equals(result.getCode())) {
            try {
                onSuccess(result.getData(), result.getMsg());
            } catch (Exception e) {
                // A failure while handling the data is reported with its own message.
                Log.e(TAG, "onSuccess", e);
                onError(Common.HTTP_ERROR.OTHER_ERROR, e.getMessage());
            }
        } else {
            onError(result.getCode(), result.getMsg());
        }
    }

    @Override
    public void onError(Throwable e) {
        hideProgress();
        Log.e(TAG, "onError", e);
        // UnknownHostException and MalformedJsonException are IOExceptions, so they are tested
        // before the network case.
        if (e instanceof UnknownHostException) {
            onError(Common.HTTP_ERROR.UNKNOWN_HOST_ERROR, Common.HTTP_ERROR.UNKNOWN_HOST_ERROR_CONTENT);
        } else if (e instanceof JsonParseException || e instanceof MalformedJsonException || e instanceof ParseException) {
            onError(Common.HTTP_ERROR.DATA_ERROR, Common.HTTP_ERROR.DATA_ERROR_CONTENT);
        } else if (e instanceof IOException || e instanceof HttpException) {
            onError(Common.HTTP_ERROR.NETWORK_ERROR, Common.HTTP_ERROR.NETWORK_ERROR_CONTENT);
        } else if (e instanceof IllegalArgumentException) {
            onError(Common.HTTP_ERROR.PARAMETER_ERROR, Common.HTTP_ERROR.PARAMETER_ERROR_CONTENT);
        } else {
            onError(Common.HTTP_ERROR.UNKNOWN_ERROR, Common.HTTP_ERROR.UNKNOWN_ERROR_CONTENT);
        }
    }

    @Override
    public void onComplete() {
    }

    /**
     * 请求结束，关闭加载框。子类重写时需调用super
     */
    public void hideProgress() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
    }

    /**
     * 请求成功
     */
    public abstract void onSuccess(T data, String msg);

    /**
     * 请求失败
     *
     * @param code 服务端返回的code，或Common.HTTP_ERROR中的本地错误码
     */
    public abstract void onError(String code, String msg);
}
