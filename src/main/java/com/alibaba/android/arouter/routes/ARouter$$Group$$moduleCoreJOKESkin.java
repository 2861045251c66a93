package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.zaltavia.module_joke.SkinJokeActivity;

import java.util.Map;

/**
 * The route of group moduleCoreJOKE that builds now: ARouter$$Group$$moduleCoreJOKE also names the joke home
 * (MainActivity, the HomeFragment2 provider), which waits for the data-binding runtime. */
public class ARouter$$Group$$moduleCoreJOKESkin implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/moduleCoreJOKE/SkinJokeActivity", RouteMeta.build(RouteType.ACTIVITY, SkinJokeActivity.class, "/modulecorejoke/skinjokeactivity", "modulecorejoke", null, -1, Integer.MIN_VALUE));
  }
}
