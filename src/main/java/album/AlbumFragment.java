/*
 * Scans two per-user folders into a flat list of files and keeps the ListView rows in the same
 * order as that list, so a checked row position picks its file directly. select() does the scan
 * and also refreshes the list after a delete. The edit bar's buttons read the checked rows, act on
 * them through FileUtils and then leave selection mode through setSelecting. setSelecting also
 * tells the host whether to hide its bottom bar.
 */
package album;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import base.module.BaseFragment;

import com.lenovo.danale.camera.R;
import com.lenovo.danale.camera.utils.ToastUtil;
import com.velravik.localfile.OnFileScanResultListener;
import com.velravik.localfile.util.FileUtils;
import com.velravik.sdk.platform.cache.UserCache;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * The album tab: the snapshots and recordings this account took, newest first. A recording is listed
 * by its thumbnail in the videoThumb folder. A long press starts selecting; the selected files can be
 * saved to the phone's album or deleted. While selecting, the main tab bar is hidden.
 */
public class AlbumFragment extends BaseFragment implements OnFileScanResultListener {

    /**
     * The host implements this to hide its bottom bar (true) while selecting and show it again
     * (false) afterwards.
     */
    public interface OnHideBottomIndic {
        void onHideBottom(boolean isHide);
    }

    private OnHideBottomIndic onHideBottomIndic;
    private ListView listView;
    private TextView tvCount;
    private View editBar;
    /**
     * Sorted newest first; row i of the adapter shows files.get(i).getName(), and checkedFiles
     * relies on that.
     */
    private final List<File> files = new ArrayList<>();
    /**
     * Holds only display names, rebuilt in select() from files in the same order.
     */
    private ArrayAdapter<String> adapter;

    public static AlbumFragment newInstance() {
        return new AlbumFragment();
    }

    public void setOnHideBottomIndic(OnHideBottomIndic onHideBottomIndic) {
        this.onHideBottomIndic = onHideBottomIndic;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_album, container, false);
        tvCount = (TextView) view.findViewById(R.id.tv_album_count);
        listView = (ListView) view.findViewById(R.id.album_list);
        editBar = view.findViewById(R.id.album_edit_bar);
        // The multiple-choice row layout shows check marks once the list is in
        // CHOICE_MODE_MULTIPLE.
        adapter = new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_multiple_choice, new ArrayList<String>());
        listView.setAdapter(adapter);
        listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View v, int position, long id) {
                // setSelecting clears all choices, so it must run before the pressed row is
                // checked, or that check would be wiped.
                setSelecting(true);
                listView.setItemChecked(position, true);
                return true;
            }
        });
        view.findViewById(R.id.btn_album_save).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // checkedFiles is read before setSelecting(false) clears the checks; after that it
                // would return an empty list.
                for (File file : checkedFiles()) {
                    FileUtils.saveFile2Album(getContext(), userName(), mediaPath(file));
                }
                ToastUtil.showToast(getContext(), R.string.album_saved);
                setSelecting(false);
            }
        });
        view.findViewById(R.id.btn_album_delete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Deletes the media the row stands for, then the listed file itself; for a
                // snapshot both paths are the same file.
                for (File file : checkedFiles()) {
                    FileUtils.deleteFile(mediaPath(file));
                    FileUtils.deleteFile(file);
                }
                // Choices are cleared before select() rebuilds files, so no old check survives on
                // a row that now shows another file.
                setSelecting(false);
                select();
            }
        });
        view.findViewById(R.id.btn_album_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setSelecting(false);
            }
        });
        // Fills the list as soon as the view exists.
        select();
        return view;
    }

    /**
     * Called each time the album tab is shown: lists the files again.
     */
    public void select() {
        // Returns early when the view has not been created yet, since callers may invoke select()
        // before onCreateView.
        if (adapter == null) {
            return;
        }
        // The list is rebuilt from disk each time, so files deleted outside this screen drop out
        // too.
        files.clear();
        String user = userName();
        addFiles(FileUtils.getSnapshotDir(getContext(), user));
        addFiles(FileUtils.getRecordThumbsDir(getContext(), user));
        // Newest first: b is compared before a, so a larger lastModified sorts earlier.
        Collections.sort(files, (a, b) -> Long.compare(b.lastModified(), a.lastModified()));
        adapter.clear();
        for (File file : files) {
            adapter.add(file.getName());
        }
        // Reports the count through the listener method, so the label always matches the rebuilt
        // list.
        onFileScaneResult(files.size());
    }

    @Override
    public void onFileScaneResult(int fileCount) {
        tvCount.setText(getString(R.string.album_count, fileCount));
    }

    private void addFiles(File dir) {
        // Both folders are filtered by the same snapshot suffix; listFiles returns null when the
        // folder is missing or is not a directory.
        File[] found = dir.listFiles((d, name) -> name.endsWith(FileUtils.Suffix.InnerSnap.getValue()));
        if (found != null) {
            files.addAll(Arrays.asList(found));
        }
    }

    /**
     * A thumbnail of a recording stands for the recording; a snapshot stands for itself.
     */
    private String mediaPath(File file) {
        // Any path containing the video-thumb folder name is treated as a thumbnail and mapped to
        // its video.
        String path = file.getAbsolutePath();
        return path.contains(FileUtils.RECORD_FILE_VIDEO_THUMB) ? FileUtils.getMatchVideoPath(path) : path;
    }

    private List<File> checkedFiles() {
        List<File> checked = new ArrayList<>();
        // Indices are list positions, valid because the adapter rows were added in files order.
        for (int i = 0; i < files.size(); i++) {
            if (listView.isItemChecked(i)) {
                checked.add(files.get(i));
            }
        }
        return checked;
    }

    private void setSelecting(boolean selecting) {
        listView.setChoiceMode(selecting ? ListView.CHOICE_MODE_MULTIPLE : ListView.CHOICE_MODE_NONE);
        // Clearing choices on every switch means entering or leaving selection always starts with
        // nothing checked.
        listView.clearChoices();
        adapter.notifyDataSetChanged();
        // The edit bar with save, delete and cancel is visible only while selecting.
        editBar.setVisibility(selecting ? View.VISIBLE : View.GONE);
        if (onHideBottomIndic != null) {
            onHideBottomIndic.onHideBottom(selecting);
        }
    }

    /**
     * Read from the user cache on every call, so the folders follow whichever account is currently
     * cached.
     */
    private String userName() {
        return UserCache.getCache().getUser().getAccountName();
    }
}
