/*
 * Base for the song detail binding: the constructor receives eight resolved views and keeps the
 * dot view and four text views as public fields. The song image, the about label and the level
 * view are taken but not stored. The subclass stores and renders the Song through setSong.
 */
package com.prinelia.hogaku.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.TextView;

import com.prinelia.hogaku.view.LineDot;

public abstract class SongDetailBaseBinding extends ViewDataBinding {
    public final LineDot dotView;
    public final TextView aboutView;
    public final TextView nameView;
    public final TextView positionView;
    public final TextView singerView;
    /**
     * Written by the subclass's setSong and read in its executeBindings; may be null.
     */
    protected com.prinelia.hogaku.model.Song song;

    protected SongDetailBaseBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
                                    , com.prinelia.hogaku.view.LineDot dotView
                                    , android.widget.ImageView ivSong
                                    , android.widget.TextView tvAbout
                                    , android.widget.TextView tvAboutT
                                    , android.widget.TextView tvLevel
                                    , android.widget.TextView tvName
                                    , android.widget.TextView tvPosition
                                    , android.widget.TextView tvSinger
    ) {
        super(bindingComponent, root, localFieldCount);
        this.dotView = dotView;
        this.aboutView = tvAbout;
        this.nameView = tvName;
        this.positionView = tvPosition;
        this.singerView = tvSinger;
    }
    public abstract void setSong(com.prinelia.hogaku.model.Song song);

}
