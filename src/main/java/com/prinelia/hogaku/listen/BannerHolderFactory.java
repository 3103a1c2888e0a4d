package com.prinelia.hogaku.listen;

import android.view.View;

import com.bigkoo.convenientbanner.c.a_2;
import com.bigkoo.convenientbanner.c.b_2;
import com.prinelia.hogaku.main.BannerViewHolder;
import com.cydanex.lib.R;

/**
 * Builds banner page holders; the ListenFragment argument is accepted but not kept.
 */
class BannerHolderFactory implements a_2 {
    BannerHolderFactory(ListenFragment listenFragment) {
    }

    @Override
    public b_2 a(View v) {
        // Each banner page view gets its own BannerViewHolder.
        return new BannerViewHolder(v);
    }

    @Override
    public int a() {
        return R.style.Base_Theme_AppCompat;
    }
}
