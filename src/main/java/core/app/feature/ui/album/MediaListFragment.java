/*
 * Scans rootDir recursively for the files accepts() allows and keeps them in files. It derives the
 * grid from that list in show(), applying the folder filter, the date order and a header per day,
 * and keeps the checked paths in checked across rebuilds. Bus events switch edit mode, delete,
 * sort and filter, and each is ignored unless it carries this page's index; mode events apply to
 * every page. A tap opens the viewer and records the paths it was given in viewerPaths, so
 * MediaRemovedEvent positions from the viewer can be mapped back to files until the next onResume.
 */
package core.app.feature.ui.album;

import android.app.AlertDialog;
import android.net.Uri;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dalvimex.R;
import com.dalvimex.application.activity.Pvms506MediaDetailsActivity;
import com.dalvimex.application.listviewadapter.Pvms506MediaAdapter;
import com.pvmslib.pvmsplay.Pvms506MultiMediaBean;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.TreeSet;

import core.app.feature.event.AlbumActionEvent;
import core.app.feature.event.AlbumFilterEvent;
import core.app.feature.event.AlbumModeEvent;
import core.app.feature.event.AlbumSortEvent;
import lib.core.base.BaseFragment;
import lib.core.util.FileUtils;
import lib.media.bus.event.MediaRemovedEvent;

/**
 * One page of the album: the local files of one kind under its folder (one sub-folder per
 * device), in a grid under date headers. Answers the album's edit mode, and the action (delete the
 * checked files), sort (reverse the date order) and filter (one device folder) events that carry
 * its page index; a tap opens the files in the media viewer.
 */
public abstract class MediaListFragment extends BaseFragment {
    /**
     * Grid columns; a file takes one cell and a date header takes all SPAN cells.
     */
    private static final int SPAN = 3;
    private Pvms506MediaAdapter adapter;
    /**
     * Every accepted file found on disk, before filtering and sorting; show() never changes it.
     */
    private final List<File> files = new ArrayList<>();
    /**
     * Absolute paths rather than positions, so checks survive re-sorting, filtering and rescans.
     */
    private final Set<String> checked = new HashSet<>();
    private boolean editMode;
    /**
     * False by default, so the newest files come first.
     */
    private boolean oldestFirst;
    /** Device folder shown; null = all. */
    private String folder;
    /** Paths of the list handed to the open viewer, kept in step with its deletions. */
    private ArrayList<String> viewerPaths;

    /** 0 photos, 1 videos: the page index the album's events carry. */
    protected abstract int pageIndex();

    protected abstract String rootDir();

    protected abstract boolean isVideo();

    /** True for a file name (lower case) this page lists. */
    protected abstract boolean accepts(String name);

    @Override
    public int getLayoutId() {
        return R.layout.home_media_list;
    }

    @Override
    public void initView(View view) {
        super.initView(view);
        RecyclerView recyclerView = view.findViewById(R.id.home_media_list);
        adapter = new Pvms506MediaAdapter(new ArrayList<>());
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), SPAN);
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Span sizes go by item type, so headers always start a fresh row.
                return adapter.getItemViewType(position) == Pvms506MediaAdapter.ITEM_TYPE_IMAGE ? 1 : SPAN;
            }
        });
        recyclerView.setLayoutManager(layoutManager);
        adapter.bindToRecyclerView(recyclerView);
        adapter.setEmptyView(R.layout.home_media_empty);
        // One tap means two things: in edit mode it checks or unchecks the file, otherwise it
        // opens the viewer.
        adapter.setOnItemClickListener((a, v, position) -> {
            if (editMode) toggle(position);
            else open(position);
        });
        // A click on a row's child view toggles the check even outside edit mode.
        adapter.setOnItemChildClickListener((a, v, position) -> toggle(position));
        // The guard keeps a recreated view from registering again, which EventBus rejects with an
        // exception.
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Back from the viewer (or elsewhere): its list is closed, and the folder may have changed.
        viewerPaths = null;
        load();
    }

    @Override
    public void onDestroyView() {
        // Paired with the registration in initView, so a destroyed view receives no more events.
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    private void load() {
        // A full rescan, so files deleted elsewhere disappear and new ones appear.
        files.clear();
        collect(new File(rootDir()));
        Set<String> present = new HashSet<>();
        for (File f : files) present.add(f.getAbsolutePath());
        // Drops checks whose files are gone, so a later delete never targets a missing path.
        checked.retainAll(present);
        show();
    }

    private void collect(File dir) {
        File[] list = dir.listFiles();
        // listFiles returns null for a missing or unreadable folder, which just adds nothing.
        if (list == null) return;
        for (File f : list) {
            // Recurses to any depth, but the folder filter and the filter dialog use only a file's
            // immediate parent name.
            if (f.isDirectory()) collect(f);
            else if (accepts(f.getName().toLowerCase(Locale.US))) files.add(f);
        }
    }

    /** Rebuilds the grid from the files: folder filter, date order, a header per day. */
    private void show() {
        List<File> shown = new ArrayList<>();
        for (File f : files) {
            // Compares only the parent folder's name, so same-named folders at different depths
            // match alike.
            if (folder == null || folder.equals(f.getParentFile().getName())) shown.add(f);
        }
        // Ties on time fall back to the name, keeping the order stable. With a at 100 and b at
        // 200, c is -1, and newest-first negates it to 1, so b comes first.
        Collections.sort(shown, (a, b) -> {
            int c = Long.compare(a.lastModified(), b.lastModified());
            if (c == 0) c = a.getName().compareTo(b.getName());
            return oldestFirst ? c : -c;
        });
        SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        List<Pvms506MultiMediaBean> items = new ArrayList<>();
        String lastDay = null;
        for (File f : shown) {
            String d = day.format(new Date(f.lastModified()));
            // Because the list is already sorted by time, each day's files are adjacent, so one
            // header per run gives each day one header. For example, two files from one day and
            // one from the next give header, file, file, header, file.
            if (!d.equals(lastDay)) {
                Pvms506MultiMediaBean header = new Pvms506MultiMediaBean();
                header.setItemType(Pvms506MediaAdapter.ITEM_TYPE_TEXT);
                header.setTitle(d);
                items.add(header);
                lastDay = d;
            }
            Pvms506MultiMediaBean bean = new Pvms506MultiMediaBean();
            bean.setItemType(Pvms506MediaAdapter.ITEM_TYPE_IMAGE);
            bean.setVideo(isVideo());
            bean.setPath(f.getAbsolutePath());
            bean.setUri(Uri.fromFile(f));
            bean.setShowCheck(editMode);
            // The check state comes from the path set, not the old bean, so it persists across
            // rebuilds.
            bean.setChecked(checked.contains(f.getAbsolutePath()));
            items.add(bean);
        }
        adapter.replaceData(items);
    }

    private void toggle(int position) {
        Pvms506MultiMediaBean bean = adapter.getData().get(position);
        // Headers can't be checked, so taps on them are ignored.
        if (bean.getItemType() != Pvms506MediaAdapter.ITEM_TYPE_IMAGE) return;
        bean.setChecked(!bean.isChecked());
        if (bean.isChecked()) checked.add(bean.getPath());
        else checked.remove(bean.getPath());
        adapter.notifyItemChanged(position);
    }

    /** Opens the viewer on the files of the grid (headers left out) at the tapped one. */
    private void open(int position) {
        // index is the tapped file's place among files only. For rows header, file, file, header,
        // file with position 4, index is 2.
        ArrayList<Pvms506MultiMediaBean> media = new ArrayList<>();
        int index = 0;
        for (int i = 0; i < adapter.getData().size(); i++) {
            Pvms506MultiMediaBean bean = adapter.getData().get(i);
            if (bean.getItemType() != Pvms506MediaAdapter.ITEM_TYPE_IMAGE) continue;
            if (i == position) index = media.size();
            media.add(bean);
        }
        // A tap on a header opens nothing, even though index would default to 0.
        if (media.isEmpty() || adapter.getData().get(position).getItemType() != Pvms506MediaAdapter.ITEM_TYPE_IMAGE) return;
        // Kept in the same order as media, so a removal position from the viewer indexes straight
        // into this list.
        viewerPaths = new ArrayList<>();
        for (Pvms506MultiMediaBean bean : media) viewerPaths.add(bean.getPath());
        Pvms506MediaDetailsActivity.launch(getActivity(), media, index);
    }

    @Subscribe
    public void onModeEvent(AlbumModeEvent event) {
        // Only 1 turns edit mode on; any other value turns it off.
        editMode = event.getMode() == 1;
        if (!editMode) checked.clear();
        show();
    }

    @Subscribe
    public void onActionEvent(AlbumActionEvent event) {
        // A null activity means the fragment is detached, and there is nothing to build a dialog
        // on.
        if (event.getPage() != pageIndex() || getActivity() == null) return;
        if (checked.isEmpty()) {
            showToast(R.string.home_none_selected);
            return;
        }
        new AlertDialog.Builder(getActivity())
                .setMessage(R.string.home_delete_selected)
                .setPositiveButton(R.string.el, (d, w) -> deleteChecked())
                .setNegativeButton(R.string.qy, null)
                .show();
    }

    private void deleteChecked() {
        // Iterates over a copy because entries are removed from checked in the loop.
        for (String path : new ArrayList<>(checked)) {
            // Only successful deletions leave the set and the file list; failed paths stay checked
            // and listed.
            if (FileUtils.deleteFile(path)) {
                checked.remove(path);
                files.remove(new File(path));
            }
        }
        show();
        showToast(R.string.f7);
    }

    @Subscribe
    public void onSortEvent(AlbumSortEvent event) {
        if (event.getPage() != pageIndex()) return;
        // Each event flips the order, so repeated events alternate between newest-first and
        // oldest-first.
        oldestFirst = !oldestFirst;
        show();
    }

    /** Offers "all" and each device folder that holds files of this page. */
    @Subscribe
    public void onFilterEvent(AlbumFilterEvent event) {
        if (event.getPage() != pageIndex() || getActivity() == null) return;
        // A TreeSet gives unique folder names in sorted order for the dialog.
        TreeSet<String> folders = new TreeSet<>();
        for (File f : files) folders.add(f.getParentFile().getName());
        final List<String> choices = new ArrayList<>();
        choices.add(getString(R.string.home_all_devices));
        choices.addAll(folders);
        new AlertDialog.Builder(getActivity())
                .setTitle(R.string.home_filter_title)
                .setItems(choices.toArray(new String[0]), (d, which) -> {
                    // Item 0 is the "all" entry and maps to null; the other indexes match choices
                    // directly.
                    folder = which == 0 ? null : choices.get(which);
                    show();
                })
                .show();
    }

    /** The viewer deleted the file at this index of the list it was given. */
    @Subscribe
    public void onMediaRemoved(MediaRemovedEvent event) {
        // Ignored while no viewer list is recorded or when the position is out of range.
        if (viewerPaths == null || event.getPosition() < 0 || event.getPosition() >= viewerPaths.size()) return;
        // Removing the entry, not just reading it, keeps later positions in step with the viewer's
        // own list after it shifts.
        File removed = new File(viewerPaths.remove(event.getPosition()));
        // A file still on disk was not deleted, so the grid stays as it is.
        if (removed.exists()) return;
        files.remove(removed);
        checked.remove(removed.getAbsolutePath());
        show();
    }
}
