/*
 * Fills the module_home group's route map with two activity routes, contact person info and the
 * share contact list. ARouter calls loadInto after the root table has led it to this group.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.torledor.module_home.ui.ContactPersonInfoActivity;
import com.torledor.module_home.ui.group.ShareContactListActivity;

import java.util.Map;

/**
 * 分组module_home的路由表。
 */
public class ARouter$$Group$$module_home implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // Each key repeats the path given to RouteMeta. null is the parameter-type map, and -1 and
    // Integer.MIN_VALUE fill the last two arguments, as in every entry here.
    atlas.put("/module_home/contact_person_info", RouteMeta.build(RouteType.ACTIVITY, ContactPersonInfoActivity.class, "/module_home/contact_person_info", "module_home", null, -1, -2147483648));
    atlas.put("/module_home/share_contact_list", RouteMeta.build(RouteType.ACTIVITY, ShareContactListActivity.class, "/module_home/share_contact_list", "module_home", null, -1, -2147483648));
  }
}
