/*
 * Fills the supplied map with the five routes of the moduleCaipu group. Three are ACTIVITY entries
 * for classes from com.zaltavia.module_caipu, and two are PROVIDER entries for classes from
 * com.app.caipu.provider. All share group modulecaipu, a null parameter map, priority -1 and extra
 * Integer.MIN_VALUE.
 */
package com.alibaba.android.arouter.routes;

import com.zaltavia.module_caipu.ClassifyActivity;
import com.zaltavia.module_caipu.HomeMainActivity;
import com.zaltavia.module_caipu.MenuDetailsActivity;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.app.caipu.provider.CaipuClassifyFragment;
import com.app.caipu.provider.CaipuHomeFragment;

import java.util.Map;

public class ARouter$$Group$$moduleCaipu implements IRouteGroup {
  /**
   * Load routes to input
   *
   * @param atlas input
   */
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/moduleCaipu/ClassifyActivity", RouteMeta.build(RouteType.ACTIVITY, ClassifyActivity.class, "/modulecaipu/classifyactivity", "modulecaipu", null, -1, -2147483648));
    // The key's last segment, ClassifyFragment, is not the class name CaipuClassifyFragment.
    // Callers go by the key, so renaming the class leaves the route string unchanged.
    atlas.put("/moduleCaipu/ClassifyFragment", RouteMeta.build(RouteType.PROVIDER, CaipuClassifyFragment.class, "/modulecaipu/classifyfragment", "modulecaipu", null, -1, -2147483648));
    // Likewise, the key /moduleCaipu/HomeActivity maps to HomeMainActivity, so searching for the
    // class name will not find this route string.
    atlas.put("/moduleCaipu/HomeActivity", RouteMeta.build(RouteType.ACTIVITY, HomeMainActivity.class, "/modulecaipu/homeactivity", "modulecaipu", null, -1, -2147483648));
    atlas.put("/moduleCaipu/HomeFragment", RouteMeta.build(RouteType.PROVIDER, CaipuHomeFragment.class, "/modulecaipu/homefragment", "modulecaipu", null, -1, -2147483648));
    atlas.put("/moduleCaipu/MenuDetailsActivity", RouteMeta.build(RouteType.ACTIVITY, MenuDetailsActivity.class, "/modulecaipu/menudetailsactivity", "modulecaipu", null, -1, -2147483648));
  }
}
