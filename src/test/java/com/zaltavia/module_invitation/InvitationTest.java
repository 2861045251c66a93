/*
 * Exercises the invitation module's web tabs and the JavaScript bridges their pages call. Each tab
 * is made by its provider route and shown through TestSupport. Tests then read the WebView's last
 * loaded URL from its Robolectric shadow, or fetch the object registered as the page's JavaScript
 * interface and call it directly as a page would. Results are checked through recorded router
 * postcards, the next started intent, the latest ShareAction, dialogs, clipboard text, saved files
 * and stored login flags.
 */
package com.zaltavia.module_invitation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.util.Base64;
import android.webkit.WebView;

import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.facade.Postcard;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.zaltavia.core.AppTestCase;
import com.zaltavia.core.TestSupport;
import com.zaltavia.frame.api.RetrofitManager;
import com.zaltavia.frame.api.http.TokenManager;
import com.zaltavia.module_invitation.activity.InvitationActivity;
import com.zaltavia.module_invitation.bridgt.CommonWebContrl;
import com.zaltavia.module_invitation.bridgt.InvitationWebContrl;
import com.zaltavia.module_login.activivty.LoginActivity2;
import com.zaltavia.module_mine.activity.WebViewActivity;
import com.zaltavia.utils.CopyUtils;
import com.zaltavia.utils.sp.SPUtils;
import com.zaltavia.view.webview.X5WebView;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.List;

import app.route.ActivityLauncher;

/** The invitation module's H5 tabs and the bridges their pages call. */
public class InvitationTest extends AppTestCase {

    @Before
    public void signedIn() {
        // These values reappear as the uid and app_id of the shared invite link and as the bridge
        // getters' answers. They are saved before every test because the logout test empties the
        // token.
        TokenManager.INSTANCE.saveToken("session");
        TokenManager.INSTANCE.saveUserID("3");
        TokenManager.INSTANCE.saveAppId("7");
    }

    private static WebView page(Fragment tab) {
        X5WebView view = tab.requireView().findViewById(R.id.webView);
        // X5WebView wraps the real view. getView must return a platform WebView for the cast and
        // for shadowOf to work.
        return (WebView) view.getView();
    }

    private static String loaded(Fragment tab) {
        // Only the most recent load is kept, so after a bridge runs script this holds the
        // javascript: URL rather than the page address.
        return shadowOf(page(tab)).getLastLoadedUrl();
    }

    /** The tab that the provider at path makes, shown as the main screen shows it. */
    private static Fragment tab(String path) {
        return TestSupport.show(TestSupport.provided(path));
    }

    private static InvitationWebContrl invitationBridge(Fragment tab) {
        // Both bridge types sit under the same interface name. In these tests invitation tabs
        // carry InvitationWebContrl, while the article, circle and mine tabs carry
        // CommonWebContrl, so the helper must match the tab or the cast fails.
        return (InvitationWebContrl) shadowOf(page(tab)).getJavascriptInterface("jrcpsecret");
    }

    private static CommonWebContrl commonBridge(Fragment tab) {
        return (CommonWebContrl) shadowOf(page(tab)).getJavascriptInterface("jrcpsecret");
    }

    private static void tap(int id) {
        // Clicks at once without waiting, so the bridge call before it must already have shown its
        // dialog. An id missing from that dialog gives a NullPointerException.
        ShadowDialog.getLatestDialog().findViewById(id).performClick();
    }

    private static ShareAction nextShare(ShareAction before) throws InterruptedException {
        // Compared by identity with the action seen before the tap, because last() still holds any
        // share made in an earlier test.
        TestSupport.waitFor(() -> ShareAction.last() != before);
        return ShareAction.last();
    }

    @Test
    public void invitationTabsLoadTheirSkinsPages() {
        // Expected addresses go through serverUrl as well, so the comparison holds whatever
        // rewriting serverUrl applies.
        assertEquals(RetrofitManager.serverUrl("https://web.example/invite"), loaded(tab("/moduleInvitation/InvitationNewFragment")));
        assertEquals(RetrofitManager.serverUrl("https://web.example/miaoInvite"), loaded(tab("/moduleInvitation/InvitationMdrFragment")));
        assertEquals(RetrofitManager.serverUrl("https://web.example/youwanInvite"), loaded(tab("/moduleInvitation/InvitationYwFragment")));
    }

    @Test
    public void shareDialogSendsTheUsersInvitationToWechat() throws Exception {
        InvitationWebContrl bridge = invitationBridge(tab("/moduleInvitation/InvitationNewFragment"));
        ShareAction before = ShareAction.last();
        // An empty base64 image suffices here. Only the platform, title and the link built from
        // the saved user id 3 and app id 7 are checked.
        bridge.openShareDialog("data:image/png;base64,");
        tap(R.id.share_wechat);

        ShareAction share = nextShare(before);
        assertEquals(SHARE_MEDIA.WEIXIN, share.platform);
        assertEquals("邀你一起来赚金币", share.web.title);
        assertEquals("https://web.example/inviteRegister?uid=3&app_id=7", share.web.url);
    }

    @Test
    public void posterWithTheInviteQrCodeGoesToMomentsAndTheFaceToFacePosterIsSaved() throws Exception {
        InvitationWebContrl bridge = invitationBridge(tab("/moduleInvitation/InvitationNewFragment"));
        ShareAction before = ShareAction.last();
        bridge.alertShareDialog();
        tap(R.id.share_circle);
        ShareAction share = nextShare(before);
        assertEquals(SHARE_MEDIA.WEIXIN_CIRCLE, share.platform);
        // The moments share carries a generated poster 750 px wide, and the invite text is left on
        // the clipboard for pasting.
        assertEquals(750, share.image.bitmap.getWidth());
        assertEquals("我在玩，一起来领金币，填我的邀请码", CopyUtils.getCopyContent());

        ByteArrayOutputStream png = new ByteArrayOutputStream();
        // A real 20×20 PNG is encoded so openShareDialog1 receives decodable image data that can
        // be saved.
        Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        bridge.openShareDialog1("data:image/png;base64," + Base64.encodeToString(png.toByteArray(), Base64.NO_WRAP));
        tap(R.id.share_face);
        tap(R.id.share_download);
        File pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        // list returns null while the directory does not exist, hence the null check. Exactly one
        // matching file proves a single save.
        TestSupport.waitFor(() -> pictures.list((dir, name) -> name.startsWith("invitation_pic")) != null
                && pictures.list((dir, name) -> name.startsWith("invitation_pic")).length == 1);
    }

    @Test
    public void bindingWechatFromThePageAnswersThePage() throws Exception {
        Fragment tab = tab("/moduleInvitation/InvitationNewFragment");
        invitationBridge(tab).bindWechat();

        // The bridge answers the page by loading a javascript: URL, which the shadow records as
        // its last load.
        TestSupport.waitFor(() -> "javascript:handleReceive()".equals(loaded(tab)));
    }

    @Test
    public void payJumpsOpenTheBalanceAndDepositScreens() throws Exception {
        List<Postcard> navigated = TestSupport.recordNavigation();
        InvitationWebContrl bridge = invitationBridge(tab("/moduleInvitation/InvitationNewFragment"));
        // Index 0 leads to the balance screen and 1 to the deposit screen. navigatedTo looks each
        // path up in the recorded postcards.
        bridge.jumpPay(0);
        bridge.jumpPay(1);

        TestSupport.navigatedTo(navigated, "/moduleMine/ZbPayBalanceActivity");
        TestSupport.navigatedTo(navigated, "/moduleMine/ZbPayDepositActivity");
    }

    @Test
    public void articleTabLoadsTheArticlePage() {
        assertEquals(RetrofitManager.serverUrl("https://web.example/article"), loaded(tab("/moduleInvitation/WebArticleFragment")));
    }

    @Test
    public void circleTabLoadsTheCirclePage() {
        assertEquals(RetrofitManager.serverUrl("https://web.example/circle"), loaded(tab("/moduleInvitation/WebCircleFragment")));
    }

    @Test
    public void messageTabsLoadTheirPages() {
        assertEquals(RetrofitManager.serverUrl("https://web.example/message1"), loaded(tab("/moduleInvitation/WebMessage1Fragment")));
        assertEquals(RetrofitManager.serverUrl("https://web.example/message2"), loaded(tab("/moduleInvitation/WebMessage2Fragment")));
    }

    @Test
    public void mineTabsLoadTheirPages() {
        assertEquals(RetrofitManager.serverUrl("https://web.example/mine1"), loaded(tab("/moduleInvitation/WebMine1Fragment")));
        assertEquals(RetrofitManager.serverUrl("https://web.example/mine2"), loaded(tab("/moduleInvitation/WebMine2Fragment")));
    }

    @Test
    public void checkUpdateShowsTheNewerRelease() throws Exception {
        // With the installed versionCode at 0, the release reported by the server counts as newer,
        // so checkUpdate raises the alert whose message begins with that version name.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .getInternalMutablePackageInfo(RuntimeEnvironment.getApplication().getPackageName()).versionCode = 0;
        commonBridge(tab("/moduleInvitation/WebArticleFragment")).checkUpdate();

        TestSupport.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("发现新版本", shadowOf(dialog).getTitle().toString());
        assertTrue(shadowOf(dialog).getMessage().toString().startsWith("1.0.0"));
    }

    @Test
    public void logoutReturnsToLoginSignedOut() throws Exception {
        // Stored as true first so the later read can show logout cleared it. The default of true
        // in that read means a removed key would also fail.
        SPUtils.getInstance().put("is_login", true);
        commonBridge(tab("/moduleInvitation/WebMine1Fragment")).logout();

        // Logout starts the login activity by intent, so it appears in the started queue.
        assertEquals(LoginActivity2.class.getName(), TestSupport.nextStarted().getComponent().getClassName());
        assertEquals("", TokenManager.INSTANCE.getToken());
        assertFalse(SPUtils.getInstance().get("is_login", true));
    }

    @Test
    public void unsubscribeOpensAccountCancellation() throws Exception {
        List<Postcard> navigated = TestSupport.recordNavigation();
        commonBridge(tab("/moduleInvitation/WebMine1Fragment")).unsubscribe();

        TestSupport.navigatedTo(navigated, "/moduleMine/LogoutActivity");
    }

    @Test
    public void earnCoursePlaysTheVideoAtThePagesPosition() throws Exception {
        List<Postcard> navigated = TestSupport.recordNavigation();
        // The position passed selects the course, and the chosen video address travels in the
        // postcard's url extra.
        commonBridge(tab("/moduleInvitation/WebArticleFragment")).playEarnCourse(2);

        Postcard video = TestSupport.navigatedTo(navigated, "/moduleMine/WebViewVideoActivity");
        assertEquals("http://media.example/course/how-to-withdraw.mp4", video.getExtras().getString("url"));
    }

    @Test
    public void miscBridgeCallsAnswerAndOpenTheirPages() throws Exception {
        List<Postcard> navigated = TestSupport.recordNavigation();
        CommonWebContrl bridge = commonBridge(tab("/moduleInvitation/WebCircleFragment"));
        // Both getters return the values saved before the test.
        assertEquals("session", bridge.getToken());
        assertEquals("3", bridge.getUserId());
        bridge.contactUs();
        TestSupport.navigatedTo(navigated, "/moduleMine/ContactUsSkinActivity1");
        bridge.jumpUserAgreement();

        // The user agreement opens by a direct intent to WebViewActivity rather than through the
        // router, so it is read from the started queue.
        Intent agreement = TestSupport.nextStarted();
        assertEquals(WebViewActivity.class.getName(), agreement.getComponent().getClassName());
        assertEquals("http://portal.example/userAgreement", agreement.getStringExtra("url"));
    }

    @Test
    public void taskListJumpOpensTheInvitationHome() throws Exception {
        ActivityLauncher.navigate("/moduleInvitation/InvitationActivity");
        Intent next = TestSupport.nextStarted();
        assertEquals(InvitationActivity.class.getName(), next.getComponent().getClassName());

        InvitationActivity home = (InvitationActivity) TestSupport.start(next);
        // The home's first fragment is the invitation page, loading the same address as the
        // invitation tab.
        Fragment shown = home.getSupportFragmentManager().getFragments().get(0);
        assertEquals(RetrofitManager.serverUrl("https://web.example/invite"), loaded(shown));
    }
}
