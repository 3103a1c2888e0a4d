/*
 * Lists the files in the music directory and lets the user play, select and delete them, with an
 * optional ad banner. An ObservableInt selectionMode drives the screen: -1 nothing downloaded, 0
 * normal, 1 selecting, 2 all selected. It is bound to the layout, and updateSelection copies it
 * into every SongItem's state as mode minus one. loadSongs builds the list from file names once
 * storage permission is held, either in onCreate or in onRequestPermissionsResult. Taps play a
 * song or toggle its state, and the fab deletes checked files after a confirmation dialog.
 */
package com.prinelia.hogaku.main;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.databinding.DataBindingUtil;
import android.databinding.ObservableInt;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.prinelia.hogaku.BaseActivity;
import com.prinelia.hogaku.PlayActivity;
import com.prinelia.hogaku.databinding.CheckableItemBaseBinding;
import com.prinelia.hogaku.databinding.SongListBinding;
import com.prinelia.hogaku.util.AppUtils;
import com.prinelia.hogaku.util.ConfigManager;
import com.prinelia.hogaku.util.FileUtils;
import com.prinelia.hogaku.view.MessageDialog;
import com.miui.zeus.mimo.sdk.ad.AdWorkerFactory;
import com.miui.zeus.mimo.sdk.ad.IAdWorker;
import com.miui.zeus.mimo.sdk.listener.MimoAdListener;
import com.xiaomi.ad.common.pojo.AdType;

import com.google.gson.Gson;
import analytics.event.core.AnalyticsHelper;
import logging.core.Logger;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import xjp.vbn552d.ui123jz.oy0098t.R;

public class DownloadedActivity extends BaseActivity {
    private Activity activity;
    /**
     * Null until loadSongs first runs. After that the same list is cleared and refilled, and the
     * fab removes deleted entries from it.
     */
    private List<SongItem> songs;
    private SongListBinding binding;
    private ObservableInt selectionMode=new ObservableInt();
    private SongAdapter adapter;
    private IAdWorker adWorker;

    private class SongViewHolder extends RecyclerView.ViewHolder {
        CheckableItemBaseBinding binding;
        SongViewHolder(CheckableItemBaseBinding binding)
        {
            super(binding.getRoot());
            this.binding=binding;
        }
    }

    /**
     * Reads the songs field on every call, so refilling or shrinking the list only needs a notify
     * call.
     */
    private class SongAdapter extends RecyclerView.Adapter {

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            CheckableItemBaseBinding binding=DataBindingUtil.inflate(LayoutInflater.from(activity), com.cydanex.lib.R.layout.item_song_down,parent,false);

            return new SongViewHolder(binding);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // Captured final so the listeners below act on the item bound here. Both listeners are
            // replaced on every bind, so a recycled view never keeps the previous item's handlers.
            final SongItem song=songs.get(position);
            SongViewHolder songViewHolder=(SongViewHolder)holder;
            songViewHolder.binding.setItem(song);

            // A long press only counts in mode 0: it switches to mode 1, which sets every item to
            // unchecked state 0. Returning false leaves the press unconsumed.
            songViewHolder.itemView.setOnLongClickListener(v->{
                if(selectionMode.get()!=0)
                {
                    return false;
                }
                selectionMode.set(1);
                updateSelection();
                return false;
            });
            songViewHolder.itemView.setOnClickListener(v->{
                // In any selection mode a tap flips the state between 0 and 1; for example, in
                // mode 2 every item starts at 1 and a tap unchecks it. Otherwise the tap opens
                // PlayActivity with the song's name.
                if(selectionMode.get()> 0)
                {
                    //选择模式下
                    if(song.getState()== 0)
                    {
                        song.setState(1);
                    }else if (song.getState()== 1){
                        song.setState(0);
                    }
                }else{
                    Intent intent=new Intent(activity, PlayActivity.class);
                    intent.putExtra("songName",song.getName());

                    activity.startActivity(intent);
                }

            });
        }

        @Override
        public int getItemCount() {
            return songs.size();
        }
    }

    /**
     * Rebuilds songs from the files in the music directory. It sets mode -1 and returns when no
     * files are listed; otherwise it resets to mode 0 so every new item starts outside selection.
     */
    private void loadSongs() {
        String songPath= FileUtils.getMusicDirPath();
        Log.e("songPath","--->"+songPath);
        File songDir=new File(songPath);

        File[] songFiles=songDir.listFiles();
        if(!songDir.exists()||songFiles.length==0)
        {
            AppUtils.showShortToast(activity,"什么都没下载哦");
            selectionMode.set(-1);
            return;
        }
        selectionMode.set(0);
        if(songs==null)
        {
            songs=new ArrayList<>();
        }else{
            songs.clear();
        }
        for(File file:songFiles)
        {
            SongItem song=new SongItem();
            // File names are read as "singer - name" with a .nohttp suffix, so "A - B.nohttp"
            // gives singer A and name B. The file's byte length goes into duration, and the full
            // file name is kept for deletion.
            String[] names=file.getName().split(" - ");
            song.setFileName(file.getName());
            song.setName(names[1].replace(".nohttp",""));
            song.setSinger(names[0]);
            song.setDuration(file.length());
            //-1:非选择模式 0:未选中 1:已选中
            song.setState(-1);
            songs.add(song);

            Logger.log("songPath--->%s",new Gson().toJson(song));
        }
        // The adapter, layout manager and divider are set up only on the first load; later loads
        // reuse them and redraw the whole list.
        if(adapter==null)
        {
            adapter=new SongAdapter();
            binding.songList.setAdapter(adapter);
            binding.songList.setLayoutManager(new LinearLayoutManager(activity));

            DividerItemDecoration decoration=new DividerItemDecoration(activity, DividerItemDecoration.VERTICAL);
            decoration.setDrawable(activity.getResources().getDrawable(R.drawable.line_item_songs));
            binding.songList.addItemDecoration(decoration);

        }else{
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Overwrites every item's state, so single taps made earlier are lost whenever the mode
     * changes through here; for example, entering mode 2 checks every item.
     */
    private void updateSelection()
    {
        for(SongItem song:songs)
        {
            //当selectionMode=normal时,state=-1
            //当selectionMode=selecting时,state=0
            //当selectionMode=selected时,state=1
            song.setState(selectionMode.get()-1);
        }
    }

    /**
     * Back first leaves selection: from mode 1 or 2 it returns to 0 and clears all checks. Only in
     * mode 0 or -1 does it close the screen.
     */
    @Override
    public void onBackPressed() {
        if(selectionMode.get()> 0)
        {
            selectionMode.set(0);
            updateSelection();
        }else{
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity=this;

        binding=DataBindingUtil.setContentView(activity, com.cydanex.lib.R.layout.activity_downloaded);
        // The layout gets the ObservableInt itself, so later set calls on selectionMode reach the
        // bound views without rebinding.
        binding.setState(selectionMode);
        // Checking the box selects every item (mode 2); unchecking returns to mode 1 with every
        // item unchecked.
        binding.checkBox.setOnCheckedChangeListener((buttonView,isChecked)->{
           selectionMode.set(isChecked?2:1);
           updateSelection();
        });

        binding.actionButton.setOnClickListener(v->{
            if(songs==null||songs.size()==0)
            {
                AppUtils.showToast("什么都没下载哦");
                selectionMode.set(-1);
                return;
            }
            selectionMode.set(1);
            updateSelection();
        });

        binding.fab.setOnClickListener(view -> {
            List<SongItem> selectedSongs=new ArrayList<>();
            // Collects checked items from the end backwards, so selectedSongs holds them in
            // reverse list order; checked items at indices 1 and 3 come out as [3, 1].
            for(int i=songs.size()-1;i>=0;i--)
            {
                SongItem song=songs.get(i);
                if(song.getState()==1)
                {
                    selectedSongs.add(song);
                }
            }
            if(selectedSongs.size()>0)
            {
                MessageDialog messageDialog=new MessageDialog(activity);
                messageDialog.setTitle("删除确认");
                messageDialog.setContent("是否删除选中的"+selectedSongs.size()+"首歌");
                messageDialog.setOkButton("确定",dialog->{
                    // Each position is looked up again with indexOf just before removal, so rows
                    // shifted by earlier removals still get the right notifyItemRemoved index. A
                    // failed delete leaves the item listed and shows its path.
                    for (SongItem song:selectedSongs)
                    {
                        String fileName=song.getFileName();
                        // Joined by plain concatenation, so the directory path must already end
                        // with a separator for this to name the file.
                        String filePath= FileUtils.getMusicDirPath()+fileName;
                        if(FileUtils.deleteFile(filePath))
                        {
                            dialog.dismiss();
                            int position=songs.indexOf(song);
                            songs.remove(position);
                            adapter.notifyItemRemoved(position);
                        }else{
                            AppUtils.showShortToast(activity,"删除失败-->"+filePath);
                        }
                    }
                });
                messageDialog.setCancelButton("取消",dialog -> {
                    dialog.dismiss();
                });
                messageDialog.show();
            }
        });

        //动态申请存储权限
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            //没有权限，申请权限
            if(ActivityCompat.shouldShowRequestPermissionRationale(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE))
            {
                // Both branches ask for the same permission with request code 10, which
                // onRequestPermissionsResult matches; the songs load only after a grant.
                ActivityCompat.requestPermissions(activity,new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},10);
            }else{
                ActivityCompat.requestPermissions(activity,new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},10);
            }
        }else{
            //有权限
            loadSongs();
        }

        try {
            // The callbacks show the banner container when an ad loads, hide it on dismissal or
            // failure, and record each event under one analytics key, with the failure reason
            // appended.
            adWorker=AdWorkerFactory.getAdWorker(activity,binding.container, new MimoAdListener() {
                @Override
                public void onAdPresent() {
                    Logger.log("miad-->onAdPresent");
                    AnalyticsHelper.onEvent(activity, "ad_mi_banner_downpage","present");
                }

                @Override
                public void onAdClick() {
                    Logger.log("miad-->onAdClick");
                    AnalyticsHelper.onEvent(activity, "ad_mi_banner_downpage","click");
                }

                @Override
                public void onStimulateSuccess() {
                    Logger.log("miad-->onStimulateSuccess");
                    AnalyticsHelper.onEvent(activity, "ad_mi_banner_downpage","stimulate");
                }

                @Override
                public void onAdDismissed() {
                    Logger.log("miad-->onAdDismissed");
                    binding.container.setVisibility(View.GONE);
                    AnalyticsHelper.onEvent(activity, "ad_mi_banner_downpage","dismiss");
                }

                @Override
                public void onAdFailed(String s) {
                    Logger.log("miad-->onAdFailed");
                    binding.container.setVisibility(View.GONE);
                    AnalyticsHelper.onEvent(activity, "ad_mi_banner_downpage","failed_"+s);
                }

                @Override
                public void onAdLoaded(int size) {
                    Logger.log("miad-->onAdLoaded");
                    binding.container.setVisibility(View.VISIBLE);
                    AnalyticsHelper.onEvent(activity, "ad_mi_banner_downpage","loaded");
                }
            }, AdType.AD_BANNER);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // An ad is requested only when the configured value for this banner is above 0.
        if(ConfigManager.getInt("state_show_ad_downpage_banner",0)>0)
        {
            try {
                adWorker.loadAndShow("YOUR_MIMO_BANNER_POSITION_ID");
                Logger.log("miad-->load");
                AnalyticsHelper.onEvent(activity, "ad_mi_banner_downpage","load");
            } catch (Exception e) {
                e.printStackTrace();
                Logger.log("miad-->onAdPresent");
                AnalyticsHelper.onEvent(activity, "ad_mi_banner_downpage","err_"+e.getMessage());
            }
        }
    }

    @Override
    protected void onDestroy() {
        try {
            super.onDestroy();
            adWorker.recycle();
        } catch (Exception e){}
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only request code 10 is handled, and since one permission was requested, the first
        // result decides.
        if(requestCode==10)
        {
            if(grantResults.length>0&&grantResults[0]== PackageManager.PERMISSION_GRANTED)
            {
                loadSongs();
            }else{
                AppUtils.showToast("请授予读取歌曲数据的权限");
            }
        }
    }
}
