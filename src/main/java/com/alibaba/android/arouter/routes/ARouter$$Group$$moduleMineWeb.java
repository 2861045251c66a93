package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.zaltavia.module_mine.activity.WebViewActivity;
import com.zaltavia.module_mine.activity.WebViewNewActivity;

import java.util.Map;

/**
 * The moduleMine routes whose screens are in the build; ARouter$$Group$$moduleMine, which names
 * the module's other screens, stays out of it until they are. */
public class ARouter$$Group$$moduleMineWeb implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/moduleMine/WebViewActivity", RouteMeta.build(RouteType.ACTIVITY, WebViewActivity.class, "/modulemine/webviewactivity", "modulemine", null, -1, -2147483648));
    atlas.put("/moduleMine/WebViewNewActivity", RouteMeta.build(RouteType.ACTIVITY, WebViewNewActivity.class, "/modulemine/webviewnewactivity", "modulemine", null, -1, -2147483648));
  }
}
