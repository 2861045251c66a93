/*
 * Builds the main screen's tabs from the navigation config JSON that ConfigManager holds. Each
 * entry's path is resolved through ARouter to a provider, whose fragment is added hidden to
 * main_container with a text button in main_tabs, and then one tab is shown. showTabs runs from
 * initView and again whenever the view model posts a navigation result, but it rebuilds only when
 * the stored list differs from the last one built. On a fresh start, initData asks the view model
 * for the update check and the navigation config.
 */
package com.zaltavia.core.main

import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import app.module.fragment.CommentFragmentProvider
import app.module.fragment.FavoriteFragmentProvider
import app.module.fragment.FollowFragmentProvider
import app.module.fragment.GameListFragmentProvider
import app.module.fragment.HistoryFragmentProvider
import app.module.fragment.ReplayFragmentProvider
import app.module.fragment.SearchFragmentProvider
import app.module.fragment.TabFragmentProvider
import app.module.fragment.TurntableFragmentProvider
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.zaltavia.ad.core.config.AdPlacementConfig
import com.zaltavia.core.R
import com.zaltavia.frame.api.bean.NavigationData
import com.zaltavia.frame.api.config.ConfigManager
import com.zaltavia.frame.common.mvvm.BaseMvvmActivity
import com.zaltavia.module_login.mvvm.factory.LoginModelFactory
import com.zaltavia.module_login.mvvm.viewmodel.LoginViewModel
import com.zaltavia.utils.sp.SPUtils

/**
 * The main screen: a tab for each entry of the navigation config that login stored, each the fragment
 * of the provider registered at the entry's route path. Opened at a cold start, it fetches the update
 * check and the navigation config again and rebuilds its tabs when the new config names other tabs.
 */
@Route(path = "/zaltavia/MainActivity")
class MainActivity : BaseMvvmActivity<ViewDataBinding, LoginViewModel>() {

    /**
     * In button order: entry i is the fragment behind child i of main_tabs, and select relies on
     * that pairing.
     */
    private val tabs = mutableListOf<Pair<NavigationData.Tab, Fragment>>()
    /**
     * Null until the first build, so the first showTabs always builds, because storedTabs never
     * returns null there. Lists are compared element by element with each Tab's equals.
     */
    private var shownTabs: List<NavigationData.Tab>? = null
    private var coldStart = false

    override fun onCreate(savedInstanceState: Bundle?) {
        // Null saved state means a fresh start rather than a recreation. It is assigned before
        // super.onCreate so the flag already holds if the base class reaches initData from there.
        coldStart = savedInstanceState == null
        super.onCreate(savedInstanceState)
    }

    override fun getLayoutId() = R.layout.activity_main

    override fun enableToolbar() = false

    override fun getViewModelClass() = LoginViewModel::class.java

    override fun getViewModelFactory(): ViewModelProvider.Factory = LoginModelFactory.getInstance(application)!!

    override fun initView() = showTabs()

    /**
     * A recreated activity skips both fetches and rebuilds from the config it already stored.
     */
    override fun initData() {
        if (coldStart) {
            viewModel.fetchUpdateVersion()
            viewModel.fetchNavigation()
        }
    }

    override fun observeViewModel() {
        viewModel.updateVersionResult?.observe(this) {
            // The update check's ip_limit is stored under is_skin. Only a false value calls
            // AdPlacementConfig.init, and nothing shown here turns the placements off again.
            SPUtils.getInstance().put("is_skin", it.ip_limit)
            if (!it.ip_limit) {
                AdPlacementConfig.init()
            }
        }
        // The posted value itself is unused: showTabs rereads the stored config, so the tabs
        // change only if that stored list changed.
        viewModel.navigationResult?.observe(this) { showTabs() }
    }

    private fun showTabs() {
        if (storedTabs() == shownTabs) return
        shownTabs = storedTabs()
        val transaction = supportFragmentManager.beginTransaction()
        tabs.forEach { transaction.remove(it.second) }
        // On the first build, tabs is empty, yet after a recreation the FragmentManager has
        // already restored the old fragments into main_container. Removing them by container id
        // keeps duplicates from stacking under the new ones.
        if (tabs.isEmpty()) supportFragmentManager.fragments.filter { it.id == R.id.main_container }.forEach { transaction.remove(it) }
        tabs.clear()
        val bar = findViewById<LinearLayout>(R.id.main_tabs)
        bar.removeAllViews()
        for (tab in storedTabs()) {
            // A path with no route, or whose provider matches none of fragmentOf's types, gets
            // neither a fragment nor a button. For example, four entries with one unknown path
            // give three tabs, with indices still matching the buttons.
            val fragment = fragmentOf(ARouter.getInstance().build(tab.path).navigation()) ?: continue
            // Every fragment starts hidden; select shows exactly one.
            transaction.add(R.id.main_container, fragment).hide(fragment)
            tabs.add(tab to fragment)
            bar.addView(TextView(this).apply {
                text = tab.title
                gravity = Gravity.CENTER
                layoutParams = LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1f)
                // The index is looked up at click time by Tab equality, so if two entries are
                // equal, the first one wins.
                setOnClickListener { select(tabs.indexOfFirst { it.first == tab }) }
            })
        }
        // commitNow attaches the fragments at once, before select starts its own transaction on
        // them.
        transaction.commitNow()
        findViewById<View>(R.id.main_empty).visibility = if (tabs.isEmpty()) View.VISIBLE else View.GONE
        findViewById<View>(R.id.main_container).visibility = if (tabs.isEmpty()) View.GONE else View.VISIBLE
        if (tabs.isNotEmpty()) {
            // The stored first-open index is clamped to the tabs that were actually built: with
            // three tabs, 5 becomes 2 and -1 becomes 0.
            select(SPUtils.getInstance().get("key_config_navigation_first_open", 0).coerceIn(0, tabs.size - 1))
        }
    }

    /**
     * Shows the fragment at index and hides all the others, colouring its button as selected and
     * the rest as normal, in a single immediate transaction.
     */
    private fun select(index: Int) {
        val transaction = supportFragmentManager.beginTransaction()
        val bar = findViewById<LinearLayout>(R.id.main_tabs)
        tabs.forEachIndexed { i, (_, fragment) ->
            if (i == index) transaction.show(fragment) else transaction.hide(fragment)
            (bar.getChildAt(i) as TextView).setTextColor(
                ContextCompat.getColor(this, if (i == index) R.color.tab_selected else R.color.tab_normal))
        }
        transaction.commitNow()
    }

    private fun storedTabs(): List<NavigationData.Tab> {
        val json = ConfigManager.getConfig_navigation()
        // An empty stored config means no tabs, which leaves main_empty visible.
        if (json.isEmpty()) return emptyList()
        return Gson().fromJson(json, object : TypeToken<List<NavigationData.Tab>>() {}.type)
    }

    /** The fragment that a tab's provider makes, through whichever provider interface it implements. */
    private fun fragmentOf(provider: Any?): Fragment? = when (provider) {
        is TabFragmentProvider -> provider.fragment
        is GameListFragmentProvider -> provider.fragment
        is TurntableFragmentProvider -> provider.fragment
        is FavoriteFragmentProvider -> provider.favoriteFragment
        is SearchFragmentProvider -> provider.searchFragment
        is HistoryFragmentProvider -> provider.historyFragment
        is FollowFragmentProvider -> provider.followFragment
        is CommentFragmentProvider -> provider.commentFragment
        is ReplayFragmentProvider -> provider.replayFragment
        else -> null
    }
}
