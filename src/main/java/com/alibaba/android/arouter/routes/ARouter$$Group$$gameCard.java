/*
 * Adds the single gameCard route, an ACTIVITY entry for CardActivity, to the map handed to
 * loadInto.
 */
package com.alibaba.android.arouter.routes;

import com.zaltavia.game_card.CardActivity;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;

import java.util.Map;

public class ARouter$$Group$$gameCard implements IRouteGroup {
  /**
   * Load routes to input
   *
   * @param atlas input
   */
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // The group argument gamecard is the lowercased first segment of the key
    // /gameCard/CardActivity.
    atlas.put("/gameCard/CardActivity", RouteMeta.build(RouteType.ACTIVITY, CardActivity.class, "/gamecard/cardactivity", "gamecard", null, -1, -2147483648));
  }
}
