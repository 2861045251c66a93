/*
 * newInstance copies the given extras into the arguments, and onViewCreated hands the url to the
 * IjkVideoView and starts playback at once. onPause pauses the same player and onDestroyView
 * releases it, each looking it up again from the view.
 */
package com.zaltavia.module_video.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.leo.android.videoplayer.IjkVideoView
import com.zaltavia.module_video.R

/** 视频详情: plays the video whose address the arguments hold under "url"; none given, it shows the bare player. */
class VideoDetailsFragment : Fragment() {

    companion object {
        @JvmStatic
        fun newInstance(extras: Bundle): VideoDetailsFragment {
            val fragment = VideoDetailsFragment()
            fragment.arguments = Bundle(extras)
            return fragment
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_video_details, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Without a url the method returns before touching the player, which stays idle.
        val url = arguments?.getString("url") ?: return
        view.findViewById<IjkVideoView>(R.id.ijkVideoView).apply {
            setVideoPath(url)
            start()
        }
    }

    override fun onPause() {
        super.onPause()
        requireView().findViewById<IjkVideoView>(R.id.ijkVideoView).pause()
    }

    override fun onDestroyView() {
        // Released before super so the view is still there to look it up.
        requireView().findViewById<IjkVideoView>(R.id.ijkVideoView).release()
        super.onDestroyView()
    }
}
