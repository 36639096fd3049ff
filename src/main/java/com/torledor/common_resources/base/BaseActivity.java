/*
 * Base class for the app's screens, driving a fixed start-up order: onCreate inflates the layout
 * returned by bindLayout, binds ButterKnife, runs the shared setup, then calls the subclass hooks
 * initView, initListener and apiRequest in that order. The inflated root view, the lazily built
 * loading dialog and the optional StatusLayout are kept in fields so that later helpers and the
 * retry callback can reach them. Network observables pass through applySchedulers, which ends them
 * at DESTROY and moves their results to the main thread. Errors go through the showError
 * overloads, which send token and disable codes to showLogin; that method wipes local state and
 * returns to the login route. Navigation helpers add slide animations, and getResources pins the
 * font scale to the default.
 */
package com.torledor.common_resources.base;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.alibaba.android.arouter.launcher.ARouter;
import com.gyf.immersionbar.ImmersionBar;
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
import com.torledor.common_resources.utils.HawkUtils;
import com.trello.rxlifecycle2.RxLifecycle;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import io.rong.imkit.IMCenter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Implementing StatusLayout.LoadingListener lets the StatusLayout from addMultiStatusView call
 * onLoadingListener when the user taps retry on an error or no-network view.
 */
public abstract class BaseActivity extends RxAppCompatActivity implements StatusLayout.LoadingListener {

    /**
     * Set to this in initOther and null before that, so it is only usable from initView onward;
     * FooterView, ImmersionBar, the dialogs and the intents all take it as their context.
     */
    protected BaseActivity mContext;
    /**
     * getClass() returns the runtime subclass, so log lines carry the concrete screen's name
     * followed by a full-width colon.
     */
    protected final String TAG = this.getClass().getSimpleName() + "：";
    private int REQUEST_CODE_PERMISSION = 0X99;
    private Unbinder mUnbinder;
    /**
     * Root of the inflated layout, inflated with no parent; addMultiStatusView searches inside it
     * for the StatusLayout.
     */
    private View mContextView;
    /**
     * Created once by the first showLoading call and reused by every later show or hide.
     */
    private LoadingDialog loadingDialog;
    protected FooterView mFooterView;
    /**
     * Stays null until addMultiStatusView is called, so only screens that opt in have one.
     */
    protected StatusLayout statusLayout;

    /**
     * 设置布局文件
     * @return
     */
    public abstract int bindLayout();

    /**
     * 初始化view
     */
    public abstract void initView();


    /**
     * 获取网络数据
     */
    public abstract void apiRequest();

    /**
     * 接受activity传递过来的参数
     * @param bundle
     */
    public void onGetIntentBundle(Bundle bundle){

    }

    /**
     * Optional hook that runs after initView, so any views it touches are already bound.
     */
    public void initListener(){}

    @Override
    protected void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        //注入布局文件
        mContextView = LayoutInflater.from(this).inflate(this.bindLayout(), null);
        // The content must be set before ButterKnife.bind, because bind looks up the annotated
        // views in it.
        setContentView(mContextView);
        //绑定ButterKnife
        mUnbinder = ButterKnife.bind(this);
        // Runs before initView so that mContext, mFooterView, fields injected by ARouter and the
        // data from onGetIntentBundle are ready when subclass code starts.
        initOther();
        initView();
        initListener();
        // The first request starts only after the views and listeners exist, so its callbacks can
        // update them.
        apiRequest();

    }

    /**
     * 初始化基础数据
     */
    private void initOther() {
        mContext = this;
        mFooterView = new FooterView(mContext);
        // Every screen starts with a white status bar, dark text and content laid out below the
        // bar; a subclass that wants the transparent variant calls the method again with false.
        initBarFitsSystemWindows(true);
        // 初始化ARouter注解类
        ARouter.getInstance().inject(mContext);
        //初始化Activity管理类
        AppManager.getInstance().addActivity(mContext);
        //判断是否接受了Bundle
        if(getIntent()!=null&&getIntent().getExtras()!=null){
            // Called only when the intent carries extras, so an override never receives a null
            // bundle, and it runs before initView.
            this.onGetIntentBundle(getIntent().getExtras());
        }
    }

    /**
     * 设置界面是否包含系统状态栏，黑色字体，透明状态栏
     */
   public void initBarFitsSystemWindows(boolean isBlackBg){
       // true gives a white bar with fitsSystemWindows on, so content starts below the bar; false
       // gives a transparent bar with content drawn beneath it.
       if (isBlackBg){
           ImmersionBar.with(mContext)
                   .statusBarColor(com.library.android.R.color.white)
                   .statusBarDarkFont(true) // 状态栏字体是深色，不写默认为亮色
                   .fitsSystemWindows(true) //解决状态栏和布局重叠问题，任选其一，默认为false，当为true时一定要指定statusBarColor()，不然状态栏为透明色
                   .init();
       }else {
           ImmersionBar.with(mContext)
                   .fitsSystemWindows(false)  //解决状态栏和布局重叠问题，任选其一，默认为false，当为true时一定要指定statusBarColor()，不然状态栏为透明色
                   .transparentStatusBar()    //透明状态栏，不写默认透明色
                   .statusBarDarkFont(true) // 状态栏字体是深色，不写默认为亮色
                   .statusBarColor(android.R.color.transparent) //状态栏颜色，不写默认透明色
                   .init();
       }

   }

    /**
     * 设置多状态布局
     * @param contentId
     */
   public void addMultiStatusView(int contentId){
       // contentId must name a StatusLayout inside the inflated layout, so this belongs in
       // initView or later; the loading view shows at once while the first request runs.
       statusLayout = mContextView.findViewById(contentId);
       statusLayout.showLoading();
       statusLayout.setLoadingListener(this);
   }


    @Override
    public void onLoadingListener(View view) {
        // Retry simply repeats the subclass's full apiRequest and shows the loading view again;
        // the null check covers screens that never called addMultiStatusView.
        apiRequest();
        if (statusLayout!=null)statusLayout.showLoading();
    }


    protected void showLoading(){
        // The dialog is built once and made non-cancelable, so the back key cannot close it while
        // a request is running; hideLoading is the only way to close it.
        if (loadingDialog==null){
            loadingDialog = new LoadingDialog(mContext);
            loadingDialog.setCancelable(false);
        }

        loadingDialog.show();
    }


    protected void hideLoading(){
        // Does nothing when showLoading was never called, which lets onDestroy call it on every
        // screen.
        if (loadingDialog!=null){
            loadingDialog.dismiss();
        }
    }


    /**
     * toast 公用方法
     * @param msg
     */
    public void toast(String msg){
        // The application context is used so that a toast still on screen does not keep this
        // activity in memory.
        Toast.makeText(getApplicationContext(),msg,Toast.LENGTH_SHORT).show();
    }




    /**
     * 绑定生命周期，防止rxjava内存泄漏，并且切换线程
     * @param <T>
     * @return
     */
    public <T> ObservableTransformer<HttpResult<T>, HttpResult<T>> applySchedulers() {
        // Used as .compose(applySchedulers()); bindUntilEvent completes the stream at DESTROY so
        // callbacks never reach a dead screen, subscribeOn runs the request on the io pool, and
        // observeOn delivers results on the main thread for UI updates.
        return new ObservableTransformer<HttpResult<T>, HttpResult<T>>() {
            @Override
            public ObservableSource<HttpResult<T>> apply(Observable<HttpResult<T>> upstream) {
                return upstream
                        .compose(RxLifecycle.<HttpResult<T>, ActivityEvent>bindUntilEvent(lifecycle(),ActivityEvent.DESTROY))
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread());
            }
        };
    }


    /**
     * 动态申请权限
     */

   public void requestPermission(int requestCode,String... permissions){
       // The varargs are copied into a list and sent through the same PermissionX path as the
       // other overloads.
       this.requestPermission(new ArrayList<>(Arrays.asList(permissions)),requestCode);
    }

    /**
     * 动态申请权限
     */

    public void requestPermission(String[] permissions,int requestCode){
        this.requestPermission(Arrays.asList(permissions),requestCode);
    }



    /**
     * 动态申请权限
     * @param permissions
     * @param requestCode
     */
    public void requestPermission(List<String> permissions,int requestCode){
        // PermissionX shows an explanation dialog for permissions that were denied and a
        // go-to-settings dialog for permissions that were denied permanently, then reports a
        // single result for the whole set.
        PermissionX.init(mContext)
                .permissions(permissions)
                .onExplainRequestReason(new ExplainReasonCallback() {
                    @Override
                    public void onExplainReason(ExplainScope explainScope, List<String> deniedList) {
                        explainScope.showRequestReasonDialog(deniedList, "此功能需要您同意以下权限才能正常使用！", "好的", "拒绝");
                    }
                })
                .onForwardToSettings(new ForwardToSettingsCallback() {
                    @Override
                    public void onForwardToSettings(ForwardScope forwardScope, List<String> deniedList) {
                        forwardScope.showForwardToSettingsDialog(deniedList, "使用该功能，需要您同意以下权限，鉴于您禁用相关权限，请手动设置开启权限", "好的", "拒绝");
                    }
                })
                .request(new RequestCallback() {
                    @Override
                    public void onResult(boolean allGranted, List<String> grantedList, List<String> deniedList) {
                        if (allGranted) {
                            // Only the all-granted case counts as success; a partial grant goes to
                            // permissionFail with the same requestCode, so overrides can tell
                            // requests apart by that code.
                            permissionSuccess(requestCode);
                        } else {
                            permissionFail(requestCode);
                        }
                    }
                });
    }

    /**
     * 获取权限成功
     * @param requestCode
     */
    public  void  permissionSuccess(int requestCode){
        // The default only logs; subclasses override it to continue the feature that needed the
        // permission.
        Log.d(TAG,"获取权限成功="+requestCode);
    }
    /**
     * 获取权限失败
     * @param requestCode
     */
    public  void  permissionFail(int requestCode){
        Log.d(TAG,"获取权限失败="+requestCode);
        // The default tells the user the feature cannot be used; overrides replace this message.
        toast("权限获取失败，无法使用此功能~");
    }


    /**
     * 关闭页面时的切换动画
     */
    @Override
    public void finish() {
        super.finish();
        // The exit animation is set after finish, and finishResult goes through this method, so
        // every close slides to the right.
        overridePendingTransition(R.anim.slide_right_in, R.anim.slide_right_out);
    }

    /**
     * finish并设置返回Intent
     *
     * @param intent 返回
     */
    public void finishResult(Intent intent) {
        // The result is set before finish so that the caller's onActivityResult receives RESULT_OK
        // along with the intent.
        setResult(Activity.RESULT_OK, intent);
        finish();
    }
    public void finishResult() {
        setResult(Activity.RESULT_OK);
        finish();
    }

    /**
     * 普通activity跳转方法
     *
     * @param target   目标Activity
     */
    public void startActivity(Class<?> target) {
        Intent intent = new Intent();
        intent.setClass(mContext, target);
        startActivity(intent);
        // The enter and exit animations must be set right after startActivity to replace the
        // default transition.
        overridePendingTransition(R.anim.slide_left_in, R.anim.slide_left_out);
    }

    /**
     * 携带bundle跳转Activity
     *
     * @param target
     * @param bundle
     */
    public void startActivity(Bundle bundle, Class<?> target) {
        Intent intent = new Intent();
        intent.setClass(mContext, target);
        intent.putExtras(bundle);
        startActivity(intent);
        overridePendingTransition(R.anim.slide_left_in, R.anim.slide_left_out);
    }

    /**
     * 页面从下往上切换
     * @param bundle
     * @param target
     */
    public void startActivityFromBottom(Bundle bundle, Class<?> target) {
        Intent intent = new Intent();
        intent.setClass(mContext, target);
        intent.putExtras(bundle);
        startActivity(intent);
        overridePendingTransition(R.anim.slide_bottom_in, R.anim.slide_bottom_out);
    }
    /**
     * 页面从下往上切换
     */
    public void startActivityFromBottom(Class<?> target) {
        Intent intent = new Intent();
        intent.setClass(mContext, target);
        startActivity(intent);
        overridePendingTransition(R.anim.slide_bottom_in, R.anim.slide_bottom_out);
    }


    /**
     * 页面从中间往四周弹出切换
     * @param bundle
     * @param target
     */
    public void startActivityFromCenter(Bundle bundle, Class<?> target) {
        Intent intent = new Intent();
        intent.setClass(mContext, target);
        intent.putExtras(bundle);
        startActivity(intent);
        // The new page grows from the center while the current page slides out to the left.
        overridePendingTransition(R.anim.slide_in_from_center, R.anim.slide_left_out);
    }
    /**
     * 页面从中间往四周弹出切换
     */
    public void startActivityFromCenter(Class<?> target) {
        Intent intent = new Intent();
        intent.setClass(mContext, target);
        startActivity(intent);
        overridePendingTransition(R.anim.slide_in_from_center, R.anim.slide_left_out);
    }

    /**
     * startActivityForResult跳转方法
     *
     * @param target 目标Activity
     */
    public void startActivityForResult(Class<?> target, int requestCode) {
        Intent intent = new Intent();
        intent.setClass(mContext, target);
        // requestCode is passed through, so the result reaches this activity's onActivityResult.
        startActivityForResult(intent, requestCode);
        overridePendingTransition(R.anim.slide_left_in, R.anim.slide_left_out);
    }

    /**
     * 带bundle的跳转方法
     *
     * @param bundle 数据
     * @param target 目标Activity
     */
    public void startActivityForResult(Bundle bundle, Class<?> target, int requestCode) {
        Intent intent = new Intent();
        intent.setClass(mContext, target);
        intent.putExtras(bundle);
        startActivityForResult(intent, requestCode);
        overridePendingTransition(R.anim.slide_left_in, R.anim.slide_left_out);
    }


    @Override
    protected void onDestroy() {
        // Cleanup order: hideLoading closes the dialog window so it is not left attached to the
        // destroyed screen, unbind releases the bound views, and the AppManager entry added in
        // initOther is removed.
        super.onDestroy();
        //关闭加载框，它的窗口不留在销毁的页面上
        hideLoading();
        //解除ButterKnife绑定
        mUnbinder.unbind();
        //从栈中移除该Activity
        AppManager.getInstance().removeActivity(mContext);

    }


    public void showRefreshHide(SmartRefreshLayout refreshLayout){
        if (refreshLayout!=null){
            // Both the refresh and the load-more animation are ended, so one call fits either kind
            // of request.
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadMore();
        }
    }



    public void showError(String code,String msg){
        // Switching on a String compares with equals, so code must not be null; a token or disable
        // code forces a new login, and any other code only shows a toast.
        switch (code){
            case Common.HTTP.TOKEN_ERROR:     //异常登录
            case Common.HTTP.DISABLE_ERROR:     //token异常
                toast(msg);
                showLogin();
                break;
            default:
                toast(msg);
                break;
        }
    }


    public void showError(String code,String msg,StatusLayout statusLayout){
        switch (code){
            case Common.HTTP.TOKEN_ERROR:     //异常登录
            case Common.HTTP.DISABLE_ERROR:     //token异常
                toast(msg);
                showLogin();
                break;
            // A network error gets the no-network view, while any other failure gets the generic
            // error view with retry.
            case Common.HTTP_ERROR.NETWORK_ERROR:
                statusLayout.showNotNetwork(msg);
                break;
            default:
                statusLayout.showError(msg);
                break;
        }
    }
    public void showError(String code,String msg,FooterView footerView){
        switch (code){
            case Common.HTTP.TOKEN_ERROR:     //异常登录
            case Common.HTTP.DISABLE_ERROR:     //token异常
                toast(msg);
                showLogin();
                break;
            default:
                footerView.showError(msg);
                break;
        }
    }
    public void showError(String code, String msg,int page,StatusLayout statusLayout){
        // A page of 0 means the first page failed, so the whole screen shows the error state; on
        // later pages, for example page 2, the list already shown stays in place, is marked
        // finished, and the message appears as a toast.
        if (page==0){
            switch (code){
                case Common.HTTP.TOKEN_ERROR:     //异常登录
                case Common.HTTP.DISABLE_ERROR:     //token异常
                    toast(msg);
                    showLogin();
                    break;
                case Common.HTTP_ERROR.NETWORK_ERROR:
                    statusLayout.showNotNetwork(msg);
                    break;
                default:
                    statusLayout.showError(msg);
                    break;
            }
        }else {
            // Token codes get no special handling on later pages, so they only produce a toast
            // here.
            statusLayout.showFinished();
            toast(msg);
        }
    }

    public void showError(String code, String msg,int page,FooterView footerView){
        if (page==0){
            switch (code){
                case Common.HTTP.TOKEN_ERROR:     //异常登录
                case Common.HTTP.DISABLE_ERROR:     //token异常
                    toast(msg);
                    showLogin();
                    break;
                default:
                    footerView.showError(msg);
                    break;
            }
        }else {
            footerView.showFinished();
            toast(msg);
        }
    }


    /**
     * 登录
     */
    public void showLogin(){
        // Everything in Hawk is wiped first, so the values written next survive it.
        Hawk.deleteAll();                                     //清除所有本地缓存
        // The not-first flag is written again after deleteAll erased it, so the guide pages do not
        // come back.
        HawkUtils.saveIsNotFirst(true);                       //再次打开app还不显示引导页面
        HawkUtils.saveLoginStatus(false);
        Http.user_session = "";
        //退出IM服务器
        IMCenter.getInstance().logout();
        // The login route is opened before finishAllActivity closes the screens that AppManager
        // tracks.
        ARouter.getInstance().build("/module_login/main").navigation();
        AppManager.getInstance().finishAllActivity();
    }



    /**
     * 用来设置app的字体大小不受系统字体大小影响
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // getResources is called only for its side effect of resetting the font scale; its return
        // value is ignored.
        if (newConfig.fontScale != 1)//非默认值
            getResources();
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public Resources getResources() {
        // If the system font scale is, for example, 1.3, a default Configuration with scale 1.0 is
        // written into res, so sp text renders at normal size no matter what the system setting
        // is.
        Resources res = super.getResources();
        Configuration config = new Configuration();
        if (res.getConfiguration().fontScale != 1) {//非默认值
            config.setToDefaults();//设置默认
            res.updateConfiguration(config, res.getDisplayMetrics());
        }
        return res;
    }


    private boolean isActivityTop(Class cls, Context context) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        ComponentName cn = manager.getRunningTasks(1).get(0).topActivity;
        return cn.getClassName().equals(cls.getName());
    }


}
