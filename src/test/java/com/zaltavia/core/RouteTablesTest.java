package com.zaltavia.core;

import static org.junit.Assert.assertTrue;

import android.content.ComponentName;
import android.content.pm.PackageManager;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RouteTablesTest extends AppTestCase {

    @Test
    public void everyRegisteredScreenIsAConcreteActivityInTheManifest() throws Exception {
        PackageManager pm = RuntimeEnvironment.getApplication().getPackageManager();
        List<String> broken = new ArrayList<>();
        for (String table : App.ROUTE_TABLES) {
            if (!table.contains("$$Root$$") || table.endsWith("arouterapi")) continue;
            Map<String, Class<? extends IRouteGroup>> groups = new HashMap<>();
            ((IRouteRoot) Class.forName(table).getDeclaredConstructor().newInstance()).loadInto(groups);
            for (Class<? extends IRouteGroup> group : groups.values()) {
                Map<String, RouteMeta> routes = new HashMap<>();
                group.getDeclaredConstructor().newInstance().loadInto(routes);
                routes.forEach((path, meta) -> {
                    if (meta.getType() != RouteType.ACTIVITY) return;
                    try {
                        pm.getActivityInfo(new ComponentName(RuntimeEnvironment.getApplication(), meta.getDestination()), 0);
                        if (Modifier.isAbstract(meta.getDestination().getModifiers())) broken.add(path + " abstract");
                    } catch (PackageManager.NameNotFoundException e) {
                        broken.add(path + " not in the manifest");
                    }
                });
            }
        }
        assertTrue(broken.toString(), broken.isEmpty());
    }
}
