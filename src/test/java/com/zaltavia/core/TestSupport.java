package com.zaltavia.core;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.os.Bundle;
import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.core.LogisticsCenter;
import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.service.PretreatmentService;
import com.alibaba.android.arouter.launcher.ARouter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.tencent.mm.PayEntryActivity;
import com.umeng.socialize.UMShareAPI;
import com.zaltavia.frame.api.RetrofitManager;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import okhttp3.Dispatcher;
import okhttp3.OkHttpClient;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;

import java.io.IOException;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import app.module.fragment.CommentFragmentProvider;
import app.module.fragment.FavoriteFragmentProvider;
import app.module.fragment.GameListFragmentProvider;
import app.module.fragment.FollowFragmentProvider;
import app.module.fragment.HistoryFragmentProvider;
import app.module.fragment.ReplayFragmentProvider;
import app.module.fragment.SearchFragmentProvider;
import app.module.fragment.TabFragmentProvider;
import app.module.fragment.TurntableFragmentProvider;

import stub.server.StubServer;

/** What the tests and the start command share: the stand-in server, waiting on the app, ARouter's reset. */
public final class TestSupport {

    private static StubServer server;

    private TestSupport() {
    }

    /**
     * Starts the stand-in server once and points the network layer's setting at it; sign-ins answer with
     * the default test profile.
     */
    public static void startServer() throws IOException {
        if (server == null) {
            server = StubServer.start(0);
            System.setProperty(RetrofitManager.SERVER_PROPERTY, server.baseUrl());
        }
        UMShareAPI.setProfile(profile("local-openid", "local-unionid", "本地测试用户"));
    }

    /** The stand-in server that startServer started. */
    public static StubServer server() {
        return server;
    }

    /**
     * Installs the WeChat stand-in on the test device: package com.tencent.mm, signed with the certificate that
     * the OpenSDK checks (read from the SDK), naming PayEntryActivity as its pay entry in its meta-data.
     */
    public static void installWeChat() throws ReflectiveOperationException {
        Field certificate = Class.forName("com.tencent.mm.opensdk.openapi.WXApiImplComm").getDeclaredField("WX_APP_SIGNATURE");
        certificate.setAccessible(true);
        PackageInfo wechat = new PackageInfo();
        wechat.packageName = "com.tencent.mm";
        wechat.signatures = new Signature[]{new Signature((String) certificate.get(null))};
        wechat.applicationInfo = new ApplicationInfo();
        wechat.applicationInfo.packageName = wechat.packageName;
        wechat.applicationInfo.metaData = new Bundle();
        wechat.applicationInfo.metaData.putString("com.tencent.mm.BuildInfo.OPEN_SDK_PAY_ENTRY_CLASSNAME", PayEntryActivity.class.getName());
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(wechat);
    }

    public static Map<String, String> profile(String openId, String unionId, String name) {
        Map<String, String> profile = new HashMap<>();
        profile.put("openid", openId);
        profile.put("unionid", unionId);
        profile.put("name", name);
        profile.put("gender", "男");
        profile.put("profile_image_url", "http://img.example/" + openId + ".png");
        return profile;
    }

    /**
     * Lets the main thread run, its clock moving on, until the condition holds or ten seconds pass both on that clock and
     * on the wall: a host that stalls a few seconds does not fail a wait that the app's own timers drive.
     */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10_000;
        for (int steps = 0; !condition.getAsBoolean(); steps++) {
            if (steps >= 100 && System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(10);
        }
    }

    /** The threads that run RxJava's io work (the app's calls and their answers) while a test runs. */
    private static final ThreadPoolExecutor IO = (ThreadPoolExecutor) Executors.newCachedThreadPool();

    /** Runs RxJava's io work on threads whose running and waiting tasks settle() can see. */
    public static void watchCalls() {
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.from(IO));
    }

    /** The one thread that runs RxJava's io work after oneCallAtATime(). */
    private static final ThreadPoolExecutor ONE = new ThreadPoolExecutor(1, 1, 0, TimeUnit.SECONDS, new LinkedBlockingQueue<>());

    /** Until watchCalls(), has the app's calls reach the server one at a time, in the order that the app makes them. */
    public static void oneCallAtATime() {
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.from(ONE));
    }

    private static boolean working(ThreadPoolExecutor threads) {
        return threads.getActiveCount() > 0 || !threads.getQueue().isEmpty();
    }

    /**
     * Waits until the app's HTTP client has no running or queued calls and no io thread is still turning an answer
     * into the main thread's work, and lets the main thread take in what came, until nothing more is asked.
     */
    public static void settle() throws InterruptedException {
        Dispatcher calls = ((OkHttpClient) RetrofitManager.getInstance().getmRetrofit().callFactory()).dispatcher();
        long end = System.currentTimeMillis() + 10_000;
        ShadowChoreographer.setPaused(true); // an endless animation left running would move the clock on in idle() forever
        do {
            while ((calls.runningCallsCount() > 0 || working(IO) || working(ONE)) && System.currentTimeMillis() < end) {
                Thread.sleep(5);
            }
            shadowOf(Looper.getMainLooper()).idle();
        } while ((calls.runningCallsCount() > 0 || working(IO) || working(ONE)) && System.currentTimeMillis() < end);
    }

    /** Waits for the app to start an activity and returns the intent. */
    public static Intent nextStarted() throws InterruptedException {
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        return next[0];
    }

    /** Starts the activity that an intent names, as Android would. */
    public static Activity start(Intent intent) throws ClassNotFoundException {
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Hosts a fragment the way a tab does: in an activity of the app's theme. */
    public static class Host extends AppCompatActivity {
        @Override
        protected void onCreate(Bundle savedInstanceState) {
            setTheme(R.style.AppTheme);
            super.onCreate(savedInstanceState);
        }
    }

    /** Shows a fragment in a running host activity and returns it. */
    public static <T extends Fragment> T show(T fragment) {
        Host host = Robolectric.buildActivity(Host.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        shadowOf(Looper.getMainLooper()).idle();
        return fragment;
    }

    /** The fragment that the tab provider registered at a path makes, found by path as the main screen does. */
    public static Fragment provided(String path) {
        Object provider = ARouter.getInstance().build(path).navigation();
        if (provider instanceof FavoriteFragmentProvider) {
            return ((FavoriteFragmentProvider) provider).getFavoriteFragment();
        } else if (provider instanceof SearchFragmentProvider) {
            return ((SearchFragmentProvider) provider).getSearchFragment();
        } else if (provider instanceof HistoryFragmentProvider) {
            return ((HistoryFragmentProvider) provider).getHistoryFragment();
        } else if (provider instanceof FollowFragmentProvider) {
            return ((FollowFragmentProvider) provider).getFollowFragment();
        } else if (provider instanceof CommentFragmentProvider) {
            return ((CommentFragmentProvider) provider).getCommentFragment();
        } else if (provider instanceof GameListFragmentProvider) {
            return ((GameListFragmentProvider) provider).getFragment();
        } else if (provider instanceof TurntableFragmentProvider) {
            return ((TurntableFragmentProvider) provider).getFragment();
        }
        return provider instanceof TabFragmentProvider ? ((TabFragmentProvider) provider).getFragment()
                : ((ReplayFragmentProvider) provider).getReplayFragment();
    }

    /**
     * Records from now on every ARouter navigation, whether or not its path resolves, through a
     * PretreatmentService registered for the running Application; returns the list it fills.
     */
    public static List<Postcard> recordNavigation() throws ReflectiveOperationException {
        RouteMeta meta = RouteMeta.build(RouteType.PROVIDER, NavigationRecorder.class, "/test/navigationRecorder", "test", null, -1, Integer.MIN_VALUE);
        ARouter.getInstance().addRouteGroup(atlas -> atlas.put(meta.getPath(), meta));
        Field index = Class.forName("com.alibaba.android.arouter.core.Warehouse").getDeclaredField("providersIndex");
        index.setAccessible(true);
        @SuppressWarnings("unchecked")
        Map<String, RouteMeta> providers = (Map<String, RouteMeta>) index.get(null);
        providers.put(PretreatmentService.class.getName(), meta);
        NavigationRecorder.postcards.clear();
        return NavigationRecorder.postcards;
    }

    /** Waits until the app has navigated to the path (see recordNavigation) and returns that postcard. */
    public static Postcard navigatedTo(List<Postcard> recorded, String path) throws InterruptedException {
        Postcard[] found = new Postcard[1];
        waitFor(() -> (found[0] = recorded.stream().filter(p -> path.equals(p.getPath())).findFirst().orElse(null)) != null);
        return found[0];
    }

    /** Keeps each postcard ARouter is asked to navigate and lets the navigation go on. */
    public static class NavigationRecorder implements PretreatmentService {
        static final List<Postcard> postcards = new CopyOnWriteArrayList<>();

        @Override
        public boolean onPretreatment(Context context, Postcard postcard) {
            postcards.add(postcard);
            return true;
        }

        @Override
        public void init(Context context) {
        }
    }

    /** The number of items in a list view's adapter. */
    public static int items(RecyclerView list) {
        return list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    /** Whether a refresh layout has been told that no more pages remain. */
    public static boolean noMoreData(SmartRefreshLayout layout) {
        try {
            Field field = SmartRefreshLayout.class.getDeclaredField("mFooterNoMoreData");
            field.setAccessible(true);
            return field.getBoolean(layout);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** ARouter keeps its state in statics, but Robolectric makes a new Application for each test. */
    public static void resetRouter() throws Exception {
        for (Class<?> type : new Class<?>[]{ARouter.class, Class.forName("com.alibaba.android.arouter.launcher._ARouter")}) {
            Field hasInit = type.getDeclaredField("hasInit");
            hasInit.setAccessible(true);
            hasInit.setBoolean(null, false);
        }
        LogisticsCenter.suspend();
    }
}
