/*
 * Tests the downloaded-songs list against real empty files in the music directory. The list fills
 * from that directory, and a long press enters selection mode, which shows the checkboxes and the
 * delete button. Deletion goes through the library's confirm dialog and removes the files. Helpers
 * open the screen and keep its data binding, fetch a row's binding by child index, and confirm a
 * delete. The second test covers the storage-permission request, the empty-folder toast and the
 * logged failure of the ad banner.
 */
package com.prinelia.hogaku.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.pm.PackageManager;
import android.databinding.DataBindingUtil;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cydanex.lib.R;
import com.prinelia.hogaku.AppTest;
import com.prinelia.hogaku.databinding.CheckableItemBaseBinding;
import com.prinelia.hogaku.databinding.SongListBinding;
import com.prinelia.hogaku.util.FileUtils;

import java.io.File;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

/** The downloaded-songs screen. */
public class DownloadedActivityTest extends AppTest {

    /**
     * Set by open(); row() and confirmDelete() both read it, so each test must call open() first.
     */
    private SongListBinding binding;

    private DownloadedActivity open() {
        DownloadedActivity activity = Robolectric.buildActivity(DownloadedActivity.class).setup().get();
        binding = DataBindingUtil.getBinding(
                ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0));
        return activity;
    }

    /**
     * position is a child index within songList, not an adapter position.
     */
    private CheckableItemBaseBinding row(int position) {
        return DataBindingUtil.getBinding(binding.songList.getChildAt(position));
    }

    /**
     * Compares the dialog's message with the expected count text, presses OK, then waits until the
     * binding has no pending updates, so the list already reflects the delete.
     */
    private void confirmDelete(String content) throws Exception {
        binding.fab.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(content, ((TextView) dialog.findViewById(R.id.tv_content)).getText().toString());
        dialog.findViewById(R.id.bt_ok).performClick();
        waitFor(() -> !binding.hasPendingBindings());
    }

    @Test
    public void listsSelectsAndDeletesFiles() throws Exception {
        File dir = new File(FileUtils.getMusicDirPath());
        dir.mkdirs();
        // Three empty files named in "singer - title" form.
        for (String name : new String[] {"A - one", "B - two", "C - three"}) {
            assertTrue(new File(dir, name).createNewFile());
        }
        // The permission is granted before the screen opens, so the folder is read without a
        // request.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        DownloadedActivity activity = open();
        waitFor(() -> binding.songList.getChildCount() == 3);
        assertEquals(View.GONE, row(0).checkBox.getVisibility());
        assertEquals(View.GONE, binding.fab.getVisibility());
        // In this run, no analytics line for the downloads-page banner has been logged.
        assertFalse(ShadowLog.getLogsForTag("AnalyticsHelper").stream()
                .anyMatch(log -> log.msg.startsWith("ad_mi_banner_downpage")));

        // The long press enters selection mode without selecting anything; the click below selects
        // row 0, giving a count of 1.
        row(0).getRoot().performLongClick();
        waitFor(() -> !binding.hasPendingBindings());
        assertEquals(View.VISIBLE, binding.fab.getVisibility());
        assertEquals(View.VISIBLE, row(2).checkBox.getVisibility());
        String first = row(0).nameView.getText().toString();
        row(0).getRoot().performClick();
        confirmDelete("是否删除选中的1首歌");
        // One of the three files is gone, and it is the one whose name row 0 showed.
        assertEquals(2, dir.list().length);
        assertFalse(String.join(",", dir.list()).contains(first));

        // After back, the action button and the header checkBox select the two remaining rows, so
        // the dialog counts 2 and the folder ends empty.
        activity.onBackPressed();
        binding.actionButton.performClick();
        binding.checkBox.setChecked(true);
        confirmDelete("是否删除选中的2首歌");
        assertEquals(0, dir.list().length);
        waitFor(() -> binding.songList.getChildCount() == 0);
    }

    @Test
    public void asksPermissionThenFindsEmptyFolderAndNoAd() throws Exception {
        setConfig("state_show_ad_downpage_banner", "1");
        DownloadedActivity activity = open();
        // Without the permission, opening the screen requests it with request code 10.
        assertEquals(10, shadowOf(activity).getLastRequestedPermission().requestCode);

        // Delivering the grant by hand makes the screen read the folder, which is empty here.
        activity.onRequestPermissionsResult(10, new String[] {Manifest.permission.WRITE_EXTERNAL_STORAGE},
                new int[] {PackageManager.PERMISSION_GRANTED});
        assertEquals("什么都没下载哦", ShadowToast.getTextOfLatestToast());
        // With the banner switched on by config, the ad load fails, that failure is logged, and
        // the container is hidden.
        waitFor(() -> ShadowLog.getLogsForTag("AnalyticsHelper").stream()
                .anyMatch(log -> log.msg.equals("ad_mi_banner_downpage=failed_no ad")));
        assertEquals(View.GONE, binding.container.getVisibility());
    }
}
