/*
 * Shows a two-column grid of audio tracks for one category and plays the tapped track through the
 * shared AudioPlayer. The category arrives as a fragment argument, and initData maps it to request
 * values; the response replaces the grid with only the items whose audio_url contains "mp3". A tap
 * toggles playback and the row's isplay flag, and selectedPosition remembers the last tapped row
 * so its flag can be cleared later. Starting a track also posts event 11001 with the category over
 * EventBus, and onEvent resets the playing row when the event comes from a different category.
 * onStop clears the row and stops the player.
 */
package com.zaltavia.module_sleep.fragment

import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.zaltavia.frame.api.RetrofitManager1
import com.zaltavia.frame.api.http.RxAdapter
import com.zaltavia.frame.common.base.LazyLoadFragment
import com.zaltavia.module_sleep.R
import com.zaltavia.module_sleep.adapter.SleepListAdapter
import com.zaltavia.module_sleep.data.SleepMusicData
import com.zaltavia.utils.DensityUtils
import com.zaltavia.utils.decoration.GridItemDecoration
import lib.app.frame.base.event.BaseEventBean
import lib.app.frame.base.event.bean.MessageEvent
import com.zaltavia.frame.api.observer.BaseObserver
import lib.app.sleep.api.SleepApi
import lib.media.player.AudioPlayer
import lib.media.player.PlayerListener
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 助眠音乐
 */
class SleepListFragment : LazyLoadFragment() {

    var api: SleepApi? = null
    private var adapter = SleepListAdapter(ArrayList())
    var category: String = ""
    /**
     * Index of the last tapped row, or -1 before any tap. It lets another tap, another category's
     * event or onStop clear that row's isplay flag.
     */
    private var selectedPosition = -1

    companion object {
        @JvmStatic
        fun newInstance(): SleepListFragment {
            return SleepListFragment()
        }

        @JvmStatic
        fun newInstanceWithCategory(param: String): SleepListFragment {
            val fragment = SleepListFragment()
            val bundle = Bundle()
            bundle.putString("param", param)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_sleep_list
    }

    override fun initData() {
        category = arguments?.getString("param")!!
        // Only these four titles issue a request; any other category leaves the grid empty. The
        // titles must match SleepMainFragment's titles exactly. For example, the first branch
        // passes limit "20", ord "3" and rel "1001".
        when (category) {
            "自然之声" -> {
                requestMusic("20", "3", "1001", "YOUR_SIGN")
            }
            "睡前故事" -> {
                requestMusic("200", "15", "1002", "YOUR_SIGN")
            }
            "晚安音乐" -> {
                requestMusic("200", "1", "698", "YOUR_SIGN")
            }
            "冥想" -> {
                requestMusic("200", "1", "863", "YOUR_SIGN")
            }
        }
    }

    /**
     * Builds the API from the shared Retrofit instance and subscribes through the scheduling and
     * exception transformers. Errors are left to BaseObserver.
     */
    private fun requestMusic(limit: String, ord: String, rel: String, sign: String) {
        api = RetrofitManager1.getInstance().mRetrofit.create(
            SleepApi::class.java
        )

        api!!.getMusicList("YOUR_APP_KEY", "1", "YOUR_API_TOKEN", limit, ord, "1", rel, sign, "", "", "").compose(
            RxAdapter.schedulersTransformer()).compose(RxAdapter.exceptionTransformer()).subscribe(object : BaseObserver<SleepMusicData>() {
            override fun onNext(data: SleepMusicData) {
                val arrayList = arrayListOf<SleepMusicData.Items>()
                data.items.forEach {
                    // The filter is a substring test: an audio_url is kept if "mp3" occurs
                    // anywhere in it.
                    if (it.audio_url.contains("mp3")) {
                        arrayList.add(it)
                    }
                }
                adapter.setList(arrayList)
            }
        })
    }

    override fun initView() {
        requireView().findViewById<RecyclerView>(R.id.mRecyclerView).apply {
            layoutManager = GridLayoutManager(this@SleepListFragment.context, 2)
            addItemDecoration(
                GridItemDecoration(
                    2,
                    DensityUtils.dp2px(15f)
                )
            )
            adapter = this@SleepListFragment.adapter
        }
        adapter.setOnItemClickListener(object : OnItemClickListener {
            override fun onItemClick(quickAdapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                // Reads the row's flag before anything changes. The handler branches on this old
                // value and stores its inverse at the end.
                val isplay = (adapter.data[position] as SleepMusicData.Items).isplay

                if (!isplay) {
                    // Announces playback with this category so the other list instances can clear
                    // their playing rows. The receiving onEvent ignores events carrying its own
                    // category.
                    EventBus.getDefault().post(MessageEvent(11001, category))
                    // audio_url may hold several addresses joined by "|", and only the first is
                    // played. For example, "a.mp3|b.mp3" plays "a.mp3".
                    val list = (adapter.data[position] as SleepMusicData.Items).audio_url.split(
                        "|"
                    )
                    AudioPlayer.getInstance().play(context, Uri.parse(list[0]), object : PlayerListener {

                        // Completion and error clear the flag of the row captured at tap time, so
                        // the grid stops showing that row as playing.
                        override fun onCompletion(uri: Uri?) {
                            (adapter.data[position] as SleepMusicData.Items).isplay = false
                            adapter.notifyItemChanged(position)
                        }

                        override fun onError(uri: Uri?) {
                            (adapter.data[position] as SleepMusicData.Items).isplay = false
                            adapter.notifyItemChanged(position)
                        }

                        // Stopping only redraws the row. The flag is cleared by the code that
                        // stopped playback, such as the tap handler or onStop.
                        override fun onStopped(uri: Uri?) {
                            adapter.notifyItemChanged(position)
                        }
                    })
                } else {
                    // Tapping the row that is playing stops the player, and the toggle at the end
                    // of the handler then clears its flag.
                    AudioPlayer.getInstance().stop()
                }
                // When the user switches rows within this list, the previously tapped row is
                // cleared before the new one is flagged. For example, with selectedPosition 2,
                // tapping row 5 clears row 2 and then sets row 5.
                if (selectedPosition != -1 && selectedPosition != position) {
                    (adapter.data[selectedPosition] as SleepMusicData.Items).isplay = false
                    adapter.notifyItemChanged(selectedPosition)
                }
                (adapter.data[position] as SleepMusicData.Items).isplay = !isplay
                adapter.notifyItemChanged(position)
                selectedPosition = position
            }
        })
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: BaseEventBean<Any>) {
        when (event.eventId) {
            11001 -> {
                // The event data is compared with this fragment's category, so only the lists that
                // did not start the new track reset their row. The player itself has already
                // switched at the tap.
                if (!event.data!!.equals(category) && selectedPosition != -1) {
                    (adapter.data[selectedPosition] as SleepMusicData.Items).isplay = false
                    adapter.notifyItemChanged(selectedPosition)
                }
            }
        }
    }

    override fun onStop() {
        super.onStop()
        // Leaving the screen clears the flagged row and stops the shared player, so the audio does
        // not go on while the fragment is stopped.
        if (selectedPosition != -1) {
            (adapter.data[selectedPosition] as SleepMusicData.Items).isplay = false
            adapter.notifyItemChanged(selectedPosition)
        }
        AudioPlayer.getInstance().stop()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
