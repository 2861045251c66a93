/*
 * Fills the supplied map with the fifteen routes of the moduleCoreBells group: seven ACTIVITY
 * entries for classes from com.zaltavia.module_bells and eight PROVIDER entries for classes from
 * com.app.bells.provider. Each put builds a RouteMeta from the route type, the target class, the
 * lowercased path and group modulecorebells, with a null parameter map, priority -1 and extra
 * Integer.MIN_VALUE. No other state is read, so a second call on the same map leaves the same
 * fifteen entries.
 */
package com.alibaba.android.arouter.routes;

import com.zaltavia.module_bells.Bells2DetailsActivity;
import com.zaltavia.module_bells.BellsClassfyActivity;
import com.zaltavia.module_bells.BellsHomeFMActivity;
import com.zaltavia.module_bells.BellsHomeMain1Activity;
import com.zaltavia.module_bells.BellsMainActivity;
import com.zaltavia.module_bells.Skin4BellsChallengeActivity;
import com.zaltavia.module_bells.Skin4BellsPkActivity;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.app.bells.provider.Bells2MainFragment;
import com.app.bells.provider.Bells2RankFragment;
import com.app.bells.provider.BellsClassifyFragment;
import com.app.bells.provider.BellsHomeFMMainFragment;
import com.app.bells.provider.BellsHomeMain1Fragment;
import com.app.bells.provider.BellsHomeFragment;
import com.app.bells.provider.Skin4BellsChallengeFragment;
import com.app.bells.provider.Skin4BellsMainFragment;

import java.util.Map;

/**
 * Has no fields; all of its effect is the writes loadInto makes into the map it receives.
 */
public class ARouter$$Group$$moduleCoreBells implements IRouteGroup {
  /**
   * Load routes to input
   *
   * @param atlas input
   */
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // Entries are put in key order. Since all fifteen keys differ, the order does not change the
    // final map, but a repeated key would let the later put replace the earlier RouteMeta.
    atlas.put("/moduleCoreBells/Bells2MainFragment", RouteMeta.build(RouteType.PROVIDER, Bells2MainFragment.class, "/modulecorebells/bells2mainfragment", "modulecorebells", null, -1, -2147483648));
    atlas.put("/moduleCoreBells/Bells2RankFragment", RouteMeta.build(RouteType.PROVIDER, Bells2RankFragment.class, "/modulecorebells/bells2rankfragment", "modulecorebells", null, -1, -2147483648));
    // The key spells BellsClassfyActivity, matching its class, and sits beside the
    // BellsClassifyFragment key. The two spellings are distinct keys, so both entries survive.
    atlas.put("/moduleCoreBells/BellsClassfyActivity", RouteMeta.build(RouteType.ACTIVITY, BellsClassfyActivity.class, "/modulecorebells/bellsclassfyactivity", "modulecorebells", null, -1, -2147483648));
    atlas.put("/moduleCoreBells/BellsClassifyFragment", RouteMeta.build(RouteType.PROVIDER, BellsClassifyFragment.class, "/modulecorebells/bellsclassifyfragment", "modulecorebells", null, -1, -2147483648));
    // In this entry and three others the key's last segment differs from the class name.
    // BellsDetailActivity maps to Bells2DetailsActivity, BellsHomeFMMainActivity to
    // BellsHomeFMActivity, HomeFragment to BellsHomeFragment and MainActivity to
    // BellsMainActivity.
    atlas.put("/moduleCoreBells/BellsDetailActivity", RouteMeta.build(RouteType.ACTIVITY, Bells2DetailsActivity.class, "/modulecorebells/bellsdetailactivity", "modulecorebells", null, -1, -2147483648));
    atlas.put("/moduleCoreBells/BellsHomeFMMainActivity", RouteMeta.build(RouteType.ACTIVITY, BellsHomeFMActivity.class, "/modulecorebells/bellshomefmmainactivity", "modulecorebells", null, -1, -2147483648));
    atlas.put("/moduleCoreBells/BellsHomeFMMainFragment", RouteMeta.build(RouteType.PROVIDER, BellsHomeFMMainFragment.class, "/modulecorebells/bellshomefmmainfragment", "modulecorebells", null, -1, -2147483648));
    atlas.put("/moduleCoreBells/BellsHomeMain1Activity", RouteMeta.build(RouteType.ACTIVITY, BellsHomeMain1Activity.class, "/modulecorebells/bellshomemain1activity", "modulecorebells", null, -1, -2147483648));
    atlas.put("/moduleCoreBells/BellsHomeMain1Fragment", RouteMeta.build(RouteType.PROVIDER, BellsHomeMain1Fragment.class, "/modulecorebells/bellshomemain1fragment", "modulecorebells", null, -1, -2147483648));
    atlas.put("/moduleCoreBells/HomeFragment", RouteMeta.build(RouteType.PROVIDER, BellsHomeFragment.class, "/modulecorebells/homefragment", "modulecorebells", null, -1, -2147483648));
    atlas.put("/moduleCoreBells/MainActivity", RouteMeta.build(RouteType.ACTIVITY, BellsMainActivity.class, "/modulecorebells/mainactivity", "modulecorebells", null, -1, -2147483648));
    atlas.put("/moduleCoreBells/Skin4BellsChallengeActivity", RouteMeta.build(RouteType.ACTIVITY, Skin4BellsChallengeActivity.class, "/modulecorebells/skin4bellschallengeactivity", "modulecorebells", null, -1, -2147483648));
    atlas.put("/moduleCoreBells/Skin4BellsChallengeFragment", RouteMeta.build(RouteType.PROVIDER, Skin4BellsChallengeFragment.class, "/modulecorebells/skin4bellschallengefragment", "modulecorebells", null, -1, -2147483648));
    atlas.put("/moduleCoreBells/Skin4BellsMainFragment", RouteMeta.build(RouteType.PROVIDER, Skin4BellsMainFragment.class, "/modulecorebells/skin4bellsmainfragment", "modulecorebells", null, -1, -2147483648));
    // The stored path /modulecorebells/skin4bellspkactivity is the key lowercased in full, first
    // segment included. It therefore cannot stand in for /moduleCoreBells/Skin4BellsPkActivity in
    // a Map lookup.
    atlas.put("/moduleCoreBells/Skin4BellsPkActivity", RouteMeta.build(RouteType.ACTIVITY, Skin4BellsPkActivity.class, "/modulecorebells/skin4bellspkactivity", "modulecorebells", null, -1, -2147483648));
  }
}
