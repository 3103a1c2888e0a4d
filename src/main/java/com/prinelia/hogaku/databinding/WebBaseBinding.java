/*
 * Base binding for a web page screen: the constructor receives the resolved buttons, progress bar,
 * title view and web view and keeps them as public fields, while the toolbar it is handed is not
 * stored. Subclasses implement setHandler to hold a WebViewActivity.Navigator and setCanGoBack to
 * accept an observable back-navigation flag.
 */
package com.prinelia.hogaku.databinding;

import android.databinding.ObservableBoolean;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.prinelia.hogaku.WebViewActivity;

public abstract class WebBaseBinding extends ViewDataBinding {
    public final Button wxButton;
    public final ImageButton closeButton;
    public final ImageButton refreshButton;
    public final ProgressBar progressBar;
    public final TextView titleView;
    public final WebView webView;
    /**
     * Starts as null; this class assigns it nowhere itself, leaving that to subclasses.
     */
    protected WebViewActivity.Navigator handler;

    protected WebBaseBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
                             , Button wxButton
                             , ImageButton closeButton
                             , ImageButton refreshButton
                             , ProgressBar progressBar
                             , Toolbar toolbar
                             , TextView titleView
                             , WebView webView
    ) {
        super(bindingComponent, root, localFieldCount);
        this.wxButton = wxButton;
        this.closeButton = closeButton;
        this.refreshButton = refreshButton;
        this.progressBar = progressBar;
        this.titleView = titleView;
        this.webView = webView;
    }
    /**
     * Whether the page can go back; the layout binds nothing to it.
     */
    public abstract void setCanGoBack(ObservableBoolean canGoBack);

    public abstract void setHandler(WebViewActivity.Navigator handler);

}
