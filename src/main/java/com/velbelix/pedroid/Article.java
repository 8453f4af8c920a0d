/*
 * Shows one of two bundled raw text resources in a single TextView, chosen by the page id held in
 * the shared Global, with the title taken from Global's page title. filter_page sends "abt" to the
 * about loader and "guide" to the guide loader. Any other id leaves the layout's text untouched.
 * The Up button behaves like Back.
 */
package com.velbelix.pedroid;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import com.velbelix.pedroid.utils.Global;

import java.io.InputStream;

public class Article extends AppCompatActivity implements View.OnClickListener {

    private static final String TAG = "";
    TextView art1_tv;
    Global global;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        global = (Global)getApplicationContext();
        setContentView(R.layout.activity_article);

        // initialise must run before filter_page, because both loaders write into art1_tv.
        initialise();
        filter_page();
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

    }

    public void filter_page()
    {
        if(global.getPAGE_ID() == "abt")
            initiate_about();
        else if(global.getPAGE_ID() == "guide")
            initiate_guide();

    }

    private void initiate_guide() {
        setTitle(global.getPAGE_TITLE());

        // This placeholder stays visible only if reading the resource throws.
        art1_tv.setText("This is PEDROID");
        Log.i("Notice :", "GUIDE LOADING.....");
        try {
            InputStream is = getResources().openRawResource(R.raw.guide);
            // available() sizes the buffer for the whole resource, and the loop reads until -1,
            // each pass filling the buffer from offset zero.
            int size = is.available();
            byte[] buffer = new byte[size];

            while(is.read(buffer) != -1)
            {}
            is.close();
            // The bytes are decoded with the platform default charset.
            String getGuideTxt = new String(buffer);
            art1_tv.setText(getGuideTxt);
        } catch ( Exception e)
        {
            Log.e(TAG, ""+e.toString());
        }
    }

    public void initiate_about()
    {
        setTitle(global.getPAGE_TITLE());

        art1_tv.setText("This is Medroid Project");
        Log.i("Notice :", "About us loaded");
        try {
            // Same read sequence as the guide loader, using the articles resource.
            InputStream is = getResources().openRawResource(R.raw.articles);
            int size = is.available();
            byte[] buffer = new byte[size];

            while(is.read(buffer) != -1)
            {}
            String getAbtTxt = new String(buffer);
            art1_tv.setText(getAbtTxt);
        } catch ( Exception e)
        {
            Log.e(TAG, ""+e.toString());
        }
    }

    public void initialise()
    {
        art1_tv = (TextView)findViewById(R.id.tv_art1);
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch(item.getItemId()){
            // The Up arrow is routed through onBackPressed so it acts exactly like the Back key.
            case android.R.id.home:
                this.onBackPressed();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onClick(View v) {

    }
}
