/*
 * Album page 0: lists the image files under the image directory, as pictures rather than videos.
 */
package core.app.feature.ui.album;

import base.util.file.StorageConfig;

/** Album page 0: the snapshots. */
public class PhotoListFragment extends MediaListFragment {
    @Override
    protected int pageIndex() {
        return 0;
    }

    @Override
    protected String rootDir() {
        return StorageConfig.getImageDir();
    }

    @Override
    protected boolean isVideo() {
        return false;
    }

    @Override
    protected boolean accepts(String name) {
        // The name arrives lower-cased, so only the lower-case suffixes need checking.
        return name.endsWith(".jpg") || name.endsWith(".jpeg") || name.endsWith(".png") || name.endsWith(".bmp");
    }
}
