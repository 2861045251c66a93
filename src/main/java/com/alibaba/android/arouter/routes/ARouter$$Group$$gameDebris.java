/*
 * Adds the two ACTIVITY routes of the gameDebris group to the supplied map, one for DebrisActivity
 * and one for Debris2Activity.
 */
package com.alibaba.android.arouter.routes;

import com.zaltavia.game_debris.Debris2Activity;
import com.zaltavia.game_debris.DebrisActivity;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;

import java.util.Map;

public class ARouter$$Group$$gameDebris implements IRouteGroup {
  /**
   * Load routes to input
   *
   * @param atlas input
   */
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // Debris2Activity is put first because its key sorts earlier, with 2 before A. The two keys
    // differ, so neither put replaces the other.
    atlas.put("/gameDebris/Debris2Activity", RouteMeta.build(RouteType.ACTIVITY, Debris2Activity.class, "/gamedebris/debris2activity", "gamedebris", null, -1, -2147483648));
    atlas.put("/gameDebris/DebrisActivity", RouteMeta.build(RouteType.ACTIVITY, DebrisActivity.class, "/gamedebris/debrisactivity", "gamedebris", null, -1, -2147483648));
  }
}
