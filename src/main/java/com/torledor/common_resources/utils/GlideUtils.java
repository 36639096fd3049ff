/*
 * Builds Glide request options for avatars, using one default drawable both while loading and on
 * error, so a failed load looks like an unset avatar.
 */
package com.torledor.common_resources.utils;

import com.bumptech.glide.request.RequestOptions;
import com.torledor.common_resources.R;

/**
 * Glide加载配置
 */
public class GlideUtils {

    /**
     * 用户头像，加载中和加载失败显示默认头像
     */
    public static RequestOptions avatarRequestOptions() {
        // A fresh options object per call, so a caller that adds its own settings doesn't change
        // any other caller's.
        return new RequestOptions()
                .placeholder(R.drawable.common_default_avatar)
                .error(R.drawable.common_default_avatar);
    }

    /**
     * 群头像，加载中和加载失败显示默认群头像
     */
    public static RequestOptions GroupRequestOptions() {
        return new RequestOptions()
                .placeholder(R.drawable.common_default_group)
                .error(R.drawable.common_default_group);
    }
}
