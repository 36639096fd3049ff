/*
 * Maps /module_main/main in the module_main group to MainActivity, launched as an activity.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.torledor.module_main.ui.MainActivity;

import java.util.Map;

/**
 * 分组module_main的路由表。
 */
public class ARouter$$Group$$module_main implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // The key, the path argument and the group must agree with the root table's "module_main" key.
    atlas.put("/module_main/main", RouteMeta.build(RouteType.ACTIVITY, MainActivity.class, "/module_main/main", "module_main", null, -1, -2147483648));
  }
}
