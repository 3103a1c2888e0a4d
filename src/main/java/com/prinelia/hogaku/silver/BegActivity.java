/*
 * Shows a screen with a tip text, a QR image and a title, filled from the "begs" config string,
 * plus buttons to save the image to the gallery or open WeChat. Saving first asks for
 * external-storage write permission at runtime, then writes the image's bitmap as a JPEG and
 * registers it with the media store and scanner. Each button press is also reported as an
 * analytics event.
 */
package com.prinelia.hogaku.silver;

import android.Manifest;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.FragmentActivity;
import android.support.v7.app.AppCompatActivity;

import analytics.event.core.AnalyticsHelper;
import com.prinelia.hogaku.databinding.ShareDialogBinding;
import com.prinelia.hogaku.util.AppUtils;
import com.prinelia.hogaku.util.ConfigManager;
import com.prinelia.hogaku.util.NavUtils;
import com.cydanex.lib.R;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class BegActivity extends AppCompatActivity {

    private ShareDialogBinding binding;
    private FragmentActivity activity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        binding = DataBindingUtil.setContentView(activity, R.layout.activity_beg);

        binding.saveButton.setOnClickListener(view -> {
            // The bitmap is read at click time, so it is whatever the QR image shows then; its
            // drawable must be a BitmapDrawable or this cast throws.
            Bitmap bitmap = ((BitmapDrawable) binding.qrImage.getDrawable()).getBitmap();
            // Saving and the "save" event happen only after permission is granted; on denial a
            // toast asks the user to enable file permission and nothing is written.
            com.yanzhenjie.permission.AndPermission.with(activity).runtime().permission(Manifest.permission.WRITE_EXTERNAL_STORAGE).onGranted(permissions -> {
                saveBitmap(bitmap);
                AnalyticsHelper.onEvent(activity, "beg_click", "save");
            }).onDenied(s -> AppUtils.showToast("请打开文件权限")).start();

        });

        binding.wxButton.setOnClickListener(view -> {
            NavUtils.openWeChatWithCopy(activity, "");
            AnalyticsHelper.onEvent(activity, "beg_click", "wx");
        });
        // The value must have exactly three parts split by '_': tip text, image URL, title, e.g.
        // "tip_httpURL_title"; an underscore inside any part changes the count and then nothing is
        // applied.
        String begs = ConfigManager.getString("begs", "");
        if (begs.length() > 0) {
            String[] arrays = begs.split("_");
            if(arrays.length!=3) return;
            binding.tipText.setText(arrays[0]);
            String url = arrays[1];
            // The image is loaded only when the second part starts with "http"; otherwise the
            // layout's own image stays.
            if(url.startsWith("http"))
            Picasso.get().load(url).into(binding.qrImage);
            String title = arrays[2];
            // A title of the literal text "null" leaves the layout's title unchanged.
            if(title.equals("null")) return;
            binding.title.setText(title);
        }
    }


    /**
     * Writes the bitmap to images/<current millis>.jpg inside a folder named after the package on
     * external storage, then adds it to the media store and requests a media scan.
     */
    public void saveBitmap(Bitmap bmp) {
        String filename = System.currentTimeMillis() + ".jpg";
        File appDir = new File(Environment.getExternalStorageDirectory(), getPackageName());
        File pictureFile = null;
        File fileDir = new File(appDir, "images");
        // mkdirs returns false when the folder already exists, so isDirectory separates that case
        // from a real failure; on failure the method returns without saving.
        if (!fileDir.mkdirs() && !fileDir.isDirectory()) {
            pictureFile = null;
        } else {
            pictureFile = new File(fileDir, filename);
        }
        if (pictureFile == null) return;
        try {
            FileOutputStream fos = new FileOutputStream(pictureFile);
            bmp.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.flush();
            fos.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return;
        } catch (IOException e) {
            e.printStackTrace();
            return;
        }

        // Reached only when the write above succeeded.
        try {
            // insertImage adds the file to the media store; the success toast shows only if this
            // call does not throw.
            MediaStore.Images.Media.insertImage(getContentResolver(), pictureFile.getAbsolutePath(), filename, null);
            AppUtils.showToast("保存成功");
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        // 最后通知图库更新
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // From KitKat on, the file is scanned and, once the scan completes, a scan broadcast
            // is sent for the returned content URI.
            MediaScannerConnection.scanFile(this, new String[]{pictureFile.getAbsolutePath()}, null, new MediaScannerConnection.OnScanCompletedListener() {
                @Override
                public void onScanCompleted(String path, Uri uri) {
                    Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                    mediaScanIntent.setData(uri);
                    sendBroadcast(mediaScanIntent);
                }
            });
        } else {
            // Older versions broadcast ACTION_MEDIA_MOUNTED for the file's parent folder instead
            // of scanning the single file.
            String relationDir = pictureFile.getParent();
            File file = new File(relationDir);
            sendBroadcast(new Intent(Intent.ACTION_MEDIA_MOUNTED, Uri
                    .fromFile(file.getAbsoluteFile())));
        }
    }
}
