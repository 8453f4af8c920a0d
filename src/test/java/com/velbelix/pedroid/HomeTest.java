/*
 * Checks the start-up path and the Home menu: Splash leads to Home, Home without a user hands over
 * to AddUser, and each button starts its screen with the page values it needs. The tests share
 * state only through the Global application object. Robolectric creates that object anew for each
 * test, so every test starts with no user.
 */
package com.velbelix.pedroid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.velbelix.pedroid.utils.Global;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    Global global() {
        // This is the same object the activities get from getApplicationContext, so values set
        // here are what Home reads.
        return (Global) RuntimeEnvironment.getApplication();
    }

    /** Starts the app as its launcher does; run alone, this is the app's start. */
    @Test
    public void splashLeadsToHome() throws Exception {
        Splash splash = Robolectric.setupActivity(Splash.class);
        Intent next = null;
        // Home is started later than setup, so the loop sleeps 100 ms and runs the main looper up
        // to 50 times, about 5 seconds, stopping once an Intent is recorded; if none comes, next
        // stays null and the assertion throws.
        for (int i = 0; i < 50 && next == null; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
            next = shadowOf(splash).getNextStartedActivity();
        }
        assertEquals(Home.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void homeWithoutUserOpensAddUser() {
        Home home = Robolectric.setupActivity(Home.class);
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(AddUser.class.getName(), next.getComponent().getClassName());
        assertTrue(home.isFinishing());
    }

    /** Clicks the Home button, then creates the screen from the intent that it started. */
    Activity open(int buttonId, Class<? extends Activity> screen) {
        // With a user set, Home builds its menu instead of redirecting.
        global().setUSER("nurse");
        Home home = Robolectric.setupActivity(Home.class);
        home.findViewById(buttonId).performClick();
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        // Building the screen from the recorded Intent runs its onCreate against the Global values
        // Home has just written.
        return Robolectric.buildActivity(screen, next).setup().get();
    }

    @Test
    public void eachButtonStartsItsScreen() {
        open(R.id.bt_dashboard, Dashboard.class);
        open(R.id.bt_patients, PatientsDesk.class);
        open(R.id.bt_faq, Faq.class);
        open(R.id.bt_blog, Blog.class);
        assertEquals(Global.BLOG_STRING, global().getPAGE_ID());
        Activity about = open(R.id.bt_about, Article.class);
        assertEquals("abt", global().getPAGE_ID());
        assertEquals("About", about.getTitle().toString());
        assertTrue(((TextView) about.findViewById(R.id.tv_art1)).getText().toString().startsWith("About Pedroid"));
        Activity guide = open(R.id.bt_guide, Article.class);
        assertEquals("guide", global().getPAGE_ID());
        assertEquals("Guide", guide.getTitle().toString());
        assertTrue(((TextView) guide.findViewById(R.id.tv_art1)).getText().toString().startsWith("How to use the dashboard"));
    }
}
