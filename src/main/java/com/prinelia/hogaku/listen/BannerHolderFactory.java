/*
 * Supplies the ConvenientBanner with its page views: each page is laid out from holder_song and
 * wrapped in a new BannerViewHolder.
 */
package com.prinelia.hogaku.listen;

import android.view.View;

import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.holder.Holder;
import com.prinelia.hogaku.main.BannerViewHolder;
import com.cydanex.lib.R;

class BannerHolderFactory implements CBViewHolderCreator {
    BannerHolderFactory(ListenFragment listenFragment) {
    }

    @Override
    public Holder createHolder(View v) {
        return new BannerViewHolder(v);
    }

    @Override
    public int getLayoutId() {
        return R.layout.holder_song;
    }
}
