/*
 * Drives a WeChat login screen: the login button, gated by the agreement checkbox, either checks
 * installed packages first or goes straight to WeChat authorization through the Umeng share SDK.
 * The auth callback passes the WeChat profile to the view model, and the results come back through
 * LiveData observers in observeViewModel. A successful bind stores the token and user fields in
 * TokenManager and then requests version info and navigation data. The navigation result opens the
 * main screen after a one-second delay. `agreed` and the "is_login" / "is_skin" preferences are
 * the state shared between the listeners and observers.
 */
package com.zaltavia.module_login.activivty

import android.content.Context
import android.content.Intent
import android.os.Build
import android.telephony.TelephonyManager
import android.util.Log
import android.view.View
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.databinding.ViewDataBinding
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider

import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.bumptech.glide.Glide
import com.umeng.socialize.UMAuthListener
import com.umeng.socialize.UMShareAPI
import com.umeng.socialize.bean.SHARE_MEDIA
import com.yc.toollib.crash.CrashToolUtils
import com.zaltavia.ad.core.config.AdPlacementConfig
import com.zaltavia.frame.api.http.TokenManager
import com.zaltavia.frame.common.extensions.postDelayed
import app.route.ActivityLauncher
import com.zaltavia.frame.common.manager.ActivityManager
import com.zaltavia.frame.common.mvvm.BaseMvvmActivity
import com.zaltavia.login.ui.dialog.OldWechatDialog
import com.zaltavia.module_login.R
import com.zaltavia.module_login.mvvm.factory.LoginModelFactory
import com.zaltavia.module_login.mvvm.viewmodel.LoginViewModel
import com.zaltavia.social.SocialLoginUtils
import com.zaltavia.utils.AppInfoUtils
import com.zaltavia.utils.DeviceIdUtils
import com.zaltavia.utils.DeviceInfoUtils
import com.zaltavia.utils.StatusBarUtils
import com.zaltavia.utils.ToastUtil
import com.zaltavia.utils.picture.GlideEngine
import com.zaltavia.utils.sp.SPUtils

import de.hdodenhof.circleimageview.CircleImageView

@Route(path = "/moduleLogin/main2", name = "登录页面")
class LoginActivity2: BaseMvvmActivity<ViewDataBinding, LoginViewModel>(), CompoundButton.OnCheckedChangeListener {

    /**
     * Below Android Q it reads the telephony device ID, and any exception there makes it return an
     * empty string. From Q onward it uses DeviceIdUtils.getOaid().
     */
    private fun getDeviceIdentifier(context: Context): String {
        var deviceId = ""
        if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.Q) {
            val telephonyManager =
                context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
            try {
                deviceId = telephonyManager.deviceId
            } catch (e: Exception) {
                return ""
            }
        } else {
            deviceId = DeviceIdUtils.getOaid()

        }
        return deviceId
    }

    override fun getBindingVariableId(): Int = 0

    override fun getLayoutId() = R.layout.activity_login2

    override fun enableToolbar() = false

    /**
     * Registers this activity with the shared ActivityManager before making the status bar
     * transparent.
     */
    override fun injectAndTransparentStatusBar() {
        ActivityManager.getInstance().addActivity(this)
        StatusBarUtils.transparencyBar(this)
    }

    /**
     * Asks the view model whether this device already has a bound user by sending the device info;
     * the answer arrives in deviceBindUserResult.
     */
    override fun initView() {
        Glide.with(this@LoginActivity2).load(AppInfoUtils.getAppIcon()).into(findViewById<ImageView>(R.id.iv_icon))
        viewModel.bindDevice(DeviceInfoUtils().getPostDeviceInfo())
    }

    override fun initListener() {
        // Nothing happens until the checkbox has set `agreed`. On a first login the package check
        // runs first and its observer starts authorization. Once "is_login" is stored, WeChat
        // authorization starts directly.
        findViewById<LinearLayout>(R.id.iv_login_btn).setOnClickListener {
            if (agreed) {
                if (!SPUtils.getInstance().get("is_login", false)) {
                    viewModel.fetchPackages()
                } else {
                    SocialLoginUtils.login(this, SHARE_MEDIA.WEIXIN, authListener)

                }
            } else {
                ToastUtil.showToast("请先勾选及同意《用户及隐私协议》")
            }
        }
        findViewById<TextView>(R.id.tv_privacy).setOnClickListener {
            ARouter.getInstance().build("/moduleMine/WebViewNewActivity")
                .withString("url", "http://policy.example/privacyPolicy")
                .navigation()
        }
        findViewById<TextView>(R.id.tv_user_agreement).setOnClickListener {
            ARouter.getInstance().build("/moduleMine/WebViewNewActivity")
                .withString("url", "http://policy.example/userAgreement")
                .navigation()
        }
        findViewById<LinearLayout>(R.id.ll_kefu).setOnClickListener {
            ActivityLauncher.navigate("/moduleMine/ContactUsSkinActivity1")
        }
        findViewById<CheckBox>(R.id.cb).setOnCheckedChangeListener(this)

        // Rapid repeated taps within one second open the crash log list
        findViewById<View>(R.id.btnCrash).setOnClickListener(object : View.OnClickListener {
            val TIME: Long = 1000
            var time: Long = 0
            // The window is measured from the first tap of a burst, because `time` only moves when
            // more than one second has passed since it was set. Tap 1 resets `flag` to 0, taps 2
            // to 7 raise it to 6, and tap 8 opens the crash list. All eight taps must land within
            // one second of tap 1.
            var flag: Int = 0

            override fun onClick(v: View?) {
                var currentTime = System.currentTimeMillis()
                if (currentTime - time > TIME) {
                    time = currentTime
                    flag = 0
                    return
                }
                if (flag == 6) {
                    CrashToolUtils.startCrashListActivity(this@LoginActivity2)
                    flag = 0
                } else {
                    flag++
                }

            }
        })
    }

    /**
     * Hands the result to UMShareAPI so the SDK can finish the authorization flow and call
     * authListener.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        val umShareAPI = UMShareAPI.get(this)
        umShareAPI.onActivityResult(requestCode, resultCode, data)
    }

    override fun observeViewModel() {
        // When `pass` is true, the login state and profile are stored before the version and
        // navigation requests are made. Otherwise the previously bound WeChat account is shown
        // instead.
        viewModel?.wechatLoginResult?.observe(this, Observer {
            if (it.pass){
                SPUtils.getInstance().put("is_login", true)
                TokenManager.saveToken(it.token)
                TokenManager.saveUserID(it.info.id)
                TokenManager.saveAppId(it.info.app_id.toString())
                // The alias joins the user id and app id with an underscore; for example, id "42"
                // and app_id 7 give "42_7".
                TokenManager.setAlias(it.info.id + "_" + it.info.app_id)
                TokenManager.setNickname(it.info.nickname)
                TokenManager.setHeadimgurl(it.info.headimgurl)
                viewModel?.fetchUpdateVersion()
                viewModel?.fetchNavigation()
            }else{
                OldWechatDialog.show(this, it.old_wechat.headimgurl, it.old_wechat.nickname)
            }
        })
        // "is_skin" mirrors `ip_limit`, and AdPlacementConfig.init() runs only when `ip_limit` is
        // false.
        viewModel?.updateVersionResult?.observe(this, Observer {
            if(it.ip_limit){
                SPUtils.getInstance().put("is_skin", true)
            }else{
                SPUtils.getInstance().put("is_skin", false)
                AdPlacementConfig.init()
            }
            emptyHook()
        })
        viewModel?.packagesResult?.observe(this, Observer {
            // The installed-package count applies only to these three application IDs; any other
            // package goes straight to authorization.
            if (this.packageName == "com.lxtp.youkan" ||
                this.packageName == "com.lxtp.youzhuan"||
                this.packageName == "com.yqz.kebike"
            ) {
                var installedCount = 0
                for (packages in it.packages) {
                    if (AppInfoUtils.isAppInstalled(this, packages)) {
                        installedCount++
                    }
                }
                // Login is refused only when more than one listed package is installed. For
                // example, with three listed and two installed the count is 2 and the toast is
                // shown, while with one installed it proceeds.
                if (installedCount > 1) {
                    ToastUtil.showToast("登录异常")
                } else {
                    SocialLoginUtils.login(this, SHARE_MEDIA.WEIXIN, authListener)
                }
            } else {
                SocialLoginUtils.login(this, SHARE_MEDIA.WEIXIN, authListener)
            }


        })
        // Shows the original-WeChat row with its avatar only when the device already has a bound
        // user, and hides it otherwise.
        viewModel?.deviceBindUserResult?.observe(this, Observer {
            if (it.has) {
                findViewById<LinearLayout>(R.id.ll_original_wechat).visibility = View.VISIBLE
                GlideEngine.createGlideEngine().loadImage(this, it.headimgurl,findViewById<CircleImageView>(R.id.img_head))
            } else {
                findViewById<LinearLayout>(R.id.ll_original_wechat).visibility = View.GONE
            }
        })
        viewModel?.navigationResult?.observe(this, Observer {
            // Waits 1000 ms before showing the success toast, then opens the main screen and
            // finishes this activity.
            postDelayed(1000) {
                ToastUtil.showToast("登录成功")
                ActivityLauncher.navigate("/zaltavia/MainActivity")
                finish()
            }
        })
    }
    /**
     * Starts false, so the login button refuses to proceed until the checkbox is ticked.
     */
    var agreed=false
    override fun getViewModelClass(): Class<LoginViewModel> {
        return LoginViewModel::class.java
    }

    override
    fun getViewModelFactory(): ViewModelProvider.Factory {
        // The factory must not be null; a null result throws at this `!!`.
        return LoginModelFactory.getInstance(application)!!
    }

    /**
     * onStart shows the progress dialog. Only onError and onCancel dismiss it here, while
     * onComplete hands off to bindWechat.
     */
    var authListener: UMAuthListener = object : UMAuthListener {
        override fun onStart(share_media: SHARE_MEDIA) {
            showDialog()
        }

        override fun onComplete(platform: SHARE_MEDIA, action: Int, data: Map<String, String>) {
            Log.e("data", "" + data.keys.toString())
            // The openid, name, profile_image_url and unionid keys must all be present, because a
            // missing one throws at its `!!`.
            var openId = data["openid"]!!
            var nickname = data["name"]!!
            var headimgurl = data["profile_image_url"]!!
            // Only the exact value "男" gives 1, and any other value, including a missing key,
            // gives 2.
            var gender = if (data["gender"] == "男") 1 else 2
            var unionid = data["unionid"]!!
            viewModel.bindWechat(openId,nickname,headimgurl,gender,unionid, DeviceInfoUtils().getPostDeviceInfo(),
                ArrayList())

        }

        override fun onError(platform: SHARE_MEDIA, action: Int, t: Throwable) {
            Log.e("data", "" + t.toString())
            dismissDialog()
        }

        override fun onCancel(platform: SHARE_MEDIA, action: Int) {
            dismissDialog()
        }
    }

    private fun emptyHook() {}

    /**
     * Only the checkbox with id `cb` updates `agreed`, and other buttons are ignored.
     */
    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        when(buttonView?.id){
            R.id.cb-> agreed=isChecked


        }
    }
}
