/*
 * Tests AddUser, PatientsDesk, Faq and Blog against files written under Robolectric's external
 * storage and values set in the shared Global object. AddUser reads and writes spectrum/user.txt,
 * and PatientsDesk lists Medroid/Patients_list.txt. The Blog tests check which address the WebView
 * loads for each page id, and what its menu, in-page navigation and back key do.
 */
package com.velbelix.pedroid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.velbelix.pedroid.utils.Global;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileWriter;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

    Global global() {
        return (Global) RuntimeEnvironment.getApplication();
    }

    File write(String path, String text) throws Exception {
        File file = new File(Environment.getExternalStorageDirectory(), path);
        // A fresh storage directory lacks the app's folders, and FileWriter throws if the parent
        // is missing.
        file.getParentFile().mkdirs();
        // Closing the writer here flushes the text before any activity reads the file.
        try (FileWriter w = new FileWriter(file)) {
            w.write(text);
        }
        return file;
    }

    String next(Activity activity) {
        // Throws NullPointerException when the activity started nothing.
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    void enterUser(AddUser add, String name) {
        ((EditText) add.findViewById(R.id.et_user)).setText(name);
        shadowOf((View) add.findViewById(R.id.bt_enter)).checkedPerformClick();
    }

    @Test
    public void registerUser() throws Exception {
        AddUser add = Robolectric.setupActivity(AddUser.class);
        enterUser(add, "nurse1");
        File user = new File(Environment.getExternalStorageDirectory(), "spectrum/user.txt");
        // The file holds the name alone, with no trailing newline.
        assertEquals("nurse1", new String(Files.readAllBytes(user.toPath())));
        assertEquals("nurse1", global().getUSER());
        assertEquals(Home.class.getName(), next(add));
    }

    @Test
    public void restrictedOrOneLetterNameIsRefused() {
        AddUser add = Robolectric.setupActivity(AddUser.class);
        // Both a reserved name and a one-letter name are refused on the same AddUser, each with
        // the toast; nothing is written, no user is set and the activity stays open.
        for (String name : new String[] {"admin", "z"}) {
            enterUser(add, name);
            assertEquals("Invalid username.", ShadowToast.getTextOfLatestToast());
        }
        assertFalse(new File(Environment.getExternalStorageDirectory(), "spectrum/user.txt").exists());
        assertNull(global().getUSER());
        assertFalse(add.isFinishing());
    }

    @Test
    public void knownUserGoesStraightToHome() throws Exception {
        // An existing user file sets the user and opens Home with no input at all.
        write("spectrum/user.txt", "nurse2");
        AddUser add = Robolectric.setupActivity(AddUser.class);
        assertEquals("nurse2", global().getUSER());
        assertEquals(Home.class.getName(), next(add));
    }

    @Test
    public void patientsDeskListsThePatientsFile() throws Exception {
        // Fields are joined by -> here, which the split on Global.SPLIT must break apart; two
        // lines give two rows.
        write("Medroid/Patients_list.txt", "Ada->01/02/2026->03/04/2026->20 weeks->08/11/2026->05/05/2026\n"
                + "Bea->02/03/2026->04/05/2026->18 weeks->07/12/2026->06/06/2026\n");
        PatientsDesk desk = Robolectric.setupActivity(PatientsDesk.class);
        ListView list = (ListView) desk.findViewById(R.id.listView);
        assertEquals(2, list.getAdapter().getCount());
        // Position 1 is the second line, Bea, with each field on its own labelled line.
        TextView row = (TextView) list.getAdapter().getView(1, null, list);
        assertEquals("Name : Bea\nLMP : 02/03/2026\nLast visit : 04/05/2026\nGA : 18 weeks\n"
                + "EDD : 07/12/2026\nNext visit : 06/06/2026", row.getText().toString());
    }

    @Test
    public void faqListsQuestionsWithAnswers() {
        Faq faq = Robolectric.setupActivity(Faq.class);
        ListAdapter rows = ((ListView) faq.findViewById(R.id.listView)).getAdapter();
        // Each of the six items is one string: question, a space, two newlines, a space, then the
        // answer.
        assertEquals(6, rows.getCount());
        assertEquals("How do I compute a drug dose? \n\n Tick Drug dose, type in the dose per kg, pick its unit and press Enter.",
                rows.getItem(2));
        assertEquals("Where do I see the immunizations due? \n\n Press More on the Dashboard once the weight-for-age is shown.",
                rows.getItem(3));
    }

    Blog blog(String pageId) {
        // Blog reads PAGE_ID from Global while it is created, so the id must be set before
        // setupActivity.
        global().setPAGE_ID(pageId);
        return Robolectric.setupActivity(Blog.class);
    }

    String loaded(Blog blog) {
        return shadowOf((WebView) blog.findViewById(R.id.activity_main_webview)).getLastLoadedUrl();
    }

    @Test
    public void blogLoadsEachPage() {
        // Pairs each of the six page ids with the address Blog must load for it.
        String[][] pages = {
                {Global.BLOG_STRING, "https://app-blog.example/"},
                {Global.STORE_STRING, "https://app-blog.example/p/download.html"},
                {Global.FAQ_STRING, "https://app-blog.example/p/blog-page_26.html"},
                {Global.ABOUT_STRING, "https://app-blog.example/p/blog-page.html"},
                {Global.CONTACT_STRING, "https://app-blog.example/p/contact.html"},
                {Global.GUIDE_STRING, "https://app-blog.example/p/paediatrics-clinic-spectrum-pedroid-is.html"}};
        for (String[] page : pages)
            assertEquals(page[1], loaded(blog(page[0])));
    }

    @Test
    public void blogMenuReloadsOnItsPage() {
        Blog blog = blog(Global.BLOG_STRING);
        // The contact item finishes this Blog and starts a new one; building that from the
        // recorded Intent shows it loads the contact page.
        shadowOf(blog).clickMenuItem(R.id.action_contact);
        assertTrue(blog.isFinishing());
        Intent again = shadowOf(blog).getNextStartedActivity();
        Blog contact = Robolectric.buildActivity(Blog.class, again).setup().get();
        assertEquals("https://app-blog.example/p/contact.html", loaded(contact));
    }

    @Test
    public void blogLinksAndBack() {
        Blog blog = blog(Global.BLOG_STRING);
        WebView web = (WebView) blog.findViewById(R.id.activity_main_webview);
        // An http address on the blog's own host is loaded in the WebView over https, while an
        // address on another host goes unchanged to an ACTION_VIEW Intent.
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "http://app-blog.example/p/guide.html");
        assertEquals("https://app-blog.example/p/guide.html", loaded(blog));

        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "https://elsewhere.example/page");
        Intent view = shadowOf(blog).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("https://elsewhere.example/page", view.getDataString());

        // Back does not close at once but asks for confirmation through a dialog.
        blog.onBackPressed();
        assertEquals("Do you really want to exit?", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
    }
}
