/*
 * Runs a login screen that signs in through WeChat. The login button asks the share SDK to
 * authorize WeChat only after the privacy checkbox is ticked, and the returned profile is sent,
 * signed, to a bind endpoint. That response either clears the token and opens another route, or
 * asks LoginViewModel to log in. The loginResult observer then stores the token and ids and may
 * upload an invite code or device data. After that it sets the alias and nickname and opens the
 * main activity.
 */
package com.zaltavia.module_login.activivty

import android.content.Intent
import android.util.Log
import android.view.View
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.TextView
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.umeng.socialize.UMAuthListener
import com.umeng.socialize.UMShareAPI
import com.umeng.socialize.bean.SHARE_MEDIA
import com.yc.toollib.crash.CrashToolUtils
import com.zaltavia.frame.api.CommonService
import com.zaltavia.frame.api.RetrofitManager
import com.zaltavia.frame.api.bean.BindWechatCodeData
import com.zaltavia.frame.api.dto.BindWechatCodeReq
import com.zaltavia.frame.api.dto.BusDataDTO
import com.zaltavia.frame.api.dto.RespDTO
import com.zaltavia.frame.api.dto.UploadInviteCodeReq
import com.zaltavia.frame.api.http.RxAdapter
import com.zaltavia.frame.api.http.TokenManager
import com.zaltavia.frame.common.mvvm.BaseMvvmActivity
import com.zaltavia.module_login.R
import com.zaltavia.module_login.mvvm.factory.LoginModelFactory
import com.zaltavia.module_login.mvvm.viewmodel.LoginViewModel
import com.zaltavia.module_login.req.InviteFeatureReq
import com.zaltavia.utils.CopyUtils
import com.zaltavia.utils.LogUtils
import com.zaltavia.utils.StatusBarUtils
import com.zaltavia.utils.ToastUtil
import com.zaltavia.utils.coder.MD5Coder
import com.zaltavia.view.MyLinearLayout
import com.zaltavia.view.SrcScrollFrameLayout
import com.alibaba.android.arouter.facade.annotation.Route
import app.core.frame.common.util.PreferenceProperty
import app.route.ActivityLauncher
import com.zaltavia.frame.common.manager.ActivityManager
import com.zaltavia.frame.api.observer.BaseObserver
import app.core.login.dialog.PrivacyHelper
import app.core.share.ShareHelper
import okhttp3.MediaType
import okhttp3.RequestBody

@Route(path = "/moduleLogin/main", name = "登录页面")
class LoginActivity : BaseMvvmActivity<ViewDataBinding, LoginViewModel>(),
    CompoundButton.OnCheckedChangeListener {

    override fun getLayoutId(): Int {
        return R.layout.activity_login
    }

    override fun getVariableId(): Int {
        return 0
    }

    override fun getViewModelClass(): Class<LoginViewModel> {
        return LoginViewModel::class.java
    }

    override fun getViewModelFactory(): ViewModelProvider.Factory {

        // getInstance returns a nullable factory, and !! makes a null result throw here when the
        // view model is first requested.
        return LoginModelFactory.getInstance(application)!!
    }

    override fun enableToolbar(): Boolean {
        return false
    }

    var isPrivacyChecked: Boolean = false

    /**
     * Stored through PreferenceProperty under the key privacy_yes with a default of 0; initView
     * shows the privacy dialog whenever this reads 0.
     */
    var privacy_yes: Long by PreferenceProperty({ "privacy_yes" }, Long::class.javaObjectType, 0L)

    /**
     * Created when the activity is constructed and reused by both invite requests in the
     * loginResult observer.
     */
    val commonService: CommonService =
        RetrofitManager.getInstance().getmRetrofit().create(CommonService::class.java)

    var authListener: UMAuthListener = object : UMAuthListener {
        override fun onStart(share_media: SHARE_MEDIA) {
            // The dialog opened here is dismissed in onError and onCancel.
            showDialog()
        }

        override fun onComplete(platform: SHARE_MEDIA, action: Int, data: Map<String, String>) {
            // only the keys are logged, the values carry the auth tokens
            Log.e("data", data.keys.toString())
            val openid = data["openid"]
            val name = data["name"]
            val iconUrl = data["profile_image_url"]
            // Any gender value other than 男, including a missing one, maps to 2.
            val gender = if (data["gender"] == "男") 1 else 2
            val unionid = data["unionid"]
            val params = RetrofitManager.getInstance()
                .getParams(BindWechatCodeReq(openid, name, iconUrl, gender, unionid))
            val requestBody = RequestBody.create(
                MediaType.get(RetrofitManager.JsonMediaType),
                params
            )
            // The signature is the MD5 of the JSON body followed by its length, so a 42-character
            // body is hashed as body plus "42"; the invite requests below are signed the same way.
            val sMd5 = MD5Coder.encode(params + params.length)
            RetrofitManager.getInstance().getmRetrofit().create(CommonService::class.java)
                .bindWxCode(sMd5, requestBody)
                .compose(RxAdapter.schedulersTransformer())
                .compose(RxAdapter.exceptionTransformer())
                .subscribe(object : BaseObserver<RespDTO<BusDataDTO<BindWechatCodeData>>>(viewModel, true) {
                    override fun onNext(t: RespDTO<BusDataDTO<BindWechatCodeData>>) {
                        // When reload is true the stored token is cleared and the screen is
                        // replaced by the LucencyActivity route; otherwise login runs with the
                        // profile fields, and !! throws if the SDK left out openid, name or
                        // profile_image_url.
                        if (t.data.busData.reload) {
                            TokenManager.saveToken("")
                            ActivityLauncher.launch("/zaltavia/LucencyActivity")
                            finish()
                        } else {
                            viewModel.login(openid!!, name!!, iconUrl!!, gender)
                        }
                    }
                })
        }

        override fun onError(platform: SHARE_MEDIA, action: Int, t: Throwable) {
            Log.e("data", "" + t.toString())
            dismissDialog()
        }

        override fun onCancel(platform: SHARE_MEDIA, action: Int) {
            dismissDialog()
        }
    }

    override fun initBase() {
        ActivityManager.getInstance().addActivity(this)
        StatusBarUtils.transparencyBar(this)

    }

    override fun initListener() {

        findViewById<SrcScrollFrameLayout>(R.id.fl).startScroll()

        // Authorization starts only when isPrivacyChecked is true, and onCheckedChanged updates
        // that flag from the checkbox.
        findViewById<MyLinearLayout>(R.id.ll_login).setOnClickListener {
            if (isPrivacyChecked) {
                ShareHelper.authorize(this, SHARE_MEDIA.WEIXIN, authListener)
            } else {
                ToastUtil.showToast("请先勾选及同意《用户及隐私协议》")
            }
        }
        findViewById<TextView>(R.id.tv_privacy).setOnClickListener(PrivacyClickListener)
        findViewById<TextView>(R.id.tv_user_agreement).setOnClickListener(UserAgreementClickListener)
        findViewById<CheckBox>(R.id.cb).setOnCheckedChangeListener(this)

        // repeated quick taps open the crash list
        var clickCount = 0
        var lastClickTime = 0L
        findViewById<View>(R.id.btnCrash).setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            // A tap more than 1000 ms after the tap that opened the window starts a new window and
            // resets the count. lastClickTime changes only on that opening tap, so the whole burst
            // must fall within one second of it. Tap one opens the window, taps two to seven raise
            // clickCount to 6, and tap eight opens the crash list and resets the count.
            if (currentTimeMillis - lastClickTime > 1000) {
                lastClickTime = currentTimeMillis
                clickCount = 0
            } else {
                if (clickCount == 6) {
                    CrashToolUtils.startCrashListActivity(this@LoginActivity)
                    clickCount = 0
                } else {
                    clickCount++
                }
            }
        }
    }

    override fun initView() {
        val privacyYes = privacy_yes
        // A stored value of 0 means the privacy dialog is shown again on this start.
        if (privacyYes == 0L) {
            PrivacyHelper.show(this)
        }
    }

    override fun initViewObservable() {
        viewModel?.loginResult?.observe(this, Observer { value ->
            // Saved first: the invite bodies below are signed with the new user's token.
            TokenManager.saveToken(value.token)
            TokenManager.saveUserID(value.info.id)
            TokenManager.saveAppId(value.info.app_id.toString())

            // Invite handling runs only for accounts whose is_lock is 0; the steps after this
            // block run either way.
            if (value.info.is_lock == 0) {

                val content = CopyUtils.getCopyContent()
                // Clipboard text of at least 8 characters is split into a 3-character prefix and
                // the rest; for example, yqm12345 gives the prefix yqm and the feature 12345.
                if (content != null && content.length >= 8) {
                    val title = content.substring(0, 3)
                    val feature = content.substring(3)
                    // Because the content has at least 8 characters, feature always has at least
                    // 5, so only the prefix decides the branch.
                    if (title == "yqm" && feature.length >= 5) {
                        val invalidate = RetrofitManager.getInstance()
                            .getParams(UploadInviteCodeReq(feature))
                        val requestBody = RequestBody.create(
                            MediaType.get(RetrofitManager.JsonMediaType),
                            invalidate
                        )
                        val sMd5 = MD5Coder.encode(invalidate + invalidate.length)
                        // The response is not handled here; the request is only sent.
                        commonService.uploadInviteCode(sMd5, requestBody)
                            .compose(RxAdapter.schedulersTransformer())
                            .subscribe()
                    } else {
                        // Any other qualifying clipboard text sends the Android release string to
                        // bindParent instead; empty or shorter clipboard text sends neither
                        // request.
                        val features = android.os.Build.VERSION.RELEASE
                        val params = RetrofitManager.getInstance()
                            .getParams(InviteFeatureReq(features))
                        val requestBody = RequestBody.create(
                            MediaType.get(RetrofitManager.JsonMediaType),
                            params
                        )
                        val sMd5 = MD5Coder.encode(params + params.length)
                        commonService.bindParent(sMd5, requestBody)
                            .compose(RxAdapter.schedulersTransformer())
                            .subscribe()
                    }
                }

            }

            // The alias joins user id and app id with an underscore, so id 15 with app id 3 gives
            // 15_3.
            TokenManager.setAlias(value.info.id.toString() + "_" + value.info.app_id.toString())
            TokenManager.setNickname(value.info.nickname)
            LogUtils.i("alias", "alias: " + TokenManager.getAlias())
            ToastUtil.showToast("登录成功")
            ActivityLauncher.launch("/zaltavia/MainActivity")
            finish()
        })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Forwarding the result lets the share SDK finish the WeChat authorization that
        // authListener is waiting on.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data)
    }

    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        // Only the checkbox with id cb changes the privacy flag; other buttons are ignored.
        when (buttonView?.id) {
            R.id.cb -> {
                isPrivacyChecked = isChecked
            }
        }
    }


}
