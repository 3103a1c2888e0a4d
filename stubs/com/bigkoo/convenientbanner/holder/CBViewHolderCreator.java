// Stand-in for the ConvenientBanner library's page factory: a layout id and a holder for it.
package com.bigkoo.convenientbanner.holder;

import android.view.View;

public interface CBViewHolderCreator {

    /** Wraps a view inflated from {@link #getLayoutId()}. */
    Holder createHolder(View itemView);

    int getLayoutId();
}
