/*
 * Abstract base fragment: it inflates its layout once and keeps it, binds views with ButterKnife,
 * then runs initOther, initView and initListener in that order. Subclasses supply the layout id,
 * view setup and apiRequest. apiRequest runs on every onResume until mHasLoadedOnce is true, and
 * again when the status layout's retry is tapped. Subclasses share a loading dialog, a status
 * layout and a footer view. Helpers cover Rx threading bound to DESTROY, PermissionX requests that
 * report to permissionSuccess or permissionFail, animated activity launches, and error display
 * that clears stored login state and opens the login route for token or disable codes.
 */
package com.torledor.common_resources.base;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.alibaba.android.arouter.launcher.ARouter;
import com.library.android.R;
import com.library.android.bean.HttpResult;
import com.library.android.common.Common;
import com.library.android.http.Http;
import com.library.android.utils.AppManager;
import com.library.android.widget.FooterView;
import com.library.android.widget.LoadingDialog;
import com.library.android.widget.StatusLayout;
import com.orhanobut.hawk.Hawk;
import com.permissionx.guolindev.PermissionX;
import com.permissionx.guolindev.callback.ExplainReasonCallback;
import com.permissionx.guolindev.callback.ForwardToSettingsCallback;
import com.permissionx.guolindev.callback.RequestCallback;
import com.permissionx.guolindev.request.ExplainScope;
import com.permissionx.guolindev.request.ForwardScope;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.torledor.common_resources.common.Common.LOAD_MODE;
import com.torledor.common_resources.utils.HawkUtils;
import com.trello.rxlifecycle2.RxLifecycle;
import com.trello.rxlifecycle2.android.FragmentEvent;
import com.trello.rxlifecycle2.components.support.RxFragment;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import io.rong.imkit.IMCenter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public abstract class BaseFragment extends RxFragment implements StatusLayout.LoadingListener {

    /*是否已加载过数据,已加载则onResume时不再请求*/
    protected boolean mHasLoadedOnce = false;
    /**
     * Set in onCreate and cleared in onDetach, so toast, showLoading and the startActivity helpers
     * must only run between those two callbacks.
     */
    protected BaseActivity mContext;
    /**
     * Runtime subclass name plus a full-width colon, e.g. a subclass MyFragment logs under
     * "MyFragment：".
     */
    protected final String TAG = getClass().getSimpleName() + "：";
    private Unbinder mUnbinder;
    /**
     * Kept across view recreation, so onCreateView inflates the layout only once per fragment
     * instance.
     */
    private View mContextView;
    protected StatusLayout statusLayout;
    protected FooterView mFooterView;
    private LoadingDialog loadingDialog;
    private int REQUEST_CODE_PERMISSION = 0x99;

    /**
     * Layout resource inflated once in onCreateView.
     */
    public abstract int bindLayout();

    /**
     * Runs after ButterKnife binding and after mFooterView is built, so bound fields and the
     * footer are ready here.
     */
    public abstract void initView(View view);

    /**
     * Called from onResume while mHasLoadedOnce is false and from the status layout retry. Setting
     * mHasLoadedOnce to true stops the onResume calls.
     */
    public abstract void apiRequest();

    /**
     * Optional hook, empty by default, called last in onCreateView.
     */
    public void initListener() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The host must be a BaseActivity; any other host throws ClassCastException here.
        mContext = (BaseActivity) getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // On later calls, such as a return from the back stack, the cached view is reused instead
        // of inflated again.
        if (mContextView == null) {
            mContextView = inflater.inflate(bindLayout(), container, false);
        }

        // The cached view may still be attached to its previous container, and Android rejects a
        // returned view that already has a parent, so it is detached first.
        ViewGroup parent = (ViewGroup) mContextView.getParent();
        if (parent != null) {
            parent.removeView(mContextView);
        }
        // Binding runs again on every onCreateView because the fragment's fields must point at the
        // reused view.
        mUnbinder = ButterKnife.bind(this, mContextView);
        // Must precede initView so subclasses find mFooterView already created.
        initOther();
        initView(mContextView);
        initListener();
        return mContextView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // 未加载过数据时请求接口
        if (!mHasLoadedOnce) {
            apiRequest();
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // 关闭加载框，它的窗口不留在销毁的页面上
        hideLoading();
        // Resetting the flag makes apiRequest run again on the next onResume if this instance is
        // resumed again.
        mUnbinder.unbind();
        mHasLoadedOnce = false;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Drops the activity reference so the fragment holds no detached activity.
        mContext = null;
    }

    private void initOther() {
        // A new footer is built with the host activity as context each time onCreateView runs.
        mFooterView = new FooterView(mContext);
    }

    /**
     * 多状态布局的监听
     */
    public void addMultiStatusView(int viewId) {
        // Needs mContextView, so call it from initView or later. It shows the loading state at
        // once and sends retry taps to onLoadingListener.
        statusLayout = mContextView.findViewById(viewId);
        statusLayout.showLoading();
        statusLayout.setLoadingListener(this);
    }

    @Override
    public void onLoadingListener(View view) {
        // A retry issues the request again, then switches the page back to the loading state. The
        // null check covers calls made before addMultiStatusView set statusLayout.
        apiRequest();
        if (statusLayout != null) statusLayout.showLoading();
    }

    /**
     * 显示加载框
     */
    protected void showLoading() {
        // The dialog is created lazily and reused. Because it cannot be cancelled, the back key
        // does not close it; only hideLoading does.
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(mContext);
            loadingDialog.setCancelable(false);
        }
        loadingDialog.show();
    }

    /**
     * 隐藏加载框
     */
    protected void hideLoading() {
        // Does nothing when showLoading never ran.
        if (loadingDialog != null) loadingDialog.dismiss();
    }

    /**
     * 消息弹出
     */
    public void toast(String tip) {
        // Uses the application context, so the toast does not hold the activity.
        Toast.makeText(mContext.getApplicationContext(), tip, Toast.LENGTH_SHORT).show();
    }


    /**
     * 在io线程订阅、主线程观察,并在onDestroy时解除订阅
     */
    public <T> ObservableTransformer<HttpResult<T>, HttpResult<T>> applySchedulers() {
        // Use it as compose(this.<T>applySchedulers()). bindUntilEvent ends the stream at the
        // fragment's DESTROY event, so results never reach a destroyed fragment. Work subscribes
        // on the io scheduler and is delivered on the main thread.
        return new ObservableTransformer<HttpResult<T>, HttpResult<T>>() {
            @Override
            public ObservableSource<HttpResult<T>> apply(Observable<HttpResult<T>> upstream) {
                return upstream.compose(RxLifecycle.bindUntilEvent(lifecycle(), FragmentEvent.DESTROY))
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread());
            }
        };
    }


    /**
     * 请求权限
     */
    public void requestPermission(int requestCode, String... permission) {
        // The varargs are copied into a new list before delegating.
        requestPermission(new ArrayList<String>(Arrays.asList(permission)), requestCode);
    }

    public void requestPermission(String[] permission, int requestCode) {
        requestPermission(Arrays.asList(permission), requestCode);
    }

    /**
     * PermissionX shows a rationale dialog for denials it can explain and a settings dialog for
     * permanently denied permissions. A partial grant counts as failure, and requestCode is passed
     * back unchanged so callers can tell requests apart.
     */
    public void requestPermission(List<String> permissions, final int requestCode) {
        PermissionX.init(mContext)
                .permissions(permissions)
                .onExplainRequestReason(new ExplainReasonCallback() {
                    @Override
                    public void onExplainReason(ExplainScope scope, List<String> deniedList) {
                        scope.showRequestReasonDialog(deniedList, "此功能需要您同意以下权限才能正常使用！", "好的", "拒绝");
                    }
                })
                .onForwardToSettings(new ForwardToSettingsCallback() {
                    @Override
                    public void onForwardToSettings(ForwardScope scope, List<String> deniedList) {
                        scope.showForwardToSettingsDialog(deniedList, "使用该功能，需要您同意以下权限，鉴于您禁用相关权限，请手动设置开启权限", "好的", "拒绝");
                    }
                })
                .request(new RequestCallback() {
                    @Override
                    public void onResult(boolean allGranted, List<String> grantedList, List<String> deniedList) {
                        if (allGranted) {
                            permissionSuccess(requestCode);
                        } else {
                            permissionFail(requestCode);
                        }
                    }
                });
    }

    /**
     * The default only logs; override to continue the gated action.
     */
    public void permissionSuccess(int requestCode) {
        Log.d(TAG, "获取权限成功=" + requestCode);
    }


    /**
     * The default logs and shows a failure toast; overriding replaces both.
     */
    public void permissionFail(int requestCode) {
        Log.d(TAG, "获取权限失败=" + requestCode);
        toast("权限获取失败，无法使用此功能~");

    }

    /**
     * 从右边出现的Activity动画
     */
    public void startActivity(Class<?> cls) {
        // overridePendingTransition is called right after startActivity so the slide applies to
        // this launch. Every launch helper below follows this pairing with its own animation pair.
        Intent intent = new Intent();
        intent.setClass(mContext, cls);
        startActivity(intent);
        mContext.overridePendingTransition(R.anim.slide_left_in, R.anim.slide_left_out);
    }

    /**
     * 从右边出现的Activity动画
     */
    public void startActivity(Bundle bundle, Class<?> cls) {
        Intent intent = new Intent();
        intent.setClass(mContext, cls);
        intent.putExtras(bundle);
        startActivity(intent);
        mContext.overridePendingTransition(R.anim.slide_left_in, R.anim.slide_left_out);
    }

    /**
     * 从底部出现的Activity动画
     */
    public void startActivityFromBottom(Bundle bundle, Class<?> cls) {
        Intent intent = new Intent();
        intent.setClass(mContext, cls);
        intent.putExtras(bundle);
        startActivity(intent);
        mContext.overridePendingTransition(R.anim.slide_bottom_in, R.anim.slide_bottom_out);
    }

    /**
     * 从底部出现的Activity动画
     */
    public void startActivityFromBottom(Class<?> cls) {
        Intent intent = new Intent();
        intent.setClass(mContext, cls);
        startActivity(intent);
        mContext.overridePendingTransition(R.anim.slide_bottom_in, R.anim.slide_bottom_out);
    }


    /**
     * 从中间出现的Activity动画
     */
    public void startActivityFromCenter(Bundle bundle, Class<?> cls) {
        Intent intent = new Intent();
        intent.setClass(mContext, cls);
        intent.putExtras(bundle);
        startActivity(intent);
        // The enter animation comes from the center and the exit reuses the left slide.
        mContext.overridePendingTransition(R.anim.slide_in_from_center, R.anim.slide_left_out);
    }

    /**
     * 从中间出现的Activity动画
     */
    public void startActivityFromCenter(Class<?> cls) {
        Intent intent = new Intent();
        intent.setClass(mContext, cls);
        startActivity(intent);
        mContext.overridePendingTransition(R.anim.slide_in_from_center, R.anim.slide_left_out);
    }


    public void startActivityForResult(Class<?> cls, int requestCode) {
        Intent intent = new Intent();
        intent.setClass(mContext, cls);
        // Uses the fragment's own startActivityForResult, so the result returns to this fragment's
        // onActivityResult.
        startActivityForResult(intent, requestCode);
        mContext.overridePendingTransition(R.anim.slide_left_in, R.anim.slide_left_out);
    }

    public void startActivityForResult(Bundle bundle, Class<?> cls, int requestCode) {
        Intent intent = new Intent();
        intent.setClass(mContext, cls);
        intent.putExtras(bundle);
        startActivityForResult(intent, requestCode);
        mContext.overridePendingTransition(R.anim.slide_left_in, R.anim.slide_left_out);
    }

    /**
     * Ends both the refresh and the load-more animation, whichever is active. A null layout is
     * ignored.
     */
    public void showRefreshHide(SmartRefreshLayout mRefreshLayout) {
        if (mRefreshLayout != null) {
            mRefreshLayout.finishRefresh();
            mRefreshLayout.finishLoadMore();
        }
    }

    /**
     * TOKEN_ERROR and DISABLE_ERROR fall through to the same branch: toast, then force re-login.
     * Any other code only toasts.
     */
    public void showError(String code, String message) {
        switch (code) {
            case Common.HTTP.TOKEN_ERROR:
            case Common.HTTP.DISABLE_ERROR:
                toast(message);
                showLogin();
                break;
            default:
                toast(message);
                break;
        }
    }


    /**
     * A network error shows the no-network page and any other code shows the error page with the
     * message. Both branches need a non-null statusLayout.
     */
    public void showError(String code, String message, StatusLayout statusLayout) {
        switch (code) {
            case Common.HTTP.TOKEN_ERROR:
            case Common.HTTP.DISABLE_ERROR:
                toast(message);
                showLogin();
                break;
            case Common.HTTP_ERROR.NETWORK_ERROR:
                statusLayout.showNotNetwork(message);
                break;
            default:
                statusLayout.showError(message);
                break;
        }
    }

    /**
     * Errors other than token or disable codes appear in the footer rather than as a toast.
     */
    public void showError(String code, String message, FooterView footerView) {
        switch (code) {
            case Common.HTTP.TOKEN_ERROR:
            case Common.HTTP.DISABLE_ERROR:
                toast(message);
                showLogin();
                break;
            default:
                footerView.showError(message);
                break;
        }
    }

    /**
     * Only REFRESH, the first load, takes the switch. Any other mode is handled as load-more: the
     * status layout is marked finished and the message is toasted. For example, a NETWORK_ERROR in
     * LOADING mode gives showFinished plus a toast, not the no-network page, and token codes skip
     * the login redirect.
     */
    public void showError(String code, String message, int loadMode, StatusLayout statusLayout) {
        if (loadMode == LOAD_MODE.REFRESH) {
            switch (code) {
                case Common.HTTP.TOKEN_ERROR:
                case Common.HTTP.DISABLE_ERROR:
                    toast(message);
                    showLogin();
                    break;
                case Common.HTTP_ERROR.NETWORK_ERROR:
                    statusLayout.showNotNetwork(message);
                    break;
                default:
                    statusLayout.showError();
                    break;
            }
        } else {
            statusLayout.showFinished();
            toast(message);
        }
    }

    /**
     * Same split as the status layout variant: in REFRESH mode the footer shows the error, and in
     * any other mode it is marked finished and the message is toasted.
     */
    public void showError(String code, String message, int loadMode, FooterView footerView) {
        if (loadMode == LOAD_MODE.REFRESH) {
            switch (code) {
                case Common.HTTP.TOKEN_ERROR:
                case Common.HTTP.DISABLE_ERROR:
                    toast(message);
                    showLogin();
                    break;
                default:
                    footerView.showError(message);
                    break;
            }
        } else {
            footerView.showFinished();
            toast(message);
        }
    }


    /**
     * Wipes all Hawk storage, then rewrites the not-first flag that deleteAll just erased and
     * stores logged-out status. It clears the HTTP session string and logs out of the IM SDK. Only
     * then does it open the login route and finish all tracked activities.
     */
    private void showLogin() {
        Hawk.deleteAll();
        HawkUtils.saveIsNotFirst(true);
        HawkUtils.saveLoginStatus(false);
        Http.user_session = "";
        IMCenter.getInstance().logout();
        ARouter.getInstance().build("/module_login/main").navigation();
        AppManager.getInstance().finishAllActivity();
    }
}
