/*
 * Hides the cover view on tap and starts a fixed stream in the IjkVideoView through the
 * mediaPlayer field; initData and initView do nothing, so all behaviour sits in onClick.
 */
package com.zaltavia.module_video

import android.view.View
import com.leo.android.videoplayer.IjkVideoView
import com.zaltavia.frame.common.mvvm.BaseActivity
import f.u.a.a.c_2
import kotlinx.android.synthetic.main.video_activity_test_main.*

class VideoTestMainActivity : BaseActivity() {

    private val mediaPlayer = c_2()

    override fun isImmersive(): Boolean {
        return false
    }

    override fun getLayoutId(): Int {
        return R.layout.video_activity_test_main
    }

    override fun initData() {

    }

    override fun initView() {

    }

    override fun onClick(v: View?) {
        super.onClick(v)
        // The cover reacts only to its first tap, since it is gone afterwards; other views still
        // reach super.onClick.
        if (v == video_cover_layout) {
            video_cover_layout.visibility = View.GONE
            ijkVideoView.setVideoPath("http://203.0.113.10:2025/ali_610b7574453eaf161d9b45c2a05a64ec1dfe3c3a.m3u8?vkey=YOUR_VKEY")
            mediaPlayer.p(ijkVideoView)
            mediaPlayer.start()
            mediaPlayer.play()
        }


    }


}
