/*
 * Adds the four routes of the moduleCarlendar group to the supplied map. Two are ACTIVITY entries
 * for classes from com.zaltavia.module_calendar and two are PROVIDER entries for classes from
 * com.app.calendar.provider, all in group modulecarlendar.
 */
package com.alibaba.android.arouter.routes;

import com.zaltavia.module_calendar.AlmanacMainActivity;
import com.zaltavia.module_calendar.CalendarMainActivity;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.app.calendar.provider.AlmanacHomeFragment;
import com.app.calendar.provider.CarlendarHomeFragment;

import java.util.Map;

public class ARouter$$Group$$moduleCarlendar implements IRouteGroup {
  /**
   * Load routes to input
   *
   * @param atlas input
   */
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/moduleCarlendar/AlmanacHomeFragment", RouteMeta.build(RouteType.PROVIDER, AlmanacHomeFragment.class, "/modulecarlendar/almanachomefragment", "modulecarlendar", null, -1, -2147483648));
    atlas.put("/moduleCarlendar/AlmanacMainActivity", RouteMeta.build(RouteType.ACTIVITY, AlmanacMainActivity.class, "/modulecarlendar/almanacmainactivity", "modulecarlendar", null, -1, -2147483648));
    // The key spells Carlendar and ends in HomeActivity, while the class is CalendarMainActivity.
    // Only the key string exactly as written, including its case, retrieves this entry.
    atlas.put("/moduleCarlendar/CarlendarHomeActivity", RouteMeta.build(RouteType.ACTIVITY, CalendarMainActivity.class, "/modulecarlendar/carlendarhomeactivity", "modulecarlendar", null, -1, -2147483648));
    atlas.put("/moduleCarlendar/CarlendarHomeFragment", RouteMeta.build(RouteType.PROVIDER, CarlendarHomeFragment.class, "/modulecarlendar/carlendarhomefragment", "modulecarlendar", null, -1, -2147483648));
  }
}
