/*
 * Registers one username, kept as the first line of user.txt in a folder on external storage, and
 * skips straight to Home when that file already yields a name. On creation the layout is bound and
 * check_user_registered reads the file: with no name the user is prompted, otherwise Home starts
 * and this screen finishes. Tapping the enter button validates the text, writes it only if the
 * file does not exist yet, and re-reads the file so getUser and the shared Global hold the stored
 * name. It then moves to Home.
 */
package com.velbelix.pedroid;

import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.velbelix.pedroid.utils.Global;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.Arrays;

public class AddUser extends AppCompatActivity implements View.OnClickListener{
    EditText user_et;
    Button enter_bt;

    /**
     * Holds the first line read from user.txt by extractUserInfo, and stays null while no file has
     * been read or the file is empty.
     */
    String getUser;

    Global global;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // global must be assigned before check_user_registered runs, because extractUserInfo
        // pushes the name it reads into it.
        global = (Global) getApplicationContext();
        setContentView(R.layout.activity_add_user);
               initialise();
        check_user_registered();
    }

    @Override
    public void onClick(View v)
    {
        switch (v.getId())
        {
            case R.id.bt_enter:
                addUser();
                break;

        }

    }

    public void initialise()
    {user_et = (EditText)findViewById(R.id.et_user);
        enter_bt = (Button)findViewById(R.id.bt_enter);
        enter_bt.setOnClickListener(this);
    }

    public void addUser()
    {
        // The length check counts the untrimmed text, while the restricted-name match uses the
        // trimmed text against each comma-separated entry, case-sensitively. So "a" fails on
        // length, and a name equal to a listed entry is rejected.
        if(user_et.getText().length() > 1 &&
                !Arrays.asList(Global.RESTRICTED_USERNAMES.split(",")).contains (user_et.getText().toString().trim()))
        {
            addUserToTxtFile();
            // The toast shows what the file holds, not the typed text, so an already existing
            // user.txt wins over new input.
            extractUserInfo();
            Toast.makeText(AddUser.this, "Username : "+ getUser, Toast.LENGTH_SHORT).show();
            Intent h = new Intent(AddUser.this, Home.class);
            startActivity(h);
            finish();
        }
        else
            {
            Toast.makeText(AddUser.this, "Invalid username.", Toast.LENGTH_LONG).show();
        }

    }

    public void check_user_registered()
    {
        extractUserInfo();
        if(getUser == null)
            Toast.makeText(AddUser.this, "Please type in your unique username.", Toast.LENGTH_LONG).show();
        else //proceed
        {
            Intent h = new Intent(AddUser.this, Home.class);
            startActivity(h);
            finish();
        }
    }

    /**
     * Writes the trimmed typed name only when user.txt does not exist, so the first registered
     * name persists and later calls leave the file unchanged.
     */
    public void addUserToTxtFile()
    {
        // Rebinding the views here keeps user_et usable even if this method is reached before
        // onCreate has bound them.
        initialise();
        File sdcard = Environment.getExternalStorageDirectory();
        String paths = sdcard.getAbsolutePath();
        String path = paths + Global.SLASH + Global.DIR;

        File dir = new File(path);
        File userFile = new File(dir, "user.txt");

        //user.txt--containing users' credential
        //{username}
        if(!dir.exists())
            dir.mkdir();
        if(!userFile.exists())
        {
            try {
                Log.v("Running : ->", "Creating user.......");
                userFile.createNewFile();
               // Append mode on a file just created empty leaves it holding only the name, with no
               // trailing newline.
               FileWriter userTxt = new FileWriter(userFile, true);

                String strName =  user_et.getText().toString().trim();
                userTxt.write(strName);
                userTxt.close();

            } catch (IOException e) {
                e.printStackTrace();
                Log.e("Error : ->", e.toString());
            }
        }

    }
    /**
     * Reads only the first line. If the directory is missing, nothing is read and getUser keeps
     * its value; a missing file throws from FileReader and is only logged. readLine gives null on
     * an empty file, so that case also counts as unregistered.
     */
    public void extractUserInfo()
    {
        File sdcard = Environment.getExternalStorageDirectory();
        String paths = sdcard.getAbsolutePath();
        String path = paths + Global.SLASH + Global.DIR;
        File dir = new File(path);
        File userFile = new File(dir, "user.txt");
        if(dir.exists())
            try {
                FileReader reader = new FileReader(userFile);
                BufferedReader br = new BufferedReader(reader);

                getUser = br.readLine();
                br.close();

                global.setUSER(getUser);

            } catch (Exception e) {
                Log.e("Error : ", "" + e.toString());
            }
    }
}
