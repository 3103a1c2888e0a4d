// Stand-in for the ConvenientBanner library's page tap callback.
package com.bigkoo.convenientbanner.listener;

public interface OnItemClickListener {

    void onItemClick(int position);
}
