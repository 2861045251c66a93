/*
 * Logs each video playback callback of a ByteDance express ad under the tag "video" at error
 * level, with the same messages as Home1VideoAdListener.
 */
package com.zaltavia.module_caipu.adapter

import com.bytedance.sdk.openadsdk.TTNativeExpressAd
import com.zaltavia.utils.LogUtils

/**
 * 视频广告播放回调
 */
class HomeVideoAdListener : TTNativeExpressAd.ExpressVideoAdListener {

    override fun onVideoLoad() {
        LogUtils.e("video"," 视频广告加载成功")
    }

    override fun onVideoError(p0: Int, p1: Int) {
        // Only the first error code goes into the message, followed by fixed text.
        LogUtils.e("video",p0.toString()+"----p1")
    }

    override fun onVideoAdStartPlay() {
        LogUtils.e("video"," 视频广告播放回调")
    }

    override fun onVideoAdPaused() {
        LogUtils.e("video"," 视频广告暂停回调")
    }

    override fun onVideoAdContinuePlay() {
        LogUtils.e("video"," 视频广告续播")
    }

    override fun onProgressUpdate(p0: Long, p1: Long) {
        LogUtils.e("video"," 视频播放进度")
    }

    override fun onClickRetry() {
        LogUtils.e("video"," 点击重播")
    }

    override fun onVideoAdComplete() {
        LogUtils.e("video"," 视频广告播放完成回调")
    }
}
