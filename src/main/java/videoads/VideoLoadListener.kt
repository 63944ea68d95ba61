/*
 * Receives load results for a LoadingScene from both VAST and plain video-file loads. On success,
 * it stores the downloaded URI, plus the request for VAST loads, in the scene's media data before
 * calling prepare, so preparation sees the new source. On failure, it moves the scene to state 1
 * and clears loading.
 */
package videoads

import android.net.Uri
import common.AdLogger
import nativemedia.DefaultNativeMediaData
import vast.VastRequest
import videoload.VastVideoLoadListener
import videoload.VastVideoTask
import videoload.VideoFileLoadListener
import videoload.VideoFileTask

class VideoLoadListener(@JvmField val owner : LoadingScene) : VastVideoLoadListener, VideoFileLoadListener {

    override fun onVastVideoLoaded(task: VastVideoTask, videoFileUri: Uri, vastRequest: VastRequest) {
        AdLogger.log("MediaView video is loaded")
        // When the scene has no media data, the URI and request are dropped, but prepare still
        // runs.
        owner.nativeMediaData?.let { (it as DefaultNativeMediaData).videoUri = videoFileUri }
        owner.nativeMediaData?.let { (it as DefaultNativeMediaData).vastRequest = vastRequest }
        owner.prepare()
    }

    override fun onVideoFileLoaded(task: VideoFileTask, videoFileUri: Uri) {
        AdLogger.log("MediaView video is loaded")
        owner.nativeMediaData?.let { (it as DefaultNativeMediaData).videoUri = videoFileUri }
        owner.prepare()
    }

    /**
     * Failure handling is the same for both load kinds and never calls prepare.
     */
    override fun onVastVideoFailed(task: VastVideoTask) {
        AdLogger.log("MediaView video is not loaded")
        owner.setState(1)
        owner.loading = false
    }

    override fun onVideoFileFailed(task: VideoFileTask) {
        AdLogger.log("MediaView video is not loaded")
        owner.setState(1)
        owner.loading = false
    }
}
