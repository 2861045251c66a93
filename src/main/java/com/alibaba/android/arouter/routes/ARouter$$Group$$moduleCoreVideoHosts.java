package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.app.video.provider.VideoDetailsFragment2;
import com.zaltavia.module_video.VideoMainActivity;
import com.zaltavia.module_video.VideoMainListActivity;

import java.util.Map;

/**
 * The moduleCoreVideo routes whose classes are in the build (the two video hosts and the details
 * provider); ARouter$$Group$$moduleCoreVideo, which also names the seven DrawVideo* screens that no
 * first-commit file holds, stays out of it. */
public class ARouter$$Group$$moduleCoreVideoHosts implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/moduleCoreVideo/VideoDetailsActivity", RouteMeta.build(RouteType.ACTIVITY, VideoMainActivity.class, "/modulecorevideo/videodetailsactivity", "modulecorevideo", null, -1, Integer.MIN_VALUE));
    atlas.put("/moduleCoreVideo/VideoDetailsFragment", RouteMeta.build(RouteType.PROVIDER, VideoDetailsFragment2.class, "/modulecorevideo/videodetailsfragment", "modulecorevideo", null, -1, Integer.MIN_VALUE));
    atlas.put("/moduleCoreVideo/VideoMainListActivity", RouteMeta.build(RouteType.ACTIVITY, VideoMainListActivity.class, "/modulecorevideo/videomainlistactivity", "modulecorevideo", null, -1, Integer.MIN_VALUE));
  }
}
