/*
 * Adds one ACTIVITY route to the supplied map, binding the key /common/BaseWebActivity to
 * BaseWebActivity in group common.
 */
package com.alibaba.android.arouter.routes;

import com.zaltavia.frame.common.mvvm.BaseWebActivity;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;

import java.util.Map;

public class ARouter$$Group$$common implements IRouteGroup {
  /**
   * Load routes to input
   *
   * @param atlas input
   */
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // The stored path is /common/basewebactivity; only the mixed-case key string retrieves this
    // entry.
    atlas.put("/common/BaseWebActivity", RouteMeta.build(RouteType.ACTIVITY, BaseWebActivity.class, "/common/basewebactivity", "common", null, -1, -2147483648));
  }
}
