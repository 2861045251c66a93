/*
 * Fills the atlas map it is given with the moduleMine routes whose screens this build holds. Each
 * put keys a RouteMeta by the path as written, and the RouteMeta carries the activity class to
 * open, the same path in lower case, the group "modulemine", no parameter types, priority -1 and
 * extra flags of Integer.MIN_VALUE (written out here as -2147483648). All eight entries are
 * activities.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.zaltavia.module_mine.activity.ContactServiceSkin1Activity;
import com.zaltavia.module_mine.activity.LogoutActivity;
import com.zaltavia.module_mine.activity.SuggestionActivity;
import com.zaltavia.module_mine.activity.WebViewActivity;
import com.zaltavia.module_mine.activity.WebViewNewActivity;
import com.zaltavia.module_mine.activity.WebViewVideoActivity;
import com.zaltavia.module_mine.activity.ZbPayBalanceActivity;
import com.zaltavia.module_mine.activity.ZbPayDepositActivity;

import java.util.Map;

/**
 * The moduleMine routes whose screens are in the build (the web pages and the screens that the app's code
 * opens); ARouter$$Group$$moduleMine, which names
 * the module's other screens, stays out of it until they are. */
public class ARouter$$Group$$moduleMineWeb implements IRouteGroup {
  /**
   * Map.put replaces any entry already under the same key, so if a path were put twice, the later
   * class would win.
   */
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // Routing goes by the key, not by the class name: this path's name differs from
    // ContactServiceSkin1Activity, which it opens.
    atlas.put("/moduleMine/ContactUsSkinActivity1", RouteMeta.build(RouteType.ACTIVITY, ContactServiceSkin1Activity.class, "/modulemine/contactusskinactivity1", "modulemine", null, -1, -2147483648));
    atlas.put("/moduleMine/LogoutActivity", RouteMeta.build(RouteType.ACTIVITY, LogoutActivity.class, "/modulemine/logoutactivity", "modulemine", null, -1, -2147483648));
    atlas.put("/moduleMine/SuggestionActivity", RouteMeta.build(RouteType.ACTIVITY, SuggestionActivity.class, "/modulemine/suggestionactivity", "modulemine", null, -1, -2147483648));
    // Each of the three web-page routes names its own activity, so WebViewActivity,
    // WebViewNewActivity and WebViewVideoActivity are not interchangeable.
    atlas.put("/moduleMine/WebViewActivity", RouteMeta.build(RouteType.ACTIVITY, WebViewActivity.class, "/modulemine/webviewactivity", "modulemine", null, -1, -2147483648));
    atlas.put("/moduleMine/WebViewNewActivity", RouteMeta.build(RouteType.ACTIVITY, WebViewNewActivity.class, "/modulemine/webviewnewactivity", "modulemine", null, -1, -2147483648));
    atlas.put("/moduleMine/WebViewVideoActivity", RouteMeta.build(RouteType.ACTIVITY, WebViewVideoActivity.class, "/modulemine/webviewvideoactivity", "modulemine", null, -1, -2147483648));
    atlas.put("/moduleMine/ZbPayBalanceActivity", RouteMeta.build(RouteType.ACTIVITY, ZbPayBalanceActivity.class, "/modulemine/zbpaybalanceactivity", "modulemine", null, -1, -2147483648));
    atlas.put("/moduleMine/ZbPayDepositActivity", RouteMeta.build(RouteType.ACTIVITY, ZbPayDepositActivity.class, "/modulemine/zbpaydepositactivity", "modulemine", null, -1, -2147483648));
  }
}
