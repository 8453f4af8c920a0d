/*
 * Loads the bundled prenatal FAQ raw resource and lists its questions and answers in a ListView.
 * Each line containing a hyphen is split at the first hyphen into a question and an answer, which
 * are joined by a blank line into one entry. An ArrayAdapter binds each entry to tv_ques in the
 * activity_faq row layout, and lines without a hyphen are skipped. Up behaves like Back.
 */
package com.velbelix.pedroid;

import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.SpannableString;
import android.text.style.StyleSpan;
import android.text.style.UnderlineSpan;
import android.util.Log;
import android.view.MenuItem;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.velbelix.pedroid.utils.FaqListAdapter;
import com.velbelix.pedroid.utils.Global;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;

public class Faq extends AppCompatActivity {

    ArrayList<String> FAQ = new ArrayList<String>();

    ListView list2,list;


    TextView ques_tv;
    Global global;
    FaqListAdapter faqListAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_listview);

        global = (Global) getApplicationContext();
        // list must be bound before read_QA_file_into_list sets its adapter.
        initialise();
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setTitle ("FAQ");

        read_QA_file_into_list();

    }


    public void initialise() {

        list = (ListView) findViewById(R.id.listView);
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {

        int id = item.getItemId();

        switch (id) {

            // Respond to the action bar's Up/Home button

            case android.R.id.home:
                this.onBackPressed();
                return true;

        }





        return super.onOptionsItemSelected(item);
    }


    public void read_QA_file_into_list()
    {

        BufferedReader buffReader;


        // If opening the resource fails, the exception text is toasted and the method returns with
        // the list left without an adapter.
        try
        {
            InputStream readFile = getResources().openRawResource(R.raw.faq_prenatal);

            InputStreamReader inputReader= new InputStreamReader(readFile);
            buffReader = new BufferedReader(inputReader);
        }
        catch (Exception e)
        {
            Toast.makeText(this, e.toString(), Toast.LENGTH_SHORT).show();
            Log.v("Error :", "Check Your code again......");
            return;
         }



        try
        {
            String line;
            ArrayList<String> quesLines = new ArrayList<String>();
            ArrayList<String> ansLines = new ArrayList<String>();
            ArrayList<String> lines = new ArrayList<String>();
            while ((line = buffReader.readLine()) != null)
            {
                // Example: "What is LMP?-Last menstrual period" gives the entry "What is
                // LMP?\n\nLast menstrual period". Any later hyphens stay in the answer.
                if (line.contains("-"))//question exists
                {
                    String qLine = line.substring(0, line.indexOf("-"));
                    String aLine = line.substring(line.indexOf("-") + 1);
                    SpannableString spanSQ = new SpannableString(qLine);
                    spanSQ.setSpan(new UnderlineSpan(), 0, spanSQ.length(), 0);
                    spanSQ.setSpan(new StyleSpan(Typeface.BOLD), 0, spanSQ.length(), 0);
                    String lineQA = qLine + "\n\n" + aLine;
                    quesLines.add(qLine);
                    ansLines.add(aLine);
                    lines.add(lineQA);

                }
                // Every line is logged, including those skipped for lacking a hyphen.
                Log.e("Notice :", line);
            }
            buffReader.close();
            // The adapter is set only after the whole file is read; a read error in the loop
            // returns silently and no adapter is set.
            ArrayAdapter<String> adapter = new ArrayAdapter<String>(Faq.this, R.layout.activity_faq, R.id.tv_ques, lines);
            list.setAdapter(adapter);

        }

        catch (Exception e)
        {
            return;
        }


    }


}
