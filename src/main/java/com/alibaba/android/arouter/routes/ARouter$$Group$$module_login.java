/*
 * Maps the module_login group's only route, /module_login/main, to LoginNewActivity.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.torledor.module_login.ui.LoginNewActivity;

import java.util.Map;

/**
 * 分组module_login的路由表。
 */
public class ARouter$$Group$$module_login implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // put replaces an earlier entry with the same key, so every path in the shared map must be
    // unique.
    atlas.put("/module_login/main", RouteMeta.build(RouteType.ACTIVITY, LoginNewActivity.class, "/module_login/main", "module_login", null, -1, -2147483648));
  }
}
