/*
 * Hosts one WebView whose life follows the fragment's view. newInstance stores the url in the
 * arguments; onCreateView builds, configures and starts loading the WebView; onResume and onPause
 * forward to it; onDestroyView destroys it. The host callback is picked up in onAttach and cleared
 * in onDetach, and it is read when the view is built and on each link, so the JavaScript object
 * and download listener exist only if the host implemented Callback by then.
 */
package com.android.base.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

/**
 * A WebView that loads the url passed to newInstance. When the host activity implements Callback,
 * its JavaScript object is added under JS_INTERFACE_NAME, and it receives downloads and the links
 * that are not http(s).
 */
public class WebViewFragment extends Fragment {
    /**
     * Name under which the page reaches the host's JavaScript object.
     */
    public static final String JS_INTERFACE_NAME = "android";
    /**
     * newInstance may store null here, which onCreateView treats as nothing to load.
     */
    private static final String ARG_URL = "url";

    @Nullable
    private WebView webView;
    @Nullable
    private Callback callback;

    public interface Callback {
        /**
         * Called once for each onCreateView; a null return adds no JavaScript object.
         */
        Object createJsInterface();

        /**
         * A link the page opens that is not http or https, such as an app or intent scheme.
         */
        void onLoadUrl(String url);

        void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength);
    }

    public static WebViewFragment newInstance(@Nullable String url) {
        WebViewFragment fragment = new WebViewFragment();
        Bundle args = new Bundle();
        args.putString(ARG_URL, url);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Null before the view is created and after it is destroyed.
     */
    @Nullable
    public WebView getWebView() {
        return webView;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Only the attached context is checked, not a parent fragment, so a fragment that
        // implements Callback is not picked up.
        if (context instanceof Callback) {
            callback = (Callback) context;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        callback = null;
    }

    @SuppressLint({"SetJavaScriptEnabled", "JavascriptInterface"})
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        WebView web = new WebView(requireContext());
        WebSettings settings = web.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        web.setWebViewClient(new WebViewClient() {
            @SuppressWarnings("deprecation")
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning false lets the WebView load http and https links itself; a null url or
                // any other scheme falls through to the callback branch.
                if (url != null && (url.startsWith("http://") || url.startsWith("https://"))) {
                    return false;
                }
                if (callback != null) {
                    callback.onLoadUrl(url);
                }
                // True blocks the load even when no callback is set, so a non-web link then does
                // nothing.
                return true;
            }
        });
        if (callback != null) {
            Object jsInterface = callback.createJsInterface();
            if (jsInterface != null) {
                web.addJavascriptInterface(jsInterface, JS_INTERFACE_NAME);
            }
            // The download listener's arguments match onDownloadStart one to one, so a method
            // reference serves.
            web.setDownloadListener(callback::onDownloadStart);
        }
        // Kept so the lifecycle methods below and getWebView can reach this instance.
        webView = web;
        String url = getArguments() != null ? getArguments().getString(ARG_URL) : null;
        // isEmpty covers both a null and an empty url, which leave the page blank.
        if (!TextUtils.isEmpty(url)) {
            web.loadUrl(url);
        }
        return web;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (webView != null) {
            webView.onResume();
        }
    }

    @Override
    public void onPause() {
        if (webView != null) {
            // The WebView pauses before the fragment does and, in onResume, resumes after it.
            webView.onPause();
        }
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        if (webView != null) {
            // Set to null after destroy, so getWebView returns null until the next onCreateView
            // builds a new WebView and reloads the url from the arguments.
            webView.destroy();
            webView = null;
        }
        super.onDestroyView();
    }
}
