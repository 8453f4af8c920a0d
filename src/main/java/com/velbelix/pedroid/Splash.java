/*
 * Shows the splash layout without a title bar, then opens Home and finishes after a delay measured
 * by a background thread that sleeps.
 */
package com.velbelix.pedroid;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Window;

import com.velbelix.pedroid.utils.Global;

public class Splash extends Activity {
    Global global;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        global = (Global) getApplicationContext();
        // requestWindowFeature has to come before setContentView to take effect.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_splash);

        // The delay is in milliseconds, so 1000 is one second.
        splashScreenTimer(1000);  //1000--for a second
    }


    public void splashScreenTimer(int time)
    {
        Thread timer = new Thread()
        {
            public void run()
            {
                try
                {
                    sleep(time);
                }

                catch (InterruptedException e) {
                    e.printStackTrace();
                }

                finally
                {
                    Intent openStartingPoint = new Intent(Splash.this, Home.class);
                    startActivity(openStartingPoint);
                    finish();


                }
            }
        };
        timer.start();
    }
}
