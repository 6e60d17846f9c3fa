// Stand-in for the unserved Weibo SDK (com.sina.weibo.sdk): hands a web page share (title, text,
// link) to the Weibo app (package com.sina.weibo); shareWebpage answers whether the app took it
// (false when no such app is installed).
package com.sina.weibo.sdk.share;

import android.app.Activity;
import android.content.Intent;

public class WbShareHandler {

    static final String WEIBO_PACKAGE = "com.sina.weibo";
    static final String ACTION_SHARE = "com.sina.weibo.action.SHARE";

    private final Activity activity;

    public WbShareHandler(Activity activity) {
        this.activity = activity;
    }

    public boolean shareWebpage(String title, String description, String url) {
        Intent intent = new Intent(ACTION_SHARE).setPackage(WEIBO_PACKAGE)
                .putExtra("title", title)
                .putExtra("description", description)
                .putExtra("url", url);
        if (activity == null || intent.resolveActivity(activity.getPackageManager()) == null) {
            return false;
        }
        activity.startActivity(intent);
        return true;
    }
}
