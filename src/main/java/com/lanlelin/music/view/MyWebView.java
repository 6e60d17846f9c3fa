/*
 * A WebView configured to display HTML fragments. initView, run by every constructor, turns on
 * JavaScript and pinch zoom without on-screen zoom buttons, installs default clients and sets
 * UTF-8 text encoding. setHtml wraps a fragment in a zero-margin body and passes it through
 * getNewContent, which uses Jsoup to make images and videos fit the view width. It then loads the
 * result.
 */
package com.lanlelin.music.view;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.lanlelin.music.util.StrUtils;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

public class MyWebView extends WebView {
    public MyWebView(Context context) {
        this(context, null);
    }

    public MyWebView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MyWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public MyWebView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView();
    }


    public void initView() {
        //支持js
        getSettings().setJavaScriptEnabled(true);
        getSettings().setBuiltInZoomControls(true);//是否支持缩放
        getSettings().setDisplayZoomControls(false);//不显示webview缩放按钮

        setWebChromeClient(new WebChromeClient());
        // Setting a plain WebViewClient makes link navigation load inside this view instead of
        // being handed to another app.
        setWebViewClient(new WebViewClient());
        setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        getSettings().setDefaultTextEncodingName("UTF-8");
        getSettings().setBlockNetworkImage(false);

        if (Build.VERSION.SDK_INT >= 21) {
            // From API 21 on, an https page may also load http resources.
            getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
    }


    public void setHtml(String html) {
        // Blank input is ignored, so the view keeps whatever it showed before.
        if (StrUtils.isNotBlank(html)) {
            html = "<body style='margin:0;padding:0'>" + html + "</body>";
            html = getNewContent(html);
            loadDataWithBaseURL(null, html, "text/html", "UTF-8", null);
        }
    }


    private String getNewContent(String htmltext) {
        Document doc = Jsoup.parse(htmltext);
        Elements elements = doc.getElementsByTag("img");
        for (Element element : elements) {
            // An element that has any class gets width=100% and height=auto attributes, and its
            // style is left as it was. An element with no class instead gets a style attribute,
            // which replaces any inline style it had.
            if (element.className() != null && element.className().length() > 0) {
                element.attr("width", "100%").attr("height", "auto");
            } else {
                element.attr("style", "max-width: 100%; height: auto;");
            }
        }
        // Videos get the same sizing treatment as images.
        elements = doc.getElementsByTag("video");
        for (Element element : elements) {
            if (element.className() != null && element.className().length() > 0) {
                element.attr("width", "100%").attr("height", "auto");
            } else {
                element.attr("style", "max-width: 100%; height: auto;");
            }
        }
        // doc.toString() returns the whole document, so the loaded HTML includes the html and head
        // wrappers that Jsoup adds around the body.
        return doc.toString();
    }
}
