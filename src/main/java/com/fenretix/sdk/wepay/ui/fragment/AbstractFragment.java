package com.fenretix.sdk.wepay.ui.fragment;

import androidx.fragment.app.Fragment;

/**
 * 钱包SDK页面的Fragment基类，由FaceActivity承载
 */
public abstract class AbstractFragment extends Fragment {
}
