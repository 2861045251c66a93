/*
 * Shows a recipe loaded by the view model from the "obj" int extra: a header binding tied to the
 * same view model sits above a list of the recipe's comments. A property callback on
 * viewModel.busData copies each loaded recipe into the header texts and the comment list, and on
 * the first load it creates and starts the reward float. onDestroy destroys the reward and
 * unregisters the callback.
 */
package com.zaltavia.module_caipu

import androidx.databinding.Observable
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.facade.annotation.Route
import com.zaltavia.frame.common.mvvm.BaseMvvmActivity
import com.zaltavia.module_caipu.adapter.FineFoodAdapter
import com.zaltavia.module_caipu.databinding.HeaderMenuDetailsBinding
import com.zaltavia.module_caipu.mvvm.factory.HomeModelFactory
import com.zaltavia.module_caipu.mvvm.viewmodel.MenuDetailsViewModel
import com.zaltavia.module_caipu.view.timerReward.RewardFloatWindowNewControl
import com.zaltavia.module_news.view.timeReward.ITimerFloat
import com.zaltavia.module_news.view.timeReward.TimerRewardFloatNewWindow

/**
 * A recipe's details (extra "obj": its id): the bound header (title, cover, author, description) over its
 * comments, and the reading-time reward float.
 */
@Route(path = "/moduleCaipu/MenuDetailsActivity")
class MenuDetailsActivity : BaseMvvmActivity<HeaderMenuDetailsBinding, MenuDetailsViewModel>() {

    private val comments = FineFoodAdapter(ArrayList())

    /** The reading-time reward, started once the recipe has loaded. */
    private var reward: RewardFloatWindowNewControl? = null

    /** Keeps the header in step with the loaded recipe; registered on the view model's data. */
    private var busCallback: Observable.OnPropertyChangedCallback? = null

    override fun getLayoutId() = R.layout.activity_menu_details

    override fun getViewModelClass() = MenuDetailsViewModel::class.java

    /**
     * The non-null assertion throws if the factory's getInstance returns null.
     */
    override fun getViewModelFactory(): ViewModelProvider.Factory = HomeModelFactory.getInstance(application)!!

    override fun initView() {
        val list = findViewById<RecyclerView>(R.id.rv_comments)
        list.layoutManager = LinearLayoutManager(this)
        // Inflated with the list as parent but not attached, so it gets RecyclerView layout params
        // and is then added as the adapter's header.
        val header = HeaderMenuDetailsBinding.inflate(layoutInflater, list, false)
        header.setViewModel(viewModel)
        comments.addHeaderView(header.root)
        list.adapter = comments
        busCallback = object : Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
                // A null recipe leaves the header and the list as they were.
                val recipe = viewModel.busData.get() ?: return
                header.tvName.text = recipe.userName
                header.tvDescribe.text = recipe.describe
                // The count shown is the size of the comment list, so a recipe with 3 comments
                // shows "3".
                header.imgCommonNum.text = recipe.comments.size.toString()
                comments.setList(recipe.comments)
                // Created only for the first non-null recipe. Later updates refresh the texts but
                // keep the same reward, keyed "menu_" plus the id, for example "menu_42".
                if (reward == null) {
                    reward = RewardFloatWindowNewControl(this@MenuDetailsActivity, recipe, object : ITimerFloat.Callback {},
                        TimerRewardFloatNewWindow, "menu_" + recipe.id).also { it.start() }
                }
            }
        }.also { viewModel.busData.addOnPropertyChangedCallback(it) }
    }

    override fun onDestroy() {
        reward?.destroy()
        // The anonymous callback refers to this activity, so it is removed to stop the view
        // model's field from holding the activity after destroy.
        busCallback?.let { viewModel.busData.removeOnPropertyChangedCallback(it) }
        busCallback = null
        super.onDestroy()
    }

    override fun initData() {
        // With no extra, the id 0 is requested.
        viewModel.loadDetails(intent.getIntExtra("obj", 0))
    }
}
