/*
 * Checks the shared Global application object for a user: with none it starts AddUser and
 * finishes, otherwise it shows the menu and sends all six buttons to one click handler. The
 * handler starts one screen per button. For Blog and Article it first writes the page id into
 * Global, and for Article the title as well, because the started Intent carries no extras and
 * those screens take what they show from there.
 */
package com.velbelix.pedroid;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;

import com.velbelix.pedroid.utils.Global;

/**
 * The app's menu, opened by Splash and by AddUser once a user is known. Without a user it hands
 * over to AddUser, which comes back here once it reads or registers one.
 */
public class Home extends AppCompatActivity implements View.OnClickListener {
    Button dashboard_bt, patients_bt, faq_bt, blog_bt, about_bt, guide_bt;

    Global global;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The cast holds only while the manifest names Global as the application class; every
        // screen sees this same object.
        global = (Global) getApplicationContext();
        if (global.getUSER() == null) {
            startActivity(new Intent(Home.this, AddUser.class));
            // finish() does not end onCreate, so the return is what keeps setContentView and
            // initialise from running; the finished Home also leaves the back stack.
            finish();
            return;
        }
        setContentView(R.layout.activity_home);
        // findViewById in initialise finds the buttons only after setContentView has run.
        initialise();
    }

    public void initialise()
    {
        dashboard_bt = (Button)findViewById(R.id.bt_dashboard);
        patients_bt = (Button)findViewById(R.id.bt_patients);
        faq_bt = (Button)findViewById(R.id.bt_faq);
        blog_bt = (Button)findViewById(R.id.bt_blog);
        about_bt = (Button)findViewById(R.id.bt_about);
        guide_bt = (Button)findViewById(R.id.bt_guide);

        dashboard_bt.setOnClickListener(this);
        patients_bt.setOnClickListener(this);
        faq_bt.setOnClickListener(this);
        blog_bt.setOnClickListener(this);
        about_bt.setOnClickListener(this);
        guide_bt.setOnClickListener(this);
    }

    @Override
    public void onClick(View v)
    {
        switch (v.getId())
        {
            case R.id.bt_dashboard:
                startActivity(new Intent(Home.this, Dashboard.class));
                break;
            case R.id.bt_patients:
                startActivity(new Intent(Home.this, PatientsDesk.class));
                break;
            case R.id.bt_faq:
                startActivity(new Intent(Home.this, Faq.class));
                break;
            case R.id.bt_blog:
                // Blog reads the page id, so it is set before starting the activity.
                global.setPAGE_ID(Global.BLOG_STRING);
                startActivity(new Intent(Home.this, Blog.class));
                break;
            case R.id.bt_about:
                // Both values must be set before startActivity; About and Guide share Article and
                // differ only in these two values.
                global.setPAGE_ID("abt");
                global.setPAGE_TITLE("About");
                startActivity(new Intent(Home.this, Article.class));
                break;
            case R.id.bt_guide:
                global.setPAGE_ID("guide");
                global.setPAGE_TITLE("Guide");
                startActivity(new Intent(Home.this, Article.class));
                break;
        }
    }
}
