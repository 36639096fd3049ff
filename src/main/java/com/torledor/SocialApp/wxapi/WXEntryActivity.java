/*
 * Receives WeChat SDK callbacks and turns a login authorization result into either an EventBus
 * post of the auth code or a centered toast. The SDK handle is built in onStart and given the
 * current intent, and onNewIntent reuses that handle, so onStart must already have run. Only
 * SendAuth responses are handled, and each one closes the activity whether it succeeded or not.
 */
package com.torledor.SocialApp.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.Toast;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;

public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    private static final String TAG = "WXEntryActivity";
    private IWXAPI api;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Built on every onStart rather than once in onCreate; the true flag asks the SDK to check
        // the app signature.
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", true);
        api.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replacing the stored intent keeps getIntent current, so a later onStart passes this
        // newest intent to handleIntent.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        if (resp.getType() == ConstantsAPI.COMMAND_SENDAUTH) {
            if (resp.errCode == BaseResp.ErrCode.ERR_OK) {

                // 获取授权code并通过EventBus发出
                String code = ((SendAuth.Resp) resp).code;
                // Posted as a plain String and not sticky, so only subscribers already registered
                // for String events receive the code.
                EventBus.getDefault().post(code);

            } else if (resp.errCode == BaseResp.ErrCode.ERR_USER_CANCEL) {
                toast("用户取消授权");
            } else if (resp.errCode == BaseResp.ErrCode.ERR_AUTH_DENIED) {
                toast("用户拒绝授权");
            } else {
                toast("授权失败");
            }
            //授权结束，关闭页面
            finish();
        }
    }

    /**
     * Uses the application context, so the toast can still show after finish() closes the
     * activity.
     */
    public void toast(String msg) {
        Toast toast = Toast.makeText(getApplicationContext(), msg, Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }
}
