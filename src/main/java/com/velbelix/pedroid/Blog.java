/*
 * Hosts a WebView for the app's blog, picking the start page from the page id in the shared
 * Global. Options-menu items switch pages by rewriting that id and relaunching the activity. A
 * progress dialog opens before each load and is dismissed by the web client when a page finishes.
 * Links on the blog host stay inside the WebView, with http upgraded to https, while all other
 * links are handed to the system as view intents. Back walks the WebView history first and then
 * asks for confirmation before closing; network state is checked on creation.
 */
package com.velbelix.pedroid;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v7.app.AppCompatActivity;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.velbelix.pedroid.utils.Global;

public class Blog extends AppCompatActivity {

    /**
     * Matched case-insensitively against each link's host in shouldOverrideUrlLoading. Only links
     * on this host stay inside the WebView.
     */
    private static final String BLOG_HOST = "app-blog.example";

    private WebView mWebView;
    ProgressBar progressBar;
    /**
     * Replaced by every progress_dialog call; onPageFinished dismisses whichever instance is
     * current.
     */
    ProgressDialog pDialog;
    Global global;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_blog);

        global = (Global)getApplicationContext();
        // This runs before the views are looked up, and setup and loading go ahead whether or not
        // the offline alert is shown.
        check_network_status();

        mWebView = (WebView) findViewById(R.id.activity_main_webview);
        progressBar = (ProgressBar)findViewById(R.id.progressBar1);
        // Nothing in this class makes the bar visible again.
        progressBar.setVisibility(View.GONE);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setTitle("Blog");

        // The branch follows the id written by the menu handlers or set before launch. An id
        // matching none of these loads nothing and opens no progress dialog.
        if(global.getPAGE_ID() == Global.BLOG_STRING) {
            progress_dialog("Initialising Blog.........");
            initiate_webView("https://app-blog.example/");
        }
        else if(global.getPAGE_ID() == Global.STORE_STRING) {
            progress_dialog("Opening store.........");
            initiate_webView("https://app-blog.example/p/download.html");
        }
        else if(global.getPAGE_ID() == Global.FAQ_STRING) {
            progress_dialog("Initialising FAQ.........");
            initiate_webView("https://app-blog.example/p/blog-page_26.html");
        }
        else if(global.getPAGE_ID() == Global.ABOUT_STRING) {
            progress_dialog("Wait a moment.........");
            initiate_webView("https://app-blog.example/p/blog-page.html");
        }
        else if(global.getPAGE_ID() == Global.CONTACT_STRING) {
            progress_dialog("Please wait.........");
            initiate_webView("https://app-blog.example/p/contact.html");
        }
        else if(global.getPAGE_ID() == Global.GUIDE_STRING) {
            progress_dialog("Processing.........");
            initiate_webView("https://app-blog.example/p/paediatrics-clinic-spectrum-pedroid-is.html");
        }
    }

    /**
     * JavaScript is enabled before the load. BlogWebViewClient then dismisses the dialog the
     * caller opened and decides where followed links go.
     */
    public void initiate_webView(String INTENT_URL)
    {
        // This adds JavaScript functionality to the app
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.loadUrl(INTENT_URL);
        mWebView.setWebViewClient(new BlogWebViewClient());
    }

    // Capture Go back event--the path or pages visited by a user
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Check if the key event was the Back button and if there's history
        if ((keyCode == KeyEvent.KEYCODE_BACK) && mWebView.canGoBack()) {
            // Returning true consumes the key, so the activity stays open while history remains.
            mWebView.goBack();
            return true;
        }
        // If it wasn't the Back key or there's no web page history, bubble up to the default
        // system behavior (probably exit the activity)
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.blog_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();

        // Each page item stores a new id and restarts, so onCreate runs again and picks the
        // matching URL. Refresh sets the blog id, so it returns to the blog home rather than
        // reloading the current page.
        switch(id)
        {
            case android.R.id.home:
                // Up leads to the exit confirmation dialog, not straight out of the activity.
                this.onBackPressed();
                break;

            case R.id.action_refresh:
                global.setPAGE_ID(Global.BLOG_STRING);
                restartActivity();
                break;

            case R.id.action_about:
                global.setPAGE_ID(Global.ABOUT_STRING);
                restartActivity();
                break;

            case R.id.action_store:
                global.setPAGE_ID(Global.STORE_STRING);
                restartActivity();
                break;

            case R.id.action_contact:
                global.setPAGE_ID(Global.CONTACT_STRING);
                restartActivity();
                break;

            case R.id.action_faq:
                global.setPAGE_ID(Global.FAQ_STRING);
                restartActivity();
                break;
        }
        // Every case, including handled ones, falls through to the superclass result.
        return super.onOptionsItemSelected(item);
    }

    private class BlogWebViewClient extends WebViewClient {

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon)
        {
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Returning true on every path means the WebView never navigates on its own. For
            // example, an http link on the blog host is reloaded as https with the same path, an
            // https link on that host loads in place, and any other host or scheme goes to an
            // ACTION_VIEW intent.
            Uri uri = Uri.parse(url);
            String scheme = uri.getScheme();
            if (BLOG_HOST.equalsIgnoreCase(uri.getHost())) {
                if ("https".equalsIgnoreCase(scheme)) {
                    view.loadUrl(url);
                    return true;
                }
                if ("http".equalsIgnoreCase(scheme)) {
                    view.loadUrl(uri.buildUpon().scheme("https").build().toString());
                    return true;
                }
            }
            try {
                startActivity(new Intent(Intent.ACTION_VIEW, uri));
            } catch (ActivityNotFoundException e) {
                // When no app can handle the URI, the user sees a toast and the current page
                // stays.
                toast("No application can open this link.");
            }
            return true;
        }

        @Override
        public void onPageFinished(WebView view, String url){
            super.onPageFinished(view, url);
            // Fires for every finished page, including later in-page navigations, and dismisses
            // the latest dialog each time.
            pDialog.dismiss();
        }

        /**
         * A failed load produces no message here; the progress dialog is cancelable, so the user
         * can still close it.
         */
        @Override
        public void onReceivedError(WebView view, int errorCode,
                                    String description, String failingUrl) {
        }
    }

    /**
     * Reached from the Back key when there is no web history, from Up, and from the offline
     * alert's negative button. setCancelable(false) forces a Yes or No choice, and only Yes
     * finishes the activity.
     */
    @Override
    public void onBackPressed() {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);

        // set title
        alertDialogBuilder.setTitle("Exit");

        // set dialog message
        alertDialogBuilder
                .setMessage("Do you really want to exit?")
                .setCancelable(false)
                .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        // if this button is clicked, close current activity
                        Blog.this.finish();
                    }
                })
                .setNegativeButton("No", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        // if this button is clicked, just close
                        // the dialog box and do nothing
                        dialog.cancel();
                    }
                });

        // create alert dialog
        AlertDialog alertDialog = alertDialogBuilder.create();

        // show it
        alertDialog.show();
    }

    /**
     * Each call creates and shows a new dialog and replaces the reference in pDialog.
     */
    public void progress_dialog(String msg)
    {
        pDialog = new ProgressDialog(this);
        pDialog.setCancelable(true);
        pDialog.setMessage(msg);
        pDialog.show();
    }

    /**
     * Reusing the launching intent makes a fresh instance whose onCreate reads the page id just
     * stored in Global.
     */
    public void restartActivity()
    {
        Intent mIntent = getIntent();
        finish();
        startActivity(mIntent);
    }

    public void check_network_status()
    {
        // Both branches query isNetworkOnline separately.
        if(global.isNetworkOnline())
        {
            toast("Network connection active");
        }
        else if(!global.isNetworkOnline())
        {
            alert_dialogue("Network status", "No active network connection.",
                    "Connect", "Cancel");
            toast("Network connection inactive!");
        }
    }

    public void toast(String tstMsg)
    {
        Toast.makeText(Blog.this,tstMsg, Toast.LENGTH_SHORT).show();
    }

    public void alert_dialogue(String title, String msg, String posBt,
                               String negBt)
    {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);

        // set title
        alertDialogBuilder.setTitle(title);

        // set dialog message
        alertDialogBuilder
                .setMessage(msg)
                .setCancelable(false)
                .setPositiveButton(posBt, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        // Opens the system wireless settings. The dialog closes and this activity
                        // stays underneath.
                        startActivity(new Intent(Settings.ACTION_WIRELESS_SETTINGS));
                    }
                })
                .setNegativeButton(negBt,new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog,int id) {
                        // if this button is clicked, close
                        // current activity
                        Blog.this.onBackPressed();
                        dialog.cancel();
                    }
                });

        // create alert dialog
        AlertDialog alertDialog = alertDialogBuilder.create();

        // show it
        alertDialog.show();
    }
}
