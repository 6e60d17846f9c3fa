// Stand-in for the unserved Ymage picture browser (com.renrilix.ymage.browser): the page for a GIF
// (played by Glide); ignoreLong tells the adapter to skip its long-press callback for this page.
package com.renrilix.ymage.browser;

import android.content.Context;

public class YmageBrowserGif extends YmageBrowserImageView {

    private boolean ignoreLong;

    public YmageBrowserGif(Context context) {
        super(context);
    }

    public boolean getIgnoreLong() {
        return ignoreLong;
    }
}
