/*
 * Maps each of five group names to its group table class, so ARouter loads a group's routes only
 * when a path in that group is used. Each key equals the group argument inside that table's
 * entries.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;

import java.util.Map;

/**
 * 路由根表：按分组登记各模块的路由表（ARouter注解处理器生成类的写法）。
 */
public class ARouter$$Root$$app implements IRouteRoot {
  @Override
  public void loadInto(Map<String, Class<? extends IRouteGroup>> routes) {
    routes.put("app", ARouter$$Group$$app.class);
    routes.put("module_login", ARouter$$Group$$module_login.class);
    routes.put("module_main", ARouter$$Group$$module_main.class);
    routes.put("module_home", ARouter$$Group$$module_home.class);
    routes.put("module_mine", ARouter$$Group$$module_mine.class);
  }
}
