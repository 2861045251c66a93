package com.alibaba.android.arouter.routes;

import com.app.bells.provider.Bells2RankFragment;
import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IProviderGroup;

import java.util.Map;

/**
 * The module_bells provider whose class is in the build; ARouter$$Providers$$module_bells, which puts the
 * IBellsProvider key eight times (the last, a class no first-commit file holds, would win), stays out. */
public class ARouter$$Providers$$module_bellsRank implements IProviderGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> providers) {
    providers.put("com.zaltavia.frame.common.provider.IBellsProvider", RouteMeta.build(RouteType.PROVIDER, Bells2RankFragment.class, "/moduleCoreBells/Bells2RankFragment", "moduleCoreBells", null, -1, Integer.MIN_VALUE));
  }
}
