package com.alibaba.android.arouter.routes;

import com.zaltavia.module_bells.Skin4BellsChallengeActivity;
import com.zaltavia.module_bells.Skin4BellsPkActivity;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.app.bells.provider.Bells2RankFragment;

import java.util.Map;

/**
 * The moduleCoreBells routes whose classes are in the build (the rank tab's provider and the two skin
 * screens); ARouter$$Group$$moduleCoreBells, which names the module's other screens and providers, stays
 * out of it until they are. */
public class ARouter$$Group$$moduleCoreBellsRank implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/moduleCoreBells/Bells2RankFragment", RouteMeta.build(RouteType.PROVIDER, Bells2RankFragment.class, "/modulecorebells/bells2rankfragment", "modulecorebells", null, -1, -2147483648));
    atlas.put("/moduleCoreBells/Skin4BellsChallengeActivity", RouteMeta.build(RouteType.ACTIVITY, Skin4BellsChallengeActivity.class, "/modulecorebells/skin4bellschallengeactivity", "modulecorebells", null, -1, -2147483648));
    atlas.put("/moduleCoreBells/Skin4BellsPkActivity", RouteMeta.build(RouteType.ACTIVITY, Skin4BellsPkActivity.class, "/modulecorebells/skin4bellspkactivity", "modulecorebells", null, -1, -2147483648));
  }
}
