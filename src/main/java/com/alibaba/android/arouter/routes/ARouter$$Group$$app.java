/*
 * Registers the one route of the app group, so the path /app/userWebView opens
 * UserWebViewActivity.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.torledor.SocialApp.ui.UserWebViewActivity;

import java.util.Map;

/**
 * 分组app的路由表。
 */
public class ARouter$$Group$$app implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // The group "app" matches the path's first segment and the key under which ARouter$$Root$$app
    // registers this class.
    atlas.put("/app/userWebView", RouteMeta.build(RouteType.ACTIVITY, UserWebViewActivity.class, "/app/userWebView", "app", null, -1, -2147483648));
  }
}
