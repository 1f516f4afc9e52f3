package com.mitetix.earabquran.Adapters;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.mitetix.earabquran.HomeFragment;

public class MyBrowserAdapter extends WebViewClient {
    private final Activity activity;

    public MyBrowserAdapter(Activity activity) {
        this.activity = activity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        Uri uri = Uri.parse(url);
        // the site's own pages stay in the WebView
        if (Uri.parse(HomeFragment.websiteURL).getHost().equals(uri.getHost())) {
            return false;
        }
        // other hosts, mailto: and tel: go to the system
        activity.startActivity(new Intent(Intent.ACTION_VIEW, uri));
        return true;
    }
}
