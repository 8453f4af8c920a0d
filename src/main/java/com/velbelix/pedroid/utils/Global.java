/*
 * Holds app-wide constants and the mutable session state shared through this Application instance:
 * one Patient record, the current page's title, index and id, and a user string. Setters write
 * these values and any code holding the same instance reads them back later; nothing here
 * synchronises those fields. isNetworkOnline queries the platform ConnectivityManager, checking
 * mobile before Wi-Fi.
 */
package com.velbelix.pedroid.utils;

import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.velbelix.pedroid.Home;
import com.velbelix.pedroid.VersionUpdate;

public class Global extends Application{

    public static final String BLOG_URL = "http://clinicblog.example/";
    public static final String ERROR_LOADING_STRING = "ERR_PROXY_CONNECTION_FAILED";
    public static final String BLOG_STRING = "Blog";
    public static final String ABOUT_URL = "http://clinicblog.example/p/blog-page.html";
    public static final String ABOUT_STRING = "ABOUT";
    public static final String CONTACT_URL = "http://clinicblog.example/p/contact.html";
    public static final String CONTACT_STRING = "CONTACT";
    public static final String STORE_URL = "http://clinicblog.example/p/download.html";
    public static final String STORE_STRING = "STORE";
    public static final String GUIDE_URL = "http://clinicblog.example/p/guide.html";
    public static final String GUIDE_STRING = "Guide";
    public static final String FAQ_URL = "http://clinicblog.example/p/blog-page_26.html";
    public static final String FAQ_STRING = "FAQ";
    /**
     * Comma-separated list in which each case variant is its own entry, so a reader must split on
     * commas rather than compare against the whole string.
     */
    public static final String RESTRICTED_USERNAMES = "admin,ADMIN,Admin,Prenatal,PRENATAL,prenatalclinic,pedroid,pedroidclinic";
    public static final String SPLIT = "->";
    public static final String SPACE1 = " ";
    public static final String PLAYSTORE_LINK = "Download Pedroid (Paediatrics Clinics) for Android now on Playstore: \n\nhttps://play.google.com/store/apps/details?id=com.velbelix.pedroid";
    /**
     * These three hold Java source text as plain strings, not span objects.
     */
    public static final String UNDERLINE_STRING = "new UnderlineSpan()";
    public static final String BOLD_STRING = "new StyleSpan(Typeface.BOLD)";
    public static final String ITALIC_STRING = "new StyleSpan(Typeface.ITALIC";
    public static final String DIR = "spectrum";
    public static final String SLASH = "/";

    /**
     * Not final and never assigned here, so it stays null until other code sets it.
     */
    public static String PACKAGE_NAME;
    public static final String FRESH_CASE_STRING = "Fresh case";

    /**
     * Created together with the Global instance; every Patient field starts as an empty string, so
     * readers see "" rather than null before any data is stored.
     */
    public Patient patientData = new Patient();

    private String PAGE_TITLE, PAGE_INDEX, PAGE_ID;
    public String getPAGE_ID() {
        return PAGE_ID;
    }
    public void setPAGE_ID(String PAGE_ID) {
        this.PAGE_ID = PAGE_ID;
    }
    public String getPAGE_TITLE() {
        return PAGE_TITLE;
    }
    public void setPAGE_TITLE(String PAGE_TITLE) {
        this.PAGE_TITLE = PAGE_TITLE;
    }
    public String getPAGE_INDEX() {
        return PAGE_INDEX;
    }
    public void setPAGE_INDEX(String PAGE_INDEX) {
        this.PAGE_INDEX = PAGE_INDEX;
    }

    /**
     * Null until setUSER is called, unlike the Patient fields, so callers must handle a null user.
     */
    private String USER = null;
    public String getUSER() {
        return USER;
    }
    public void setUSER(String USER) {
        this.USER = USER;
    }


    Home home;
    VersionUpdate versionUpdate;


    /**
     * True when mobile or, failing that, Wi-Fi reports CONNECTED; any exception,
     * such as a missing service, yields false.
     */
    public boolean isNetworkOnline() {
        boolean status = false;
        try {
            // If the service lookup returns null, the next call throws NullPointerException, and
            // the catch below turns that into false.
            ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
            //noinspection deprecation
            NetworkInfo netInfo = cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
            if (netInfo != null && netInfo.getState() == NetworkInfo.State.CONNECTED) {
                // When mobile is connected, Wi-Fi is not queried at all; status carries true to
                // the final return.
                status = true;
            } else {
                //noinspection deprecation
                netInfo = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
                // For example, mobile CONNECTING and Wi-Fi CONNECTED returns true directly below,
                // while both disconnected leaves status false.
                if(netInfo!=null && netInfo.getState()==NetworkInfo.State.CONNECTED)
                    return true;
            }
        } catch(Exception e){
            e.printStackTrace();
            return false;
        }
        return status;
    }
}
