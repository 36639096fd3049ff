/*
 * Runs wallet actions for the host app through one shared instance. init must run before evoke,
 * because evoke and the replies use the stored context and Application. A pay action is held in
 * the order field until one of two things happens: pay sends it with the password, or
 * keypadWatcher sees the keypad close and reports CANCEL. Each path clears order first, so an
 * order is answered at most once. post and deliver move every OkHttp reply onto the main thread,
 * and queryCard uses them on its own, without touching order.
 */
package com.fenretix.sdk.wepay.interfaces;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.fenretix.sdk.wepay.R;
import com.fenretix.sdk.wepay.net.bean.AuthType;
import com.fenretix.sdk.wepay.ui.activity.FaceActivity;
import com.library.android.common.Common;
import com.torledor.module_home.ui.redPacket.InputPayPwdActivity;

import org.json.JSONObject;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 钱包SDK入口
 * Pay types (REDPACKET, TRANSFER, RECHARGE, WITHHOLDING) ask the six-digit pay password on
 * InputPayPwdActivity and settle the order behind the token at the wallet server (wallet/pay);
 * AUTO_CHECK_CER opens the face verification page. Every result reaches walletPayCallback on the
 * main thread as (authType, status, message), status "SUCCESS", "FAIL" or "CANCEL".
 */
public class WalletPay {

    /**
     * Callers reach the single instance through WalletPay.Companion.getInstance(), as FaceActivity
     * does.
     */
    public static final Companion Companion = new Companion();

    public static final class Companion {
        private WalletPay instance;

        private Companion() {
        }

        /**
         * The method is synchronized, so two threads calling it first at the same time still get
         * one instance. The instance is created lazily and never replaced.
         */
        public synchronized WalletPay getInstance() {
            if (instance == null) {
                instance = new WalletPay();
            }
            return instance;
        }
    }

    /**
     * 结果回调，每次evoke前由调用方设置
     */
    public WalletPayCallback walletPayCallback;

    /**
     * pay and queryCard share this one client. The connect and read timeouts are 15 seconds each;
     * when one runs out the call fails and its Reply gets null.
     */
    private final OkHttpClient client = new OkHttpClient.Builder()
            .connectTimeout(15, TimeUnit.SECONDS)
            .readTimeout(15, TimeUnit.SECONDS)
            .build();
    /**
     * The context passed to init; pages are started from it.
     */
    private WeakReference<Context> contextRef = new WeakReference<>(null);
    /**
     * The Application that keypadWatcher is registered on. Toasts and strings use it because it
     * outlives any page.
     */
    private Application application;
    /**
     * The order waiting for its pay password: walletId, token, authType. Null when none waits.
     */
    private String[] order;

    private WalletPay() {
    }

    /**
     * May be called repeatedly. The context is replaced each time, but the watcher is registered
     * only when the Application changes, so it is never added twice to the same one.
     */
    public void init(Context context) {
        // The context is held weakly, so the SDK does not keep a page alive; pass a context that
        // stays alive until evoke runs.
        contextRef = new WeakReference<>(context);
        Application app = (Application) context.getApplicationContext();
        if (app != application) {
            application = app;
            app.registerActivityLifecycleCallbacks(keypadWatcher);
        }
    }

    public void evoke(String merchantId, String walletId, String token, String authType) {
        Context context = contextRef.get();
        // AuthType.valueOf throws IllegalArgumentException for a name outside the enum, and
        // NullPointerException for null, before any order is stored.
        switch (AuthType.valueOf(authType)) {
            case REDPACKET:
            case TRANSFER:
            case RECHARGE:
            case WITHHOLDING:
                // A null walletId becomes "". A second evoke before pay overwrites the waiting
                // order. Index 0 holds walletId, 1 the token and 2 the authType, as pay and
                // keypadWatcher read them.
                order = new String[]{walletId == null ? "" : walletId, token, authType};
                startPage(context, InputPayPwdActivity.class);
                break;
            case AUTO_CHECK_CER:
                // No order is stored here; FaceActivity reports its own result through
                // notifyResult.
                startPage(context, FaceActivity.class);
                break;
            // ACCESS_SAFETY and ACCESS_CARDlIST end up here.
            default:
                // The wallet's own card list and safety pages are not part of this build: the SDK
                // says so on screen.
                String unavailable = application.getString(R.string.wepay_page_unavailable);
                Toast.makeText(application, unavailable, Toast.LENGTH_SHORT).show();
                // notifyResult posts to the main thread, so the callback runs after evoke returns,
                // even when evoke runs on the main thread.
                notifyResult(authType, "FAIL", unavailable);
                break;
        }
    }

    /**
     * 支付：InputPayPwdActivity输满六位密码后调用，以密码结算等待中的订单
     */
    public void pay(String payPassword) {
        // The order is copied to a local and cleared before the request. A second pay call finds
        // nothing, and when the keypad then closes, keypadWatcher sees null and reports no CANCEL.
        final String[] paying = order;
        // With no waiting order (never evoked, already paid or canceled), the password is dropped
        // and no callback fires.
        if (paying == null) {
            return;
        }
        order = null;
        FormBody body = new FormBody.Builder()
                .add("token", paying[1])
                .add("walletId", paying[0])
                .add("payPassword", payPassword)
                .add("authType", paying[2])
                .build();
        // The Reply runs on the main thread, so the Toast and answer below need no posting.
        post("wallet/pay", body, new Reply() {
            @Override
            public void onReply(JSONObject envelope) {
                // Success needs a non-null envelope whose code equals Common.HTTP.SUCCESS.
                // optString returns "" for a missing code, which counts as failure.
                if (envelope != null && Common.HTTP.SUCCESS.equals(envelope.optString("code"))) {
                    answer(paying[2], "SUCCESS", envelope.optString("msg"));
                    return;
                }
                // The pay step shows why the payment failed, as a pay page does.
                String reason = envelope == null ? application.getString(R.string.wepay_network_error) : envelope.optString("msg");
                Toast.makeText(application, reason, Toast.LENGTH_SHORT).show();
                answer(paying[2], "FAIL", reason);
            }
        });
    }

    /**
     * 查询钱包绑定的银行卡，结果在主线程回调；失败时bankName为null，message为原因
     */
    public void queryCard(String walletId, final CardCallback cardCallback) {
        // A null walletId is sent as "".
        FormBody body = new FormBody.Builder()
                .add("walletId", walletId == null ? "" : walletId)
                .build();
        post("wallet/card", body, new Reply() {
            @Override
            public void onReply(JSONObject envelope) {
                if (envelope == null) {
                    cardCallback.callback(null, null, application.getString(R.string.wepay_network_error));
                } else if (Common.HTTP.SUCCESS.equals(envelope.optString("code"))) {
                    JSONObject data = envelope.optJSONObject("data");
                    // optString returns "" for a missing field, so a successful query can report
                    // empty bankName and cardNumber rather than null.
                    cardCallback.callback(data.optString("bankName"), data.optString("cardNumber"), envelope.optString("msg"));
                } else {
                    // A server error keeps bankName and cardNumber null and passes the server's
                    // msg as the reason.
                    cardCallback.callback(null, null, envelope.optString("msg"));
                }
            }
        });
    }

    /**
     * 在主线程回调walletPayCallback
     */
    public void notifyResult(final String source, final String status, final String message) {
        // A new main-looper Handler is made for each call. The callback always runs later, never
        // inside notifyResult, even when the caller is already on the main thread.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                answer(source, status, message);
            }
        });
    }

    /**
     * The result is dropped when no callback is set. This runs on the caller's thread, so each
     * caller is already on the main thread.
     */
    private void answer(String source, String status, String message) {
        if (walletPayCallback != null) {
            walletPayCallback.callback(source, status, message);
        }
    }

    private void startPage(Context context, Class<?> page) {
        Intent intent = new Intent(context, page);
        // A non-Activity context, such as the Application, can start an activity only in a new
        // task.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * Posts a form to the wallet server; reply gets the envelope {code, msg, data} on the main
     * thread, or null when the server can't be reached or answers no envelope.
     */
    private void post(String path, FormBody body, final Reply reply) {
        // The path is joined to BASE_API by plain concatenation. BASE_API also serves as the
        // Retrofit base URL in Http, which must end with "/", so "wallet/pay" lands under it.
        Request request = new Request.Builder()
                .url(Common.HTTP.BASE_API + path)
                .post(body)
                .build();
        // enqueue runs the call on OkHttp's threads; both outcomes go through deliver, so the
        // Reply always runs on the main thread.
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                deliver(reply, null);
            }

            @Override
            public void onResponse(Call call, Response response) {
                JSONObject envelope = null;
                try {
                    // A body that is not JSON, such as an HTML error page, leaves envelope null.
                    // The HTTP status is not checked, so a JSON error body still reaches the
                    // Reply.
                    envelope = new JSONObject(response.body().string());
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    // close in finally releases the connection even when reading or parsing
                    // throws.
                    response.close();
                }
                deliver(reply, envelope);
            }
        });
    }

    private void deliver(final Reply reply, final JSONObject envelope) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                reply.onReply(envelope);
            }
        });
    }

    /**
     * A keypad closed before six digits were entered cancels the waiting order.
     */
    private final Application.ActivityLifecycleCallbacks keypadWatcher = new Application.ActivityLifecycleCallbacks() {
        @Override
        public void onActivityPaused(Activity activity) {
            // isFinishing tells a closing keypad apart from one merely covered by another page. A
            // non-null order means pay has not taken it.
            if (activity instanceof InputPayPwdActivity && activity.isFinishing() && order != null) {
                String authType = order[2];
                // Cleared before answering, so a later pay call for this order does nothing.
                // Lifecycle callbacks already run on the main thread.
                order = null;
                answer(authType, "CANCEL", activity.getString(R.string.wepay_pay_cancel));
            }
        }

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        }

        @Override
        public void onActivityStarted(Activity activity) {
        }

        @Override
        public void onActivityResumed(Activity activity) {
        }

        @Override
        public void onActivityStopped(Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
        }
    };

    /**
     * post's internal hook: it is called once, with the parsed envelope or null.
     */
    private interface Reply {
        void onReply(JSONObject envelope);
    }

    public interface WalletPayCallback {
        void callback(String source, String status, String message);
    }

    public interface CardCallback {
        void callback(String bankName, String cardNumber, String message);
    }
}
