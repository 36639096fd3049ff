/*
 * Hosts three tab pages in fl_content and switches between them. initView adds every fragment
 * hidden in one transaction. showTab then hides the current page and shows the chosen one, so
 * pages keep their state. fragments and tabs are parallel arrays: indexes 0, 1 and 2 are message,
 * contact and mine, matching onClick.
 */
package com.torledor.module_main.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.OnClick;

import com.torledor.common_resources.base.BaseActivity;
import com.torledor.module_home.ui.HomeFragment;
import com.torledor.module_home.ui.PersonHomeFragment;
import com.torledor.module_main.R;
import com.torledor.module_mine.ui.MineFragment;

/**
 * 主页：消息、通讯录、我的三个标签页。
 */
public class MainActivity extends BaseActivity {
    @BindView(R.id.txt_tab_msg)
    TextView txtTabMsg;
    @BindView(R.id.txt_tab_contact)
    TextView txtTabContact;
    @BindView(R.id.txt_tab_mine)
    TextView txtTabMine;

    private Fragment[] fragments;
    private TextView[] tabs;
    /**
     * -1 means no page is shown yet, so the first showTab has nothing to hide.
     */
    private int current = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public int bindLayout() {
        return R.layout.main_activity_main;
    }

    @Override
    public void initView() {
        fragments = new Fragment[]{new HomeFragment(), new PersonHomeFragment(), new MineFragment()};
        tabs = new TextView[]{txtTabMsg, txtTabContact, txtTabMine};
        // 三个页面一开始都添加，“我的”页随即请求资料，手机号和钱包ID不等打开该页就已保存
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        for (Fragment fragment : fragments) {
            transaction.add(R.id.fl_content, fragment).hide(fragment);
        }
        // commitNow adds the fragments before showTab starts its own transaction.
        transaction.commitNow();
        showTab(0);
    }

    @Override
    public void apiRequest() {

    }

    @OnClick({R.id.txt_tab_msg, R.id.txt_tab_contact, R.id.txt_tab_mine})
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.txt_tab_msg) {
            showTab(0);
        } else if (id == R.id.txt_tab_contact) {
            showTab(1);
        } else if (id == R.id.txt_tab_mine) {
            showTab(2);
        }
    }

    /**
     * 切换标签页：页面只隐藏、显示，不重建。
     */
    private void showTab(int index) {
        // Tapping the tab already shown does nothing, not even a transaction.
        if (index == current) {
            return;
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (current >= 0) {
            transaction.hide(fragments[current]);
        }
        transaction.show(fragments[index]);
        transaction.commitNow();
        for (int i = 0; i < tabs.length; i++) {
            // Only the chosen tab is selected; for index 2, message and contact become unselected
            // and mine selected.
            tabs[i].setSelected(i == index);
        }
        // Updated only after the commit, so it names the page now on screen.
        current = index;
    }
}
