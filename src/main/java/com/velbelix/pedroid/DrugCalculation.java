/*
 * Binds a compute button, a drug spinner and a label, and routes button taps through onClick to
 * onComptClick. calc_drug_dose multiplies a per-kilogram dose by two weights and keeps both
 * products in fields. toastValue shows a message followed by a number.
 */
package com.velbelix.pedroid;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.velbelix.pedroid.utils.Global;

public class DrugCalculation extends AppCompatActivity implements View.OnClickListener {
    Button compt_bt;
    /**
     * Results of calc_drug_dose: doseForEWt comes from the first weight argument, doseForAWt from
     * the second.
     */
    float doseForAWt, doseForEWt;

    Spinner drug_sp;
    TextView dis_selected_tv;
    EditText  e;

    Global global;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        global = (Global)getApplicationContext();
        setContentView(R.layout.activity_drug_calculation);
        // initialise must follow setContentView, because the findViewById lookups need the
        // inflated layout.
        initialise();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onClick(View v)
    {
        switch (v.getId())
        {
            case R.id.bt_cmpt:
                onComptClick();
                break;

        }
    }

    public void initialise()
    {
        compt_bt = (Button)findViewById(R.id.bt_cmpt);
        drug_sp = (Spinner)findViewById(R.id.sp_drugs);
        dis_selected_tv = (TextView)findViewById(R.id.tv_dis_selected);


        compt_bt.setOnClickListener(this);
    }

    /**
     * Example: eWT 12, aWT 10 and dosePKg 5 give doseForEWt 60 and doseForAWt 50.
     */
    public void  calc_drug_dose(float eWT, float aWT, float dosePKg )
    {
        doseForEWt = eWT * dosePKg;
        doseForAWt = aWT * dosePKg;


    }

    public void onComptClick()
    {

    }

    public void dis_drug_info()
    {

    }

    private void toastValue(String msg, float val)
    {
        // The float is appended through string concatenation, so "Dose: " with 60f shows "Dose:
        // 60.0".
        Toast.makeText(this, msg + val, Toast.LENGTH_SHORT).show();
    }
}
