/*
 * Gives a web page's JavaScript native actions: the @JavascriptInterface methods hand out tokens
 * and IDs, open other apps and screens by route, and start share, update-check and course flows.
 * WebView bridge calls run on a background thread, so anything that shows UI is posted through
 * MainThreadUtils, often as a small action class that keeps a reference back to this controller.
 * Each server request follows the same sequence: build the common params, wrap them as a JSON
 * body, sign them, then subscribe with a BaseObserver whose onNext acts on busData. Methods cast
 * context, so it must be an Activity, and a FragmentActivity for the share dialogs and
 * ShareHelper.
 */
package com.zaltavia.module_invitation.bridgt

import android.app.Activity
import android.content.Context
import android.util.Log
import android.webkit.JavascriptInterface
import androidx.fragment.app.FragmentActivity
import com.alibaba.android.arouter.launcher.ARouter
import com.umeng.socialize.bean.SHARE_MEDIA
import com.zaltavia.frame.api.CommonService
import com.zaltavia.frame.api.RetrofitManager
import com.zaltavia.frame.api.bean.EarnCourseConfigData
import com.zaltavia.frame.api.config.ConfigManager
import com.zaltavia.frame.api.dto.BusDataDTO
import com.zaltavia.frame.api.dto.RespDTO
import com.zaltavia.frame.api.http.RxAdapter
import com.zaltavia.frame.api.http.TokenManager
import com.zaltavia.module_invitation.data.InvitationContentData
import com.zaltavia.module_invitation.data.InvitationContentNewData
import com.zaltavia.utils.AppOpenUtils
import com.zaltavia.utils.CopyUtils
import com.zaltavia.utils.ToastUtil
import com.zaltavia.utils.bitmap.BitmapUtils
import com.zaltavia.utils.coder.MD5Coder
import com.zaltavia.utils.sp.SPUtils
import com.zaltavia.view.dialog.InvitationFaceShareDialog
import com.zaltavia.view.dialog.InvitationShareDialog
import com.zaltavia.view.dialog.InvitationShareDialog1
import com.zaltavia.view.webview.X5WebView
import lib.common.customer.service.ContactHelper
import app.route.ActivityLauncher
import com.zaltavia.frame.api.observer.BaseObserver
import core.common.frame.base.thread.MainThreadUtils
import invitation.api.InvitationApi
import app.core.share.ShareHelper
import okhttp3.MediaType
import okhttp3.RequestBody

/**
 * Only context is kept as a property, and every UI action below casts it to the Activity type it
 * needs.
 */
class CommonWebContrl(val context: Context?, webView: X5WebView?) {

    /**
     * Created once per controller and reused by CheckUpdateAction, while playEarnCourse creates
     * its own CommonService on each call.
     */
    val mCommonService: CommonService = RetrofitManager.getInstance().getmRetrofit().create(CommonService::class.java)


    /**
     * The token and ID getters read TokenManager on every call, so the page sees a changed login
     * the next time it asks.
     */
    @JavascriptInterface
    fun getZBToken(): String {
        return TokenManager.getZBToken()
    }


    @JavascriptInterface
    fun getZBUserId(): String {
        // The numeric ZB user ID is turned into a string for the bridge, and getUserId does the
        // same for the plain user ID.
        return TokenManager.getZBUseID().toString()
    }

    @JavascriptInterface
    fun getUserId(): String {
        return TokenManager.getUseID().toString()
    }

    @JavascriptInterface
    fun getToken(): String {
        return TokenManager.getToken()
    }

    @JavascriptInterface
    fun getAppId(): String {
        return TokenManager.getAppId()
    }

    @JavascriptInterface
    fun openWX() {
        AppOpenUtils.openWechat(context)
    }

    /**
     * Closes the Activity that context refers to, so the cast fails if context is not an Activity.
     */
    @JavascriptInterface
    fun finish() {
        (context as Activity).finish()
    }

    @JavascriptInterface
    fun openQQ(type: Int, qq: String) {
        // Only type 1 opens the QQ group given by qq, and any other value, 0 or 2 alike, opens a
        // chat with qq instead.
        if (type == 1) {
            AppOpenUtils.openQQGroup2(context, qq)
        } else {
            AppOpenUtils.openQQChat(context, qq)
        }
    }



    @JavascriptInterface
    fun openShareDialog1(imageUrl: String) {
        Log.e("XXXXXX", "1、$imageUrl")
        // The dialog must be shown on the main thread, so it is wrapped in an action object, and
        // imageUrl travels with it only for the face-to-face option.
        MainThreadUtils.runOnUiThread(OpenShareDialog1Action(this@CommonWebContrl, imageUrl))
    }

    /**
     * Keeps the controller and the image so the dialog callbacks can still reach them after the
     * bridge call has returned. This variant wires the copy-link button and fetches share content
     * through the methods ending in 1.
     */
    class OpenShareDialog1Action(private val outer: CommonWebContrl, private val imageUrl: String) : () -> Unit {
        override fun invoke() {
            InvitationShareDialog1.show(outer.context as FragmentActivity?, object : InvitationShareDialog1.OnShareClickListener {
                override fun onShareWechat() {
                    outer.getInvitationContent1(SHARE_MEDIA.WEIXIN)
                }

                override fun onShareQq() {
                    outer.getInvitationContent1(SHARE_MEDIA.QQ)
                }

                override fun onShareFace() {
                    // Opening the face-to-face dialog is posted as a separate main-thread task
                    // rather than being run inside the listener callback.
                    MainThreadUtils.runOnUiThread { outer.openFaceToFaceDialog1(imageUrl) }
                }

                override fun onCopy() {
                    outer.copyInvitationLink()
                }

            })
        }

    }

    /**
     * In the face-to-face dialog for the flow ending in 1, each share button fetches content
     * through getInvitationContent1 with its own SHARE_MEDIA target.
     */
    fun openFaceToFaceDialog1(imageUrl: String) {
        InvitationFaceShareDialog.show(context as Activity, imageUrl, object : InvitationFaceShareDialog.OnShareClickListener {
            override fun onShareWechat() {
                getInvitationContent1(SHARE_MEDIA.WEIXIN)
            }

            override fun onShareCircle() {
                getInvitationContent1(SHARE_MEDIA.WEIXIN_CIRCLE)
            }

            override fun onShareQq() {
                // A qq_app_id or qq_app_key of "0" is treated as QQ not being set up, so the toast
                // is shown instead and no request is sent.
                if (ConfigManager.qq_app_id == "0" || ConfigManager.qq_app_key == "0") {
                    ToastUtil.showToast("功能正在完善中，敬请期待")
                    return
                }
                getInvitationContent1(SHARE_MEDIA.QQ)
            }

            override fun onShareDownLoad() {
                // Decoding and saving run on a plain background thread, and only the success toast
                // is posted back to the main thread.
                Thread {
                    // The image text is split on commas and only the second piece is decoded:
                    // "a,b" saves b, "a,b,c" still saves only b, and text with no comma saves
                    // nothing and shows no toast.
                    if (imageUrl.split(",").toTypedArray().size >= 2) {
                        BitmapUtils.saveGallery(BitmapUtils.stringtoBitmap(imageUrl.split(",").toTypedArray()[1]), "invitation_pic")
                        MainThreadUtils.runOnUiThread(SavePicDoneAction1)
                    }
                }.start()
            }
        })
    }

    /**
     * It holds no state, so every save reuses this one main-thread toast action.
     */
    object SavePicDoneAction1 : () -> Unit {
        override fun invoke() {
            ToastUtil.showToast("保存成功")
        }
    }

    @JavascriptInterface
    fun openShareDialog(imageUrl: String) {
        Log.e("XXXXXX", "1、$imageUrl")
        // Works like openShareDialog1 but goes through InvitationShareDialog, whose listener here
        // handles no copy action, and through getInvitationContent.
        MainThreadUtils.runOnUiThread(OpenShareDialogAction(this@CommonWebContrl, imageUrl))
    }

    class OpenShareDialogAction(private val outer: CommonWebContrl, private val imageUrl: String) : () -> Unit {


        override fun invoke() {
            InvitationShareDialog.show(outer.context as FragmentActivity?, object : InvitationShareDialog.OnShareClickListener {
                override fun onShareWechat() {
                    outer.getInvitationContent(SHARE_MEDIA.WEIXIN)
                }

                override fun onShareQq() {
                    outer.getInvitationContent(SHARE_MEDIA.QQ)
                }

                override fun onShareFace() {
                    MainThreadUtils.runOnUiThread {
                        outer.openFaceToFaceDialog(imageUrl)
                    }
                }
            })
        }
    }

    fun openFaceToFaceDialog(imageUrl: String) {


        // Mirrors openFaceToFaceDialog1 but routes through getInvitationContent; the QQ check and
        // the download path behave the same way.
        InvitationFaceShareDialog.show(context as Activity, imageUrl, object : InvitationFaceShareDialog.OnShareClickListener {
            override fun onShareWechat() {
                getInvitationContent(SHARE_MEDIA.WEIXIN)
            }

            override fun onShareCircle() {
                getInvitationContent(SHARE_MEDIA.WEIXIN_CIRCLE)
            }

            override fun onShareQq() {
                if (ConfigManager.qq_app_id == "0" || ConfigManager.qq_app_key == "0") {
                    ToastUtil.showToast("功能正在完善中，敬请期待")
                    return
                }
                getInvitationContent(SHARE_MEDIA.QQ)
            }

            override fun onShareDownLoad() {
                Thread {
                    if (imageUrl.split(",").toTypedArray().size >= 2) {
                        BitmapUtils.saveGallery(BitmapUtils.stringtoBitmap(imageUrl.split(",").toTypedArray()[1]), "invitation_pic")
                        MainThreadUtils.runOnUiThread(SavePicDoneAction)
                    }
                }.start()
            }
        })

    }

    object SavePicDoneAction : () -> Unit {


        override fun invoke() {
            ToastUtil.showToast("保存成功")
        }
    }

    /**
     * Fetches share text from fetchWechatShareContent and hands the title, description, share URL
     * and logo, with the file host prefixed, to ShareHelper for the chosen platform.
     */
    fun getInvitationContent1(shareType: SHARE_MEDIA) {
        val params = RetrofitManager.getInstance().getParams(null)
        val body = RequestBody.create(MediaType.get(RetrofitManager.JsonMediaType), params)
        // The signature is the MD5 of the params text followed by its length, so params "{}" of
        // length 2 is signed as "{}2". Every request in this file repeats this recipe.
        val sign = MD5Coder.encode(params + params.length)

        RetrofitManager.getInstance().getmRetrofit().create(InvitationApi::class.java)
                .fetchWechatShareContent(sign, body)
                .compose(RxAdapter.schedulersTransformer())
                .compose(RxAdapter.exceptionTransformer())
                .subscribe(object : BaseObserver<RespDTO<InvitationContentNewData>>() {
                    override fun onNext(dto: RespDTO<InvitationContentNewData>) {

                        // This runs only in onNext, so an RxJava error skips the share, and the
                        // FragmentActivity cast happens only once data has arrived.
                        ShareHelper.share(
                                context as FragmentActivity,
                                dto.data.busData.title,
                                dto.data.busData.desc,
                                dto.data.busData.share_url,
                                "http://files.example/" + dto.data.busData.logo,

                                shareType
                        )
                    }
                })
    }


    /**
     * Uses the same request flow as getInvitationContent1, but calls getInvitationContent and
     * reads the title, content and logo from the nested invitation_content.
     */
    fun getInvitationContent(shareType: SHARE_MEDIA) {

        val params = RetrofitManager.getInstance().getParams(null)
        val body = RequestBody.create(MediaType.get(RetrofitManager.JsonMediaType), params)
        val sign = MD5Coder.encode(params + params.length)
        RetrofitManager.getInstance().getmRetrofit().create(InvitationApi::class.java)
                .getInvitationContent(sign, body)
                .compose(RxAdapter.schedulersTransformer())
                .compose(RxAdapter.exceptionTransformer())
                .subscribe(object : BaseObserver<RespDTO<InvitationContentData>>() {
                    override fun onNext(dto: RespDTO<InvitationContentData>) {

                        ShareHelper.share(
                                context as FragmentActivity,
                                dto.data.busData.invitation_content.title,
                                dto.data.busData.invitation_content.content,
                                dto.data.busData.share_url,
                                "http://files.example/" + dto.data.busData.invitation_content.logo, shareType)
                    }
                })
    }

    @JavascriptInterface
    fun unsubscribe() {
        // Opens the LogoutActivity route without clearing any stored data, unlike logout below.
        ActivityLauncher.launch("/moduleMine/LogoutActivity")
    }

    @JavascriptInterface
    fun logout() {
        // Wipes the whole login_data_file store before the login route is relaunched.
        SPUtils.getInstance("login_data_file").clear()
        // is_login lives in the default file, so the next sign-in checks the first-login package again.
        SPUtils.getInstance().put("is_login", false)
        // The login route is launched last, after both preference stores have been updated.
        ActivityLauncher.launch("/moduleLogin/main2")


    }


    @JavascriptInterface
    fun checkUpdate() {
        // The check is posted to the main thread, and the reply goes to CheckUpdateObserver.
        MainThreadUtils.runOnUiThread(CheckUpdateAction(this@CommonWebContrl))
    }


    /**
     * outer is public because CheckUpdateObserver reaches the controller's context through this
     * action.
     */
    class CheckUpdateAction(val outer: CommonWebContrl) : () -> Unit {
        override fun invoke() {
            val params = RetrofitManager.getInstance().getParams(null)
            val body = RequestBody.create(MediaType.get(RetrofitManager.JsonMediaType), params)
            val sign = MD5Coder.encode(params + params.length)

            // Uses the controller's shared mCommonService, and the observer acts only when a
            // response arrives in onNext.
            outer.mCommonService
                .checkUpdate(sign, body)
                .compose(RxAdapter.schedulersTransformer())
                .compose(RxAdapter.exceptionTransformer())
                .subscribe(CheckUpdateObserver(this))

        }

    }


    /**
     * Fetches the same share content as getInvitationContent1, but only copies share_url to the
     * clipboard and confirms with a toast.
     */
    fun copyInvitationLink() {
        val params = RetrofitManager.getInstance().getParams(null)
        val body = RequestBody.create(MediaType.get(RetrofitManager.JsonMediaType), params)
        val sign = MD5Coder.encode(params + params.length)
        RetrofitManager.getInstance().getmRetrofit().create(InvitationApi::class.java)
                .fetchWechatShareContent(sign, body)
                .compose(RxAdapter.schedulersTransformer())
                .compose(RxAdapter.exceptionTransformer())
                .subscribe(object : BaseObserver<RespDTO<InvitationContentNewData>>() {
                    override fun onNext(dto: RespDTO<InvitationContentNewData>) {

                        CopyUtils.copyText(dto.data.busData.share_url)
                        ToastUtil.showToast("复制链接成功")
                    }
                })
    }


    /**
     * 跳转WebViewActivity
     *
     * @param url 链接
     */
    @JavascriptInterface
    fun jumpArticleDetail(url: String) {
        // The url is passed unchanged as the url extra of the WebViewActivity route.
        ARouter.getInstance().build("/moduleMine/WebViewActivity").withString("url", url).navigation()
    }


    @JavascriptInterface
    fun goSuggestion() {
        ActivityLauncher.launch("/moduleMine/SuggestionActivity")
    }


    @JavascriptInterface
    fun contactUs() {
        ContactHelper.instance.contactUs()
    }

    @JavascriptInterface
    fun jumpUserAgreement() {
        // The agreement, privacy and about-us methods each open WebViewActivity with their own
        // fixed address.
        ARouter.getInstance().build("/moduleMine/WebViewActivity").withString("url", "http://portal.example/userAgreement").navigation()

    }

    @JavascriptInterface
    fun jumpPrivacy() {
        ARouter.getInstance().build("/moduleMine/WebViewActivity").withString("url", "http://portal.example/privacyPolicy").navigation()

    }

    @JavascriptInterface
    fun jumpAboutUs() {
        ARouter.getInstance().build("/moduleMine/WebViewActivity").withString("url", "http://portal.example/au").navigation()

    }

    /**
     * type：0 余额，其他值 保证金
     */
    @JavascriptInterface
    fun jumpPay(type: Int) {

        // Only 0 picks the balance screen, and any other value, 1 or -5 alike, opens the deposit
        // screen.
        if (type == 0) {
            ActivityLauncher.launch("/moduleMine/ZbPayBalanceActivity")
        } else {
            ActivityLauncher.launch("/moduleMine/ZbPayDepositActivity")
        }

    }

    @JavascriptInterface
    fun playEarnCourse(position: Int) {
        // The course config is fetched anew on each call, with the request started from the main
        // thread.
        MainThreadUtils.runOnUiThread {
            val params = RetrofitManager.getInstance().getParams(null)
            val body = RequestBody.create(MediaType.get(RetrofitManager.JsonMediaType), params)
            val sign = MD5Coder.encode(params + params.length)
            RetrofitManager.getInstance().getmRetrofit().create(CommonService::class.java)
                .getEarnCourseConfig(sign, body)
                .compose(RxAdapter.schedulersTransformer())
                .compose(RxAdapter.exceptionTransformer())
                .subscribe(object : BaseObserver<RespDTO<BusDataDTO<EarnCourseConfigData>>>() {
                    override fun onNext(dto: RespDTO<BusDataDTO<EarnCourseConfigData>>) {
                        val busData = dto.data.busData

                        // The page's positions count from 1 in the list's order.
                        if (position == 1) {
                            // Position 1 reads videos[0] and position 2 reads videos[1], so the
                            // list needs that many entries, and any other position, such as 0 or
                            // 3, opens nothing.
                            ARouter.getInstance().build("/moduleMine/WebViewVideoActivity").withString("url", busData.videos[0]).navigation()

                        }

                        if (position == 2) {
                            ARouter.getInstance().build("/moduleMine/WebViewVideoActivity").withString("url", busData.videos[1]).navigation()
                        }
                    }
                })
        }

    }

    /**
     * jumpZbTaskDetail()
     * 正帮任务
     * 跳转到任务详情接
     *
     * @param taskId 任务id
     */
    @JavascriptInterface
    fun jumpZbTaskDetail(taskId: String) {}

    /**
     * jumpUserTaskInfo()
     * 跳转到帐帐任务详
     *
     * @param user_task_id 账账

     */
    @JavascriptInterface
    fun jumpUserTaskInfo(user_task_id: String) {}

    @JavascriptInterface
    fun jumpBillMember() {}

    companion object {
        const val key = "YOUR_SIGN_KEY"
    }
}
