package app.video

import com.wgmx.hndk.entity.SimpleVideoBean

/** Holds the currently selected video so it can be shared between screens. */
object VideoHolder {
    /**
     * Starts null and may be cleared, so readers must handle no selection.
     */
    var currentVideo: SimpleVideoBean? = null
}
