// Stand-in for the unserved Ymage picture browser (com.renrilix.ymage.browser): the page for a still
// picture (Glide loads it sampled to the view size, so large pictures fit in memory).
package com.renrilix.ymage.browser;

import android.content.Context;

public class YmageBrowserSSIV extends YmageBrowserImageView {

    public YmageBrowserSSIV(Context context) {
        super(context);
    }
}
