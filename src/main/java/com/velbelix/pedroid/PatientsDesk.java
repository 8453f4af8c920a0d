/*
 * Reads a patients list text file from a folder on external storage and shows each raw line in a
 * ListView through PatListAdapter. Each line is split with Global.SPLIT into six fields, which
 * fill a new Patient stored in global.patientData. After reading, that field therefore holds the
 * patient from the last line read. Any read or parse failure ends reading, and the adapter shows
 * the lines gathered so far.
 */
package com.velbelix.pedroid;

import android.os.Bundle;
import android.os.Environment;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.velbelix.pedroid.utils.Global;
import com.velbelix.pedroid.utils.PatListAdapter;
import com.velbelix.pedroid.utils.Patient;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.util.ArrayList;

public class PatientsDesk extends AppCompatActivity implements  View.OnClickListener{

    Global global;
    ListView list;
    PatListAdapter patListAdapter;
    TextView pList_tv;

    String split, slash;

    /**
     * Copies the separator constants from Global once, when the activity object is constructed.
     */
    public PatientsDesk(){
        split = Global.SPLIT;
        slash = Global.SLASH;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        global = (Global) getApplicationContext();
        setContentView(R.layout.activity_listview);
        setTitle("Patients' Desk");
        initialise();

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        read_patients_list();
    }

    @Override
    public void onClick(View v)
    {
    }

    public void initialise()
    {

        list = (ListView)findViewById(R.id.listView);
        pList_tv = (TextView)findViewById(R.id.tv_pList);
    }

    public void read_patients_list()
    {
        ArrayList<String> patListArrayList = new ArrayList<String>();

        // Rebinding here keeps list non-null even if this method runs apart from onCreate.
        initialise();
        File sdCard = Environment.getExternalStorageDirectory();
        File dir = new File(sdCard.getAbsolutePath() + "/Medroid");
        File patients_list_file = new File(dir, "Patients_list.txt");

        try
        {
            BufferedReader br = new BufferedReader(new FileReader(patients_list_file));
            String line;

            while((line = br.readLine())!= null)
            {
                // split takes a regular expression, so SPLIT is read as a pattern. A line with
                // fewer than six fields throws when indexed; the catch below then ends the loop
                // before that line is added.
                String[] linesFile = line.split(split);
                global.patientData = new Patient();
                global.patientData.setName(linesFile[0]);
                global.patientData.setLmp(linesFile[1]);
                global.patientData.setLastVisit(linesFile[2]);
                global.patientData.setGaData(linesFile[3]);
                global.patientData.setEdd(linesFile[4]);
                global.patientData.setNextVisit(linesFile[5]);

                // The adapter receives the unsplit line, not the Patient built above.
                patListArrayList.add(line);
            }
            br.close();
        }
        catch(Exception e){}
        // The adapter is built even when the file is missing, which gives an empty list.
        patListAdapter = new PatListAdapter(this, patListArrayList);
        list.setAdapter(patListAdapter);
    }

}
