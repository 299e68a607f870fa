/*
 * Configures MediaListFragment for the recordings page: page index 1, the video folder from
 * StorageConfig, video mode, and five accepted video extensions.
 */
package core.app.feature.ui.album;

import base.util.file.StorageConfig;

/** Album page 1: the recordings. */
public class VideoListFragment extends MediaListFragment {
    @Override
    protected int pageIndex() {
        return 1;
    }

    @Override
    protected String rootDir() {
        return StorageConfig.getVideoDir();
    }

    @Override
    protected boolean isVideo() {
        return true;
    }

    @Override
    protected boolean accepts(String name) {
        // The suffix check is case-sensitive, so a file named clip.MP4 is not accepted.
        return name.endsWith(".mp4") || name.endsWith(".3gp") || name.endsWith(".mkv") || name.endsWith(".avi") || name.endsWith(".mov");
    }
}
