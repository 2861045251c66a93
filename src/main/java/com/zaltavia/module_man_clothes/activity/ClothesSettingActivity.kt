/*
 * Builds the settings page. Each row opens another module's screen by route, starts an update
 * check, or logs out, and initView shows the installed version name. The update check is split in
 * two: the ll_update click only calls checkUpdate, and the answer comes back through
 * getUpdateVersionEvent. That event is observed in observeViewModel, which chooses between an
 * update dialog and a toast.
 */
package com.zaltavia.module_man_clothes.activity

import android.annotation.SuppressLint
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.zaltavia.frame.api.bean.UpdateVersionData
import com.zaltavia.frame.common.mvvm.BaseMvvmActivity
import com.zaltavia.module_man_clothes.R
import com.zaltavia.module_man_clothes.mvvm.factory.HomeModelFactory
import com.zaltavia.module_man_clothes.mvvm.viewmodel.ClothesViewModel
import com.zaltavia.utils.AppInfoUtils
import com.zaltavia.utils.EnvironmentUtil
import com.zaltavia.utils.ToastUtil
import com.zaltavia.utils.sp.SPUtils
import com.zaltavia.view.dialog.UpdateDialog
import com.alibaba.android.arouter.launcher.ARouter
import app.route.ActivityLauncher
import kotlinx.android.synthetic.main.activity_man_clothes_setting.*

class ClothesSettingActivity : BaseMvvmActivity<ViewDataBinding, ClothesViewModel>() {

    override fun getLayoutId() = R.layout.activity_man_clothes_setting

    override fun getViewModelClass() = ClothesViewModel::class.java
    override fun createViewModelFactory(): ViewModelProvider.Factory = HomeModelFactory.getInstance(application)!!

    override fun getBindingVariable(): Int {
        return 0
    }

    override fun getPageTitle(): String {
        return "设置"
    }

    override fun loadData() {

    }

    override fun initListener() {
        // The about, privacy and user agreement rows all open the same WebViewActivity route and
        // differ only in the url extra.
        ll_about.setOnClickListener { ARouter.getInstance().build("/moduleMine/WebViewActivity").withString("url", "http://user.app.example/au").navigation() }
        ll_suggestion.setOnClickListener { ActivityLauncher.start("/moduleMine/SuggestionActivity") }
        ll_privacy.setOnClickListener {  ARouter.getInstance().build("/moduleMine/WebViewActivity").withString("url", "http://user.app.example/privacyPolicy").navigation()}
        ll_user_agreement.setOnClickListener {  ARouter.getInstance().build("/moduleMine/WebViewActivity").withString("url", "http://user.app.example/userAgreement").navigation()}
        ll_unsubscribe.setOnClickListener {  ActivityLauncher.start("/moduleMine/LogoutActivity")}
        ll_update.setOnClickListener { viewModel?.checkUpdate()}
        ll_logout.setOnClickListener {
            // Empties the login_data_file store before the login route starts, then closes this
            // screen through finishActivity.
            SPUtils.getInstance("login_data_file").clear()
            ActivityLauncher.start("/moduleLogin/main2")
            finishActivity()
        }
    }

    @SuppressLint("SetTextI18n")
    override fun initView() {
        // This is the display name string, not the numeric code that observeViewModel compares.
        val versionName = EnvironmentUtil.getAppVersionName(this)
        tv_current_version.text = "当前版本$versionName"
    }

    override fun observeViewModel() {
        viewModel?.getUpdateVersionEvent()
            ?.observe(
                this,
                Observer<UpdateVersionData.BusData> { data ->
                    run {
                        val versionCode = AppInfoUtils.getVersionCode()
                        // A strict greater-than on numeric version codes: server 12 against
                        // installed 11 shows the dialog. Server 11 against installed 11, or any
                        // lower server value, shows the up-to-date toast.
                        if (data.version_number > versionCode) {
                            // The download link is a fixed host prefix joined to apk_url, and
                            // update_type passes through to UpdateDialog unchanged.
                            UpdateDialog.show(
                                this,
                                "发现新版本",
                                data.version,
                                data.version_number,
                                data.content,
                                "http://upload.app.example/" + data.apk_url,
                                data.update_type
                            )
                        } else {
                            ToastUtil.showToast("已是最新版本")
                        }
                    }
                })
    }
}
