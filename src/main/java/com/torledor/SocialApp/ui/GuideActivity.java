/*
 * Runs the first-launch guide: a ViewPager shows pre-inflated pages while a privacy dialog opens
 * at the same time. Agreeing in the dialog, or tapping either the confirm or skip button, records
 * through HawkUtils that the guide has been seen, routes to the login module and closes this
 * screen. Disagreeing finishes every activity through AppManager. A page-change listener keeps
 * three indicator dots and the two buttons in step with the selected page. The adapter hands out
 * the views held in viewList, so viewList is filled before the adapter is set.
 */
package com.torledor.SocialApp.ui;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.library.android.utils.AppManager;
import com.torledor.SocialApp.R;
import com.torledor.SocialApp.dialog.PrivacyDialog;
import com.torledor.common_resources.base.BaseActivity;
import com.torledor.common_resources.common.Common;
import com.torledor.common_resources.utils.HawkUtils;

import java.util.ArrayList;

public class GuideActivity extends BaseActivity {
    
    
    @BindView(R.id.btn_jump)
    Button btnJump;
    @BindView(R.id.view_pager)
    ViewPager viewPager;
    @BindView(R.id.btn_confirm)
    Button btnConfirm;
    @BindView(R.id.view1)
    ImageView view1;
    @BindView(R.id.view2)
    ImageView view2;
    @BindView(R.id.view3)
    ImageView view3;
    @BindView(R.id.ll_circle)
    LinearLayout llCircle;


    private View guideView1;
    private View guideView2;
    private View guideView3;
    
    
    /**
     * Pages in display order; the adapter reads its count and views from here, and the last index
     * decides when the confirm button appears.
     */
    private ArrayList<View> viewList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public int bindLayout() {
        return R.layout.app_activity_guide_activity;
    }

    @Override
    public void initView() {
        initBarFitsSystemWindows(false);


        viewList = new ArrayList<>();

        guideView1 = getLayoutInflater().inflate(R.layout.app_layout_guide_1, null);
        viewList.add(guideView1);


        // The adapter reads viewList on every call, so pages added to the list after this point
        // need notifyDataSetChanged before the pager shows them.
        viewPager.setAdapter(new GuidePageAdapter());


        // onAgree saves the not-first flag before routing, so SplashActivity's isNotFirst check
        // skips this guide on the next launch; onDisagree closes every activity instead of only
        // this one.
        new PrivacyDialog(mContext, R.style.AppDialog, new PrivacyDialog.OnCloseListener() {
            @Override
            public void onAgree(Dialog dialog, boolean confirm) {
                dialog.dismiss();
                HawkUtils.saveIsNotFirst(true);
                ARouter.getInstance().build("/module_login/main").navigation();
                finish();

            }

            @Override
            public void onDisagree(Dialog dialog, boolean confirm) {
                dialog.dismiss();
                AppManager.getInstance().finishAllActivity();
            }

            @Override
            public void onUserAgreement() {
                //用户协议
                Bundle bundle = new Bundle();
                // Both agreement links open UserWebViewActivity, which reads user_web_view_type to
                // choose its page: AGREEMENT here and PRIVACY in the next callback.
                bundle.putInt("user_web_view_type", Common.INTENT.AGREEMENT);
                startActivity(bundle, UserWebViewActivity.class);
            }

            @Override
            public void onPrivacyAgreement() {
                //隐私协议
                Bundle bundle = new Bundle();
                bundle.putInt("user_web_view_type", Common.INTENT.PRIVACY);
                startActivity(bundle, UserWebViewActivity.class);
            }
        })
                .setTitle("用户协议和隐私政策")
                .show();
    }


    @Override
    public void initListener() {
        super.initListener();
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Exactly one of the three dots is lit for positions 0 to 2; any other position
                // leaves the dots as they were.
                if (position == 0) {
                    view1.setImageResource(R.drawable.app_guide_circle_true);
                    view2.setImageResource(R.drawable.app_guide_circle_false);
                    view3.setImageResource(R.drawable.app_guide_circle_false);
                } else if (position == 1) {
                    view1.setImageResource(R.drawable.app_guide_circle_false);
                    view2.setImageResource(R.drawable.app_guide_circle_true);
                    view3.setImageResource(R.drawable.app_guide_circle_false);
                } else if (position == 2) {
                    view1.setImageResource(R.drawable.app_guide_circle_false);
                    view2.setImageResource(R.drawable.app_guide_circle_false);
                    view3.setImageResource(R.drawable.app_guide_circle_true);
                }
                // On the last page the confirm button replaces skip and the dots are hidden; on
                // earlier pages the reverse. GONE rather than INVISIBLE also frees the space the
                // dots took.
                if (position == viewList.size() - 1) {
                    btnConfirm.setVisibility(View.VISIBLE);
                    btnJump.setVisibility(View.INVISIBLE);
                    llCircle.setVisibility(View.GONE);
                } else {
                    btnConfirm.setVisibility(View.INVISIBLE);
                    btnJump.setVisibility(View.VISIBLE);
                    llCircle.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

    }

    @Override
    public void apiRequest() {


    }

    @OnClick({R.id.btn_confirm, R.id.btn_jump})
    public void onClick(View view) {
        // Confirm and skip share one outcome: mark the guide as seen, open login, then finish so
        // that Back does not return here.
        switch (view.getId()) {
            case R.id.btn_confirm:
            case R.id.btn_jump:
                HawkUtils.saveIsNotFirst(true);
                ARouter.getInstance().build("/module_login/main").navigation();
                finish();
                break;
        }
    }


    /**
     * Serves the views already inflated into viewList instead of creating new ones, so each page
     * view is reused every time it is attached or detached.
     */
    private class GuidePageAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return viewList.size();
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // The view has to be detached here before instantiateItem can add the same instance
            // again, since an Android view can have only one parent.
            container.removeView(viewList.get(position));
        }

        @Override
        public int getItemPosition(Object object) {
            return super.getItemPosition(object);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            container.addView(viewList.get(position));
            // The view itself is the page key, which is why isViewFromObject can compare the two
            // by identity.
            return viewList.get(position);
        }

        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {

            return arg0 == arg1;
        }
    }
}
