/*
 * Fills the map passed to loadInto with the twenty destinations of the Modulecore_Part_Time group,
 * each stored as a RouteMeta under its mixed-case path key. The only state touched is that map;
 * the class keeps nothing, so calling loadInto again simply rewrites the same twenty keys. Eleven
 * entries are typed ACTIVITY and nine PROVIDER. All of them share the group name, a null parameter
 * map, priority -1 and the extra value Integer.MIN_VALUE.
 */
package com.alibaba.android.arouter.routes;

import com.zaltavia.module_part_time.Part_Time_AvocationActivity;
import com.zaltavia.module_part_time.Part_Time_AvocationDetailsActivity;
import com.zaltavia.module_part_time.Part_Time_HomeIdeaDetailsActivity;
import com.zaltavia.module_part_time.Part_Time_HomeMainActivity;
import com.zaltavia.module_part_time.Part_Time_MineActivity;
import com.zaltavia.module_part_time.Part_Time_PrivateLetterActivity;
import com.zaltavia.module_part_time.Part_Time_Publish_BlogActivity;
import com.zaltavia.module_part_time.Part_Time_Q_A_Details2Activity;
import com.zaltavia.module_part_time.Part_Time_Q_A_DetailsActivity;
import com.zaltavia.module_part_time.Skin4_Part_Time_DetailActivity;
import com.zaltavia.module_part_time.Skin4_Part_Time_Information_DetailActivity;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.app.parttime.provider.Part_Time_AvocationFragment;
import com.app.parttime.provider.Part_Time_AvocationPrivateLetterFragment;
import com.app.parttime.provider.Part_Time_HomeMainFragment;
import com.app.parttime.provider.Part_Time_MineFragment;
import com.app.parttime.provider.Skin4_Part_Time_InformationFragment;
import com.app.parttime.provider.Skin4_Part_Time_MainFragment;
import com.app.parttime.provider.Skin4_Part_Time_StoreFragment1;
import com.app.parttime.provider.Skin4_Part_Time_StoreFragment2;
import com.app.parttime.provider.Skin4_Part_Time_StoreFragment3;

import java.util.Map;

/**
 * Implements the IRouteGroup contract, whose single method receives the map to fill; with no
 * fields, one instance behaves exactly like any other.
 */
public class ARouter$$Group$$Modulecore_Part_Time implements IRouteGroup {
  /**
   * Load routes to input
   *
   * @param atlas input
   */
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // The map key keeps the path's original case, while the path stored inside RouteMeta is fully
    // lowercased, so only the first string finds this entry: Map lookup is case-sensitive. The
    // group argument is the lowercased first segment of the key, modulecore_part_time. A null
    // atlas throws NullPointerException at this first put, before any entry is added.
    atlas.put("/Modulecore_Part_Time/Part_Time_AvocationActivity", RouteMeta.build(RouteType.ACTIVITY, Part_Time_AvocationActivity.class, "/modulecore_part_time/part_time_avocationactivity", "modulecore_part_time", null, -1, -2147483648));
    // The last two arguments, -1 and -2147483648 (Integer.MIN_VALUE), fill the priority and extra
    // slots of RouteMeta.build, and every entry in this group passes the same pair.
    atlas.put("/Modulecore_Part_Time/Part_Time_AvocationDetailsActivity", RouteMeta.build(RouteType.ACTIVITY, Part_Time_AvocationDetailsActivity.class, "/modulecore_part_time/part_time_avocationdetailsactivity", "modulecore_part_time", null, -1, -2147483648));
    // This entry and the other eight whose class is imported from com.app.parttime.provider use
    // RouteType.PROVIDER. The eleven whose class comes from com.zaltavia.module_part_time use
    // RouteType.ACTIVITY.
    atlas.put("/Modulecore_Part_Time/Part_Time_AvocationFragment", RouteMeta.build(RouteType.PROVIDER, Part_Time_AvocationFragment.class, "/modulecore_part_time/part_time_avocationfragment", "modulecore_part_time", null, -1, -2147483648));
    atlas.put("/Modulecore_Part_Time/Part_Time_AvocationPrivateLetterFragment", RouteMeta.build(RouteType.PROVIDER, Part_Time_AvocationPrivateLetterFragment.class, "/modulecore_part_time/part_time_avocationprivateletterfragment", "modulecore_part_time", null, -1, -2147483648));
    atlas.put("/Modulecore_Part_Time/Part_Time_HomeIdeaDetailsActivity", RouteMeta.build(RouteType.ACTIVITY, Part_Time_HomeIdeaDetailsActivity.class, "/modulecore_part_time/part_time_homeideadetailsactivity", "modulecore_part_time", null, -1, -2147483648));
    atlas.put("/Modulecore_Part_Time/Part_Time_HomeMainActivity", RouteMeta.build(RouteType.ACTIVITY, Part_Time_HomeMainActivity.class, "/modulecore_part_time/part_time_homemainactivity", "modulecore_part_time", null, -1, -2147483648));
    atlas.put("/Modulecore_Part_Time/Part_Time_HomeMainFragment", RouteMeta.build(RouteType.PROVIDER, Part_Time_HomeMainFragment.class, "/modulecore_part_time/part_time_homemainfragment", "modulecore_part_time", null, -1, -2147483648));
    atlas.put("/Modulecore_Part_Time/Part_Time_MineActivity", RouteMeta.build(RouteType.ACTIVITY, Part_Time_MineActivity.class, "/modulecore_part_time/part_time_mineactivity", "modulecore_part_time", null, -1, -2147483648));
    atlas.put("/Modulecore_Part_Time/Part_Time_MineFragment", RouteMeta.build(RouteType.PROVIDER, Part_Time_MineFragment.class, "/modulecore_part_time/part_time_minefragment", "modulecore_part_time", null, -1, -2147483648));
    atlas.put("/Modulecore_Part_Time/Part_Time_PrivateLetterActivity", RouteMeta.build(RouteType.ACTIVITY, Part_Time_PrivateLetterActivity.class, "/modulecore_part_time/part_time_privateletteractivity", "modulecore_part_time", null, -1, -2147483648));
    atlas.put("/Modulecore_Part_Time/Part_Time_Publish_BlogActivity", RouteMeta.build(RouteType.ACTIVITY, Part_Time_Publish_BlogActivity.class, "/modulecore_part_time/part_time_publish_blogactivity", "modulecore_part_time", null, -1, -2147483648));
    // Keys are put in sorted order, so Q_A_Details2Activity comes before Q_A_DetailsActivity
    // because the character 2 sorts before A. The order does not change the result since no key
    // repeats; with a repeat, the later put would replace the earlier RouteMeta.
    atlas.put("/Modulecore_Part_Time/Part_Time_Q_A_Details2Activity", RouteMeta.build(RouteType.ACTIVITY, Part_Time_Q_A_Details2Activity.class, "/modulecore_part_time/part_time_q_a_details2activity", "modulecore_part_time", null, -1, -2147483648));
    atlas.put("/Modulecore_Part_Time/Part_Time_Q_A_DetailsActivity", RouteMeta.build(RouteType.ACTIVITY, Part_Time_Q_A_DetailsActivity.class, "/modulecore_part_time/part_time_q_a_detailsactivity", "modulecore_part_time", null, -1, -2147483648));
    atlas.put("/Modulecore_Part_Time/Skin4_Part_Time_DetailActivity", RouteMeta.build(RouteType.ACTIVITY, Skin4_Part_Time_DetailActivity.class, "/modulecore_part_time/skin4_part_time_detailactivity", "modulecore_part_time", null, -1, -2147483648));
    atlas.put("/Modulecore_Part_Time/Skin4_Part_Time_InformationFragment", RouteMeta.build(RouteType.PROVIDER, Skin4_Part_Time_InformationFragment.class, "/modulecore_part_time/skin4_part_time_informationfragment", "modulecore_part_time", null, -1, -2147483648));
    atlas.put("/Modulecore_Part_Time/Skin4_Part_Time_Information_DetailActivity", RouteMeta.build(RouteType.ACTIVITY, Skin4_Part_Time_Information_DetailActivity.class, "/modulecore_part_time/skin4_part_time_information_detailactivity", "modulecore_part_time", null, -1, -2147483648));
    atlas.put("/Modulecore_Part_Time/Skin4_Part_Time_MainFragment", RouteMeta.build(RouteType.PROVIDER, Skin4_Part_Time_MainFragment.class, "/modulecore_part_time/skin4_part_time_mainfragment", "modulecore_part_time", null, -1, -2147483648));
    // The three store entries differ only by a trailing digit, which appears in the key, the
    // lowercase path and the class name alike, so a new one must match in all three places.
    atlas.put("/Modulecore_Part_Time/Skin4_Part_Time_StoreFragment1", RouteMeta.build(RouteType.PROVIDER, Skin4_Part_Time_StoreFragment1.class, "/modulecore_part_time/skin4_part_time_storefragment1", "modulecore_part_time", null, -1, -2147483648));
    atlas.put("/Modulecore_Part_Time/Skin4_Part_Time_StoreFragment2", RouteMeta.build(RouteType.PROVIDER, Skin4_Part_Time_StoreFragment2.class, "/modulecore_part_time/skin4_part_time_storefragment2", "modulecore_part_time", null, -1, -2147483648));
    // Last of the twenty puts. A new route for this group needs its own line with a key not used
    // above, because a repeated key silently overwrites the existing entry.
    atlas.put("/Modulecore_Part_Time/Skin4_Part_Time_StoreFragment3", RouteMeta.build(RouteType.PROVIDER, Skin4_Part_Time_StoreFragment3.class, "/modulecore_part_time/skin4_part_time_storefragment3", "modulecore_part_time", null, -1, -2147483648));
  }
}
