/*
 * Shows the contact page in a WebView built from this fragment's layout. Each time onCreateView
 * runs, the WebView is configured with JavaScript and DOM storage on and the cache off, and the
 * fixed URL is loaded straight away. No reference to the WebView is kept after setup.
 */
package com.mitetix.earabquran;

import android.content.pm.ApplicationInfo;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.mitetix.earabquran.Adapters.MyBrowserAdapter;

public class ContactUsFragment extends Fragment {
    /**
     * Address requested on every view creation; public static, so it is readable without an
     * instance.
     */
    final public static String websiteURL = "https://webapp.example/contact?empty=1";

    public ContactUsFragment() {
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // The false flag means the framework, not inflate, adds this view to the container.
        View rootView = inflater.inflate(R.layout.fragment_contact_us, container, false);

        WebView mWebView = rootView.findViewById(R.id.webView);

        setUpWebViewDefaults(mWebView);

        return rootView;
    }


    private void setUpWebViewDefaults(WebView webView) {
        // The version check comes first because the debugging call does not exist before API 19.
        // The flag test enables remote inspection only in debuggable builds.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT
                && 0 != (getActivity().getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE)) {
            WebView.setWebContentsDebuggingEnabled(true);
        }

        // Renders the WebView in software instead of through hardware acceleration.
        webView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);

        WebSettings settings = webView.getSettings();

        // Enable Javascript
        settings.setAllowUniversalAccessFromFileURLs(true);
        settings.setJavaScriptEnabled(true);
        settings.supportZoom();
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        // Disable cache
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        settings.setAppCacheEnabled(false);

        // Enable DOM storage
        settings.setDomStorageEnabled(true);

        // Enable our custom callback
        MyBrowserAdapter browserAdapter = new MyBrowserAdapter(getActivity());
        // Installed before loadUrl so the first page load already goes through this client.
        webView.setWebViewClient(browserAdapter);

        // load website
        webView.loadUrl(websiteURL);
    }
}
