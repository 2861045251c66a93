/*
 * A web page calls this bridge through its JavaScript-interface methods to share invitations, read
 * session values, open WeChat, go to pay screens and bind a WeChat account. Each network call
 * builds the common request params, signs them with an MD5 of the params followed by their length,
 * and sends them through InvitationApi or CommonService; the subscriber handles the result. There
 * are two parallel share flows: the suffixed one uses fetchWechatShareContent and the unsuffixed
 * one uses getInvitationContent. getShareInfo fills the shared busData, shareBitmap and
 * isGetShareInfo state that share() reads, and the constructor starts it once without sharing.
 */
package com.zaltavia.module_invitation.bridgt

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.util.Log
import android.webkit.JavascriptInterface
import androidx.fragment.app.FragmentActivity
import com.umeng.socialize.UMAuthListener
import com.umeng.socialize.bean.SHARE_MEDIA
import com.zaltavia.frame.api.CommonService
import com.zaltavia.frame.api.RetrofitManager
import com.zaltavia.frame.api.bean.BindWechatCodeData
import com.zaltavia.frame.api.config.ConfigManager
import com.zaltavia.frame.api.dto.BindWechatCodeReq
import com.zaltavia.frame.api.dto.BusDataDTO
import com.zaltavia.frame.api.dto.RespDTO
import com.zaltavia.frame.api.http.RxAdapter
import com.zaltavia.frame.api.http.TokenManager
import com.zaltavia.module_invitation.data.InvitationContentData
import com.zaltavia.module_invitation.data.InvitationContentNewData
import com.zaltavia.module_invitation.data.ShareContentData
import com.zaltavia.utils.AppOpenUtils
import com.zaltavia.utils.CopyUtils
import com.zaltavia.utils.ToastUtil
import com.zaltavia.utils.bitmap.BitmapUtils
import com.zaltavia.utils.bitmap.WatermarkUtils
import com.zaltavia.utils.coder.MD5Coder
import com.zaltavia.view.dialog.InvitationFaceShareDialog
import com.zaltavia.view.dialog.InvitationShareDialog
import com.zaltavia.view.dialog.InvitationShareDialog1
import com.zaltavia.view.dialog.RecipeShareDialog
import com.zaltavia.view.webview.X5WebView
import vendor.qrcode.encoder.util.QrCodeUtils
import core.common.frame.base.thread.MainThreadUtils
import app.route.ActivityLauncher
import com.zaltavia.frame.common.manager.ActivityManager
import com.zaltavia.frame.api.observer.BaseObserver
import app.core.share.ShareHelper
import invitation.api.InvitationApi
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import okhttp3.MediaType
import okhttp3.RequestBody

/**
 * context is cast to Activity or FragmentActivity where it is used, so it must be an activity.
 * webView is used only to call back into the page after WeChat binding.
 */
class InvitationWebContrl constructor(
        private val context: Context?,
        val webView: X5WebView?
) {

    companion object {
        @JvmField
        val key = "YOUR_SECRET_KEY"
    }

    /**
     * Created in init; the request methods below each create their own InvitationApi instance
     * rather than using this one.
     */
    val mInvitationService: InvitationApi
    /**
     * Holds the share payload from the latest successful fetchShareContent response and stays null
     * until then.
     */
    var busData: ShareContentData.BusData? = null
    /**
     * Set to true only after the poster bitmap has been built. It is reset to false when the
     * request or the poster build fails, which makes share() fetch again.
     */
    private var isGetShareInfo = false
    /**
     * Poster built by getShareInfo; it is shared as an image when wechat_type is 1.
     */
    var shareBitmap: Bitmap? = null

    init {
        // Starts fetching share info and building the poster without sharing. getShareInfo creates
        // its own service, so calling it before mInvitationService is assigned causes no problem.
        getShareInfo(false)
        mInvitationService = RetrofitManager.getInstance().mRetrofit.create(InvitationApi::class.java)
    }

    /**
     * Fetches the WeChat share content, copies its share_url to the clipboard and shows a toast.
     * Signing example: params "{}" have length 2, so encode is the MD5 of "{}2".
     */
    fun copyInvitationLink() {
        val paramsStr = RetrofitManager.getInstance().getParams(null)
        val body = RequestBody.create(MediaType.get(RetrofitManager.JsonMediaType), paramsStr)
        val encode = MD5Coder.encode(paramsStr + paramsStr.length)
        val invitationService = RetrofitManager.getInstance().mRetrofit.create(InvitationApi::class.java)
        invitationService.fetchWechatShareContent(encode, body)
                .compose(RxAdapter.schedulersTransformer())
                .compose(RxAdapter.exceptionTransformer())
                .subscribe(object : BaseObserver<RespDTO<InvitationContentNewData>>() {
                    override fun onNext(t: RespDTO<InvitationContentNewData>) {
                        CopyUtils.copyText(t.data.busData.share_url)
                        ToastUtil.showToast("复制链接成功")
                    }

                })

    }

    /**
     * Page entry for the suffixed dialog, which is shown on the main thread with a listener bound
     * to this controller and the page's image.
     */
    @JavascriptInterface
    fun openShareDialog1(imageUrl:String) {
        Log.e("XXXXXX", "1、$imageUrl")
        MainThreadUtils.runOnMainThread {
            InvitationShareDialog1.show(context as Activity, InvitationShare1ClickListener(this@InvitationWebContrl,imageUrl))
        }
    }

    /**
     * Shows the face-to-face dialog for the given image. Its share buttons call
     * getInvitationContent1 with the matching platform, and its download button saves the image.
     */
    fun openFaceToFaceDialog1(imageUrl: String) {
        InvitationFaceShareDialog.show(context as Activity, imageUrl, object : InvitationFaceShareDialog.OnShareClickListener {
            override fun onShareWechat() {
                getInvitationContent1(SHARE_MEDIA.WEIXIN)
            }

            override fun onShareQq() {
                // QQ sharing runs only when both the QQ app id and the QQ app key are set to
                // something other than "0"; otherwise a toast is shown.
                if (ConfigManager.qq_app_id != "0" && ConfigManager.qq_app_key != "0") {
                    getInvitationContent1(SHARE_MEDIA.QQ)
                } else {
                    ToastUtil.showToast("功能正在完善中，敬请期待")
                }
            }

            override fun onShareCircle() {
                getInvitationContent1(SHARE_MEDIA.WEIXIN_CIRCLE)
            }

            override fun onShareDownLoad() {
                // Decoding and saving run on a new thread, and the toast is posted back to the
                // main thread. split(",")[1] is the text between the first and second comma, so
                // "a,BBBB" yields "BBBB". With no comma, nothing is saved and no toast appears.
                Thread(Runnable {
                    // The image data follows the first comma of imageUrl
                    if (imageUrl.split(",").size >= 2) {
                        BitmapUtils.saveGallery(BitmapUtils.stringtoBitmap(imageUrl.split(",")[1]), "invitation_pic")
                        MainThreadUtils.runOnMainThread {
                            ToastUtil.showToast("保存成功")
                        }
                    }
                }).start()
            }
        })
    }

    /**
     * Fetches WeChat share content and shares it as a web card. The card uses title, desc and
     * share_url, and its logo URL is a fixed media host followed by the returned logo path.
     */
    fun getInvitationContent1(shareType: SHARE_MEDIA) {
        val paramsStr = RetrofitManager.getInstance().getParams(null)
        val body = RequestBody.create(MediaType.get(RetrofitManager.JsonMediaType), paramsStr)
        val encode = MD5Coder.encode(paramsStr + paramsStr.length)
        val invitationService = RetrofitManager.getInstance().mRetrofit.create(InvitationApi::class.java)
        invitationService.fetchWechatShareContent(encode, body)
                .compose(RxAdapter.schedulersTransformer())
                .compose(RxAdapter.exceptionTransformer())
                .subscribe(object : BaseObserver<RespDTO<InvitationContentNewData>>() {
                    override fun onNext(dto: RespDTO<InvitationContentNewData>) {
                        ShareHelper.shareWeb(context as FragmentActivity, dto.data.busData.title,
                                dto.data.busData.desc, dto.data.busData.share_url,
                                "http://media.example/" + dto.data.busData.logo, shareType)
                    }
                })
    }



    /**
     * Listener for the recipe share dialog opened by alertShareDialog; both buttons go through
     * share() with the matching WeChat target.
     */
    private val listener = object : RecipeShareDialog.OnShareClickListener {
        override fun onShareWeCircle() {
            share(SHARE_MEDIA.WEIXIN_CIRCLE)
        }

        override fun onShareWechat() {
            share(SHARE_MEDIA.WEIXIN)
        }

    }

    /**
     * Shares from the cached state once the poster is ready. Otherwise it calls getShareInfo with
     * isShow true, so the share happens after the poster is built.
     */
    private fun share(shareType: SHARE_MEDIA) {
        if (!isGetShareInfo) {
            getShareInfo(true, shareType)
        } else {
            // When wechat_type is 1, wechat_detail.text (or an empty string if absent) is copied
            // to the clipboard and the poster is shared as an image. Any other value, or a null
            // busData, shares a web card from wechat_detail with the media host before the moments
            // logo.
            if (busData != null && busData?.wechat_type == 1) {
                var text: String? = busData?.wechat_detail?.text
                if (text == null) {
                    text = ""
                }
                CopyUtils.copyText(text)
                ShareHelper.shareImage(context as FragmentActivity, shareBitmap, shareType)
            } else {
                ShareHelper.shareWeb(context as FragmentActivity,
                        busData?.wechat_detail?.card_title,
                        busData?.wechat_detail?.card_sub_title,
                        busData?.wechat_detail?.link,
                        "http://media.example/" + busData?.wechat_moments_detail?.logo,
                        shareType
                )
            }
        }
    }

    /**
     * Fetches share content and stores busData, then builds the poster on a new thread and stores
     * it on the main thread. With isShow true it also shares to shareType once the poster is
     * ready, making the same wechat_type choice as share().
     */
    fun getShareInfo(isShow: Boolean, shareType: SHARE_MEDIA = SHARE_MEDIA.WEIXIN) {
        val paramsStr = RetrofitManager.getInstance().getParams(null)
        val body = RequestBody.create(MediaType.get(RetrofitManager.JsonMediaType), paramsStr)
        val encode = MD5Coder.encode(paramsStr + paramsStr.length)
        val invitationService = RetrofitManager.getInstance().mRetrofit.create(InvitationApi::class.java)
        invitationService.fetchShareContent(encode, body)
                .compose(RxAdapter.schedulersTransformer())
                .compose(RxAdapter.exceptionTransformer())
                .subscribe(object : BaseObserver<RespDTO<ShareContentData>>() {
                    // A failed request leaves isGetShareInfo false, so a later share() tries
                    // again.
                    override fun onError(e: Throwable) {
                        isGetShareInfo = false
                        super.onError(e)
                    }

                    @SuppressLint("CheckResult")
                    override fun onNext(dto: RespDTO<ShareContentData>) {
                        busData = dto.data.busData


                        val imgUrl = "http://media.example/" + busData?.wechat_detail?.img
                        // Invite link carrying the invite code and app id as query values: link
                        // "L", code "C" and app id "A" give "L?uid=C&app_id=A". This link is
                        // encoded into the poster's QR code.
                        val url = busData?.wechat_detail?.link + "?uid=" + busData?.wechat_detail?.show_invite_code + "&app_id=" + TokenManager.getAppId()
                        val inviteCodeText = "邀请码：" + busData?.wechat_detail?.show_invite_code



                        // Builds the share poster: background image, QR code of the invite link and the invite code text
                        io.reactivex.Observable.create<Bitmap> { emitter ->
                            emitter.onNext(WatermarkUtils.mark(BitmapUtils.mergeBitmap(BitmapUtils.getBitMap(imgUrl), QrCodeUtils.createQrCode(url, 200), 115f, 1035f, 1f),
                                    inviteCodeText, 28, Color.parseColor("#FFFFFF"), 255, 381f, 1199f, false, false))
                        }
                                .subscribeOn(Schedulers.newThread())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(object : io.reactivex.functions.Consumer<Bitmap> {
                                    // Runs on the main thread. Share info is marked ready only
                                    // here, once both busData and the bitmap exist.
                                    override fun accept(bitmap: Bitmap) {
                                        isGetShareInfo = true
                                        shareBitmap = bitmap

                                        if (isShow) {
                                            if (busData != null && busData?.wechat_type == 1) {
                                                var text: String? = busData?.wechat_detail?.text
                                                if (text == null) {
                                                    text = ""
                                                }
                                                CopyUtils.copyText(text!!)
                                                ShareHelper.shareImage(context as FragmentActivity, bitmap, shareType)
                                            } else {
                                                ShareHelper.shareWeb(context as FragmentActivity,
                                                        busData?.wechat_detail?.card_title,
                                                        busData?.wechat_detail?.card_sub_title,
                                                        busData?.wechat_detail?.link,
                                                        "http://media.example/" + busData?.wechat_moments_detail?.logo,
                                                        shareType
                                                )
                                            }
                                        }
                                    }
                                }, io.reactivex.functions.Consumer<Throwable> { e ->
                                    isGetShareInfo = false
                                    // A poster build error is only logged, and the flag stays
                                    // false, so share() fetches again.
                                    Log.e("InvitationWebContrl", "share poster build failed", e)
                                })
                    }

                })
    }


    /**
     * Page entry for the unsuffixed share dialog; its listener routes face, QQ and WeChat taps
     * back to this controller.
     */
    @JavascriptInterface
    fun openShareDialog(imageUrl:String) {
        Log.e("XXXXXX", "1、$imageUrl")
        MainThreadUtils.runOnMainThread {
            InvitationShareDialog.show(context as Activity, InvitationShareClickListener(this,imageUrl))
        }
    }

    /**
     * Page entry that shows the recipe share dialog, wired to the cached share() flow.
     */
    @JavascriptInterface
    fun alertShareDialog() {
        MainThreadUtils.runOnMainThread {
            RecipeShareDialog.show(context as Activity, listener)
        }
    }

    /**
     * Same face-to-face dialog as openFaceToFaceDialog1, except that its share buttons call
     * getInvitationContent instead.
     */
    fun openFaceToFaceDialog(imageUrl: String) {
        InvitationFaceShareDialog.show(context as Activity, imageUrl,object : InvitationFaceShareDialog.OnShareClickListener {
            override fun onShareWechat() {
                getInvitationContent(SHARE_MEDIA.WEIXIN)
            }

            override fun onShareQq() {
                if (ConfigManager.qq_app_id != "0" && ConfigManager.qq_app_key != "0") {
                    getInvitationContent(SHARE_MEDIA.QQ)
                } else {
                    ToastUtil.showToast("功能正在完善中，敬请期待")
                }
            }

            override fun onShareCircle() {
                getInvitationContent(SHARE_MEDIA.WEIXIN_CIRCLE)
            }

            override fun onShareDownLoad() {
                Thread(Runnable {
                    // The image data follows the first comma of imageUrl
                    if (imageUrl.split(",").size >= 2) {
                        BitmapUtils.saveGallery(BitmapUtils.stringtoBitmap(imageUrl.split(",")[1]), "invitation_pic")
                        MainThreadUtils.runOnMainThread {
                            ToastUtil.showToast("保存成功")
                        }
                    }
                }).start()
            }
        })
    }

    /**
     * Fetches invitation content and shares it as a web card built from the invitation_content
     * title, content and logo plus the response's share_url.
     */
    fun getInvitationContent(shareType: SHARE_MEDIA) {
        val paramsStr = RetrofitManager.getInstance().getParams(null)
        val body = RequestBody.create(MediaType.get(RetrofitManager.JsonMediaType), paramsStr)
        val encode = MD5Coder.encode(paramsStr + paramsStr.length)
        val invitationService = RetrofitManager.getInstance().mRetrofit.create(InvitationApi::class.java)
        invitationService.getInvitationContent(encode, body)
                .compose(RxAdapter.schedulersTransformer())
                .compose(RxAdapter.exceptionTransformer())
                .subscribe(object : BaseObserver<RespDTO<InvitationContentData>>() {
                    override fun onNext(dto: RespDTO<InvitationContentData>) {
                        ShareHelper.shareWeb(context as FragmentActivity, dto.data.busData.invitation_content.title,
                                dto.data.busData.invitation_content.content, dto.data.busData.share_url,
                                "http://media.example/" + dto.data.busData.invitation_content.logo, shareType)
                    }
                })
    }

    /**
     * Page entry that starts WeChat authorization followed by account binding.
     */
    @JavascriptInterface
    fun bindWechat() {
        bindWechatByUnionId()
    }

    /**
     * Echo for the page: "hello " returns "hello world !".
     */
    @JavascriptInterface
    fun getMessage(all: String) = "${all}world !"

    @JavascriptInterface
    fun toastMessage(message: String) {
        Log.i("toastMessage", "传递过来的值是： $message")
    }

    @JavascriptInterface
    fun gotoWechat() {
        AppOpenUtils.openWechat(context)
    }

    /**
     * Closes the hosting activity, which requires context to be an Activity.
     */
    @JavascriptInterface
    fun finish() {
        (context as Activity).finish()
    }

    @JavascriptInterface
    fun getToken(): String {
        return TokenManager.getToken()
    }

    @JavascriptInterface
    fun getAppId(): String {
        return TokenManager.getAppId()
    }

    /**
     * Type 0 opens the balance pay screen; every other value opens the deposit screen.
     */
    @JavascriptInterface
    fun jumpPay(type: Int) {
        if (type == 0) {
            ActivityLauncher.navigate("/moduleMine/ZbPayBalanceActivity")
        } else {
            ActivityLauncher.navigate("/moduleMine/ZbPayDepositActivity")
        }
    }

    @JavascriptInterface
    fun jumpZbTaskDetail(taskId: String) {

    }

    /**
     * Returns the stored user id converted to text for the page.
     */
    @JavascriptInterface
    fun getUserId(): String {
        return TokenManager.getUseID().toString()
    }

    @JavascriptInterface
    fun openWX() {
        AppOpenUtils.openWechat(context)
    }

    /**
     * Returns the current clipboard text to the page.
     */
    @JavascriptInterface
    fun getCopyContent(): String {
        return CopyUtils.getCopyContent()
    }

    /**
     * Returns the second stored user id as text; getZBToken below returns its matching token.
     */
    @JavascriptInterface
    fun getZBUserId(): String {
        return TokenManager.getZBUseID().toString()
    }

    @JavascriptInterface
    fun getZBToken(): String {
        return TokenManager.getZBToken()
    }

    /**
     * Authorizes with WeChat through ShareHelper, then posts the returned profile to bindWxCode.
     * The response decides whether the session is reset or the page is notified.
     */
    fun bindWechatByUnionId() {

        // Authorization runs on the activity that ActivityManager currently tracks, not on
        // context.
        val activity = ActivityManager.getInstance().getCurrentActivity()
        ShareHelper.authorize(activity as FragmentActivity, SHARE_MEDIA.WEIXIN, object : UMAuthListener {
            override fun onComplete(p0: SHARE_MEDIA?, p1: Int, data: Map<String, String>) {
                val openId = data.get("openid")
                val nickName = data.get("name")
                val headImage = data.get("profile_image_url")
                // A gender of "男" maps to 1; any other value, including a missing one, maps to 2.
                val sex = if (data.get("gender") == "男") {
                    1
                } else {
                    2
                }
                val unionId = data.get("unionid")

                // The request carries openid, name, profile_image_url, the gender code and
                // unionid. Any of these except the gender code is null when the auth result lacks
                // that key.
                val params: String = RetrofitManager.getInstance().getParams(BindWechatCodeReq(openId, nickName, headImage, sex, unionId))
                val String = RequestBody.create(MediaType.get(RetrofitManager.JsonMediaType), params)
                // Signed like the other requests, with the MD5 of the params followed by their
                // length.
                val sign = MD5Coder.encode(params + params.length)
                val commonService = RetrofitManager.getInstance().mRetrofit.create(CommonService::class.java)
                commonService.bindWxCode(sign, String)
                        .compose(RxAdapter.schedulersTransformer())
                        .compose(RxAdapter.exceptionTransformer())
                        .subscribe(object : BaseObserver<RespDTO<BusDataDTO<BindWechatCodeData>>>() {
                            override fun onNext(t: RespDTO<BusDataDTO<BindWechatCodeData>>) {
                                // When reload is set, the token is cleared, LucencyActivity is
                                // opened and then the current activity is finished. Otherwise
                                // handleReceive() is called in the page, which is skipped if
                                // webView is null.
                                if (t.data.busData.reload) {
                                    TokenManager.saveToken("")
                                    ActivityLauncher.navigate("/zaltavia/LucencyActivity")
                                    ActivityManager.getInstance().getCurrentActivity().finish()
                                } else {
                                    webView?.loadUrl("javascript:handleReceive()")
                                }
                            }

                        })


            }

            override fun onCancel(p0: SHARE_MEDIA?, p1: Int) {

            }

            override fun onError(p0: SHARE_MEDIA?, p1: Int, p2: Throwable?) {

            }

            override fun onStart(p0: SHARE_MEDIA?) {

            }
        })

    }
}
