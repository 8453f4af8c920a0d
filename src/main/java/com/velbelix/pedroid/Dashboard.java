/*
 * Runs a single-screen child calculator. The user picks an age from 0 to 12 and a month or year
 * unit, and Enter computes an expected weight for age from age-band formulas. The Enter button's
 * label also acts as the screen's mode: the plain label runs the weight-for-age step, the
 * percentage label compares a scale weight with that estimate and grades nutritional status using
 * the edema answer, the drug label multiplies a per-kilogram dose by both weights, and the refresh
 * label restarts the activity. Checkbox and radio listeners switch that label and show or hide
 * inputs, so later steps read wtForAge and selAgeInt left by earlier ones. The More button lists
 * immunizations received and remaining for the age, and the options menu opens other screens.
 */
package com.velbelix.pedroid;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.velbelix.pedroid.utils.Global;

import java.io.InputStream;
import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Spinner picks are handled by the two listener fields below rather than by the class-level
 * onItemSelected, which does nothing.
 */
public class Dashboard extends AppCompatActivity implements View.OnClickListener, AdapterView.OnItemSelectedListener{

    RadioGroup age_unit_rg, drug_imm_rg, edema_rg;
    RadioButton age_rd, imm_rad, drug_rad, month_rd, year_rd, edema_yes_rd, edema_no_rd, drug_imm_rb;
    Button more_bt, enter;
    TextView dis_tv1, dis_tv2, dis_tv3,dis_tv4 ,dis_tv5 ,dis_tv6,alert_tv, more_tv, res_head_tv, edema_tv, guide_tv;
    EditText bw_et, age_days_et, ac_wt_et, drug_dose_et;
    ScrollView body_sv, guide_sv;
    /**
     * wtForAgeStr and wtUnit are filled in onEnterClick. nut_status and perc_et_str are filled by
     * the percentage step, and the text views read them right after.
     */
    String selAgeStr, radMont, radYr, space1 = Global.SPACE1, newLine = "\n", wtForAgeStr, wtUnit, nut_status, radValue, perc_et_str, act_wt_str, getBWStr;
    /**
     * wtForAge is set only in onEnterClick. The percentage and drug steps divide or multiply by
     * it, so they depend on the weight-for-age step having run in this screen instance.
     */
    Float BW, wtForAge, act_wt_fl, perc_wt_fl, drug_dose_fl;
    /**
     * selAgeInt holds the spinner value as a plain number; whether it means months or years comes
     * from the checked age unit radio button.
     */
    int selAgeInt;
    LinearLayout dis_ly1, dis_ly2, drug_ly;
    CheckBox per_wt_ck, drug_dose_ck, edema_ck;
    /**
     * The Enter label is matched against these strings with contains, so each label must stay
     * distinct: refresh_string restarts, perc_bt_string contains "percentage", and
     * drug_dose_string selects the dose step.
     */
    String refresh_string = Global.FRESH_CASE_STRING, perc_bt_string = "Compute weight percentage", edema_string = "Edema present",no_edema_string = "Edema absent", drug_dose_string = "Compute drug dose for age", subUnit;
    /**
     * Immunization stages in schedule order; immunization_handler splits them into a received
     * list and a remaining list by age.
     */
    String imm_birth = "BCG | OPV-0 | Hep B.", imm_6wks = "OPV-1 | Penta-1 | Rota-1 | PCV-1", imm_10wks = "OPV-2 | Rota 2", imm_14wks =  "OPV-3 | Penta-2 | PCV-2", imm_6mon = "Penta-3 | PCV-3 | Vit A-1", imm_9mon = "Measles-1 | Yellow fever";
    /**
     * These hold the ids of the checked buttons in the age unit and drug/immunization groups;
     * getCheckedRadioButtonId returns -1 when none is checked.
     */
    int selIdRg, selIdRg_drug_imm;
    Global global;
    /**
     * Index 0 is a prompt. The numbers 0 to 12 are read with Integer.parseInt and mean months or
     * years depending on the unit radio.
     */
    private String [] ageArr = {"Select age", "0", "1", "2", "3", "4", "5", "6", "7", "8", "9", "10", "11", "12"};
    private String [] drugArr = {"Select drug", "Specify dosage", "Para", "Cef"};
    String select_age = "Select age";
    Spinner spinnerAge, spinnerDoseUnit;
    DecimalFormat df = new DecimalFormat("0.0");
    /**
     * These hold the calc_drug_dose results for the expected and actual weights, which
     * dis_drug_info prints.
     */
    float doseForEWt, doseForAWt;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The application object is cast to Global, so the app's application class must be Global;
        // the store menu item writes a page id to it.
        global = (Global)getApplicationContext();
        // The layout must be inflated before initialise, because every findViewById there reads
        // from it.
        setContentView(R.layout.activity_dashboard);
        progress_dialog("Preparing dashboard.........", 1500);
        // initialise must run before the spinner and radio setup, since those listeners touch
        // enter, age_unit_rg and the result views it looks up.
        initialise();
        initiate_guide();
        initialise_age_spinner();
        handling_ageRadioGroup();
        handling_RadioGroup();
        // This shows the up arrow, and onOptionsItemSelected maps android.R.id.home to
        // onBackPressed.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }


    /**
     * Looks up every view and hides the inputs and result areas. It attaches the listeners and
     * leaves Enter and More disabled until an age and unit are chosen.
     */
    public void initialise(){
        age_unit_rg = (RadioGroup)findViewById(R.id.rg_age_unit);
        drug_imm_rg = (RadioGroup)findViewById(R.id.rd_drug_imm);
        edema_rg = (RadioGroup)findViewById(R.id.rg_edema);
        enter = (Button)findViewById(R.id.bt_enter);
        more_bt = (Button)findViewById(R.id.bt_more);
        drug_rad = (RadioButton)findViewById(R.id.rd_drug);
        imm_rad = (RadioButton)findViewById(R.id.rd_imm);
        month_rd = (RadioButton)findViewById(R.id.rd_month_unit);
        edema_yes_rd = (RadioButton)findViewById(R.id.rd_yes_edema);
        edema_no_rd = (RadioButton)findViewById(R.id.rd_no_edema);
        dis_tv1 = (TextView)findViewById(R.id.tv_dis1);
        dis_tv2 = (TextView)findViewById(R.id.tv_dis2);
        dis_tv3 = (TextView)findViewById(R.id.tv_dis3);
        dis_tv4 = (TextView)findViewById(R.id.tv_dis4);
        dis_tv5 = (TextView)findViewById(R.id.tv_dis5);
        dis_tv6 = (TextView)findViewById(R.id.tv_dis6);
        res_head_tv = (TextView)findViewById(R.id.tv_result_header);
        edema_tv = (TextView)findViewById(R.id.tv_edema);
        guide_tv = (TextView)findViewById(R.id.tv_guide);
        bw_et = (EditText)findViewById(R.id.et_bw);
        age_days_et = (EditText)findViewById(R.id.et_age_days);
        ac_wt_et = (EditText)findViewById(R.id.et_ac_wt);
        drug_dose_et = (EditText)findViewById(R.id.et_dosePKg);
        body_sv = (ScrollView)findViewById(R.id.sv_body);
        guide_sv = (ScrollView)findViewById(R.id.sv_guide);
        per_wt_ck = (CheckBox)findViewById(R.id.ck_per_wt);
        drug_dose_ck = (CheckBox)findViewById(R.id.ck_drug_dose);
        edema_ck = (CheckBox)findViewById(R.id.ck_edema);
        dis_ly1 = (LinearLayout)findViewById(R.id.ly_dis1);
        dis_ly2 = (LinearLayout)findViewById(R.id.ly_dis2);
        drug_ly = (LinearLayout)findViewById(R.id.ly_drug);


        // Both buttons route to onClick, which switches on the view id.
        enter.setOnClickListener(this);
        more_bt.setOnClickListener(this);



        // for weight percentage
        act_wt_str = ac_wt_et.getText().toString().trim();

        // The unit radio labels are loaded from resources and later compared with the checked
        // button's text to tell months from years.
        radMont = getResources().getString(R.string.radio_months);
        radYr = getResources().getString(R.string.radio_years);

        //droping
        age_unit_rg.setEnabled(false);
        // More stays disabled until the first weight-for-age computation in onClick enables it.
        more_bt.setEnabled(false);
        bw_et.setVisibility(View.GONE);
        age_days_et.setVisibility(View.GONE);
        res_head_tv.setVisibility(View.GONE);
        ac_wt_et.setVisibility(View.GONE);
        per_wt_ck.setVisibility(View.GONE);
        edema_ck.setVisibility(View.GONE);
        edema_rg.setVisibility(View.GONE);
        body_sv.setVisibility(View.GONE);
        dis_ly2.setVisibility(View.GONE);
        drug_ly.setVisibility(View.GONE);
        per_wt_ck.setChecked(false);
        edema_ck.setChecked(false);
        // Besides hiding the first result panel, this blanks its three lines.
        setDisplayInvisible();

        // text change listeners
        bw_et.addTextChangedListener(watch_bw_et);
        ac_wt_et.addTextChangedListener(act_et_tw);
        age_days_et.addTextChangedListener(watch_age_days_et);
        // Enter becomes enabled when the age unit listener sees an age that fits the chosen unit.
        enter.setEnabled(false);

        // The three checkboxes get separate instances of the same listener class. It re-reads all
        // three boxes on every change, not only the one that fired.
        per_wt_ck.setOnCheckedChangeListener(new myCheckBoxChangeClicker());
        drug_dose_ck.setOnCheckedChangeListener(new myCheckBoxChangeClicker());
        edema_ck.setOnCheckedChangeListener(new myCheckBoxChangeClicker());
        check_box_func();
        edema_tv.setText("");
    }

    public void check_box_func(){
    }

    /**
     * Builds adapters for the age and dose unit spinners. Any exception here is shown as a toast
     * instead of ending onCreate.
     */
    public void initialise_age_spinner(){
        try {
            spinnerAge = (Spinner)findViewById(R.id.spin_age);
            spinnerDoseUnit = (Spinner)findViewById(R.id.sp_dose_unit);
            // The dose unit list comes from the dose_unit string array; the dose unit listener and
            // onClick treat its first entry as the prompt.
            List <String> drug_dose_unit = new ArrayList<>(Arrays.asList(getResources().getStringArray(R.array.dose_unit)));
            ArrayAdapter<String>adapter_ageArr = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, ageArr);
            ArrayAdapter<String>adapter_doseUnit = new ArrayAdapter<>(this,android.R.layout.simple_spinner_item, drug_dose_unit);
            adapter_ageArr.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            adapter_doseUnit.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            spinnerAge.setAdapter(adapter_ageArr);
            spinnerDoseUnit.setAdapter(adapter_doseUnit);
            // Replaces the plain age adapter set two lines above with a
            // NothingSelectedSpinnerAdapter wrapping it, which uses a separate row layout for the
            // nothing-selected state.
            spinnerAge.setAdapter(new NothingSelectedSpinnerAdapter(adapter_ageArr, R.layout.age_spinner_row_nothing_selected, this));
            spinnerAge.setOnItemSelectedListener(spinnerAgeListener);
            spinnerDoseUnit.setOnItemSelectedListener(spinnerDoseUnitListener);
        }catch (Exception e){
            Toast.makeText(this, e.toString(), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Picking any row disables enter; a new age also clears the unit choice, hides inputs and blanks
     * the result. The unit must then be picked again, and that re-enables enter.
     */
    AdapterView.OnItemSelectedListener spinnerAgeListener = new AdapterView.OnItemSelectedListener() {
        public void onItemSelected(AdapterView<?> parentView, View view, int position, long id) {
            try {
                spinnerAge.setSelection(position);
                enter.setEnabled(false);
                // Position 0 only shows the invalid-selection toast, and Enter stays disabled from
                // the line above.
                if(spinnerAge.getSelectedItemPosition() == 0) {
                    // toast
                    Toast.makeText(Dashboard.this, getResources().getText(R.string.invalid_selection_string), Toast.LENGTH_SHORT).show();
                } else {
                    String selAgeStr = (String)spinnerAge.getSelectedItem();
                    // Parsing happens inside the try, so a non-numeric row is only logged.
                    selAgeInt = Integer.parseInt(selAgeStr);
                    // Clearing the unit check fires the age unit listener with checkedId -1, which
                    // matches neither of its branches, so Enter stays disabled until a unit is
                    // picked.
                    age_unit_rg.clearCheck();
                    bw_et.setVisibility(View.GONE);
                    age_days_et.setVisibility(View.GONE);
                    setDisplayInvisible();
                }
            }catch (Exception e){
                Log.e("Error ->", e.toString());
            }
        }
        public void onNothingSelected(AdapterView<?> parentView) {
        }

    };

    /**
     * Position 0 is treated as the prompt and gets the invalid-selection toast, and position 1
     * echoes its label as a toast. Other picks only change the selection that dis_drug_info reads.
     */
    AdapterView.OnItemSelectedListener spinnerDoseUnitListener = new AdapterView.OnItemSelectedListener() {
        public void onItemSelected(AdapterView<?> parentView, View view, int position, long id) {
            spinnerDoseUnit.setSelection(position);
            if(spinnerDoseUnit.getSelectedItemPosition() == 0) {
                Toast.makeText(Dashboard.this, getResources().getText(R.string.invalid_selection_string), Toast.LENGTH_SHORT).show();
            }else if(spinnerDoseUnit.getSelectedItemPosition() == 1){
                String selectedItem = (String)spinnerDoseUnit.getSelectedItem();
                Toast.makeText(Dashboard.this, selectedItem, Toast.LENGTH_SHORT).show();
            }
        }
        public void onNothingSelected(AdapterView<?> parentView) {
        }
    };

    @Override
    public void onClick(View v) {
        // Enter's behaviour is chosen from its current label. The refresh check comes first, so a
        // label holding the refresh text restarts instead of recomputing.
        switch(v.getId()) {
            case R.id.bt_enter:
                hide_keyboard();
                if(enter.getText().toString().trim().contains(refresh_string)){
                    restartActivity();
                }else if(enter.getText().toString().trim().contains("percentage")){
                    // The percentage step needs a non-empty actual weight and an edema answer,
                    // because the status grading reads which edema radio is checked.
                    if(ac_wt_et.getText().toString() != "" && ac_wt_et.getText().toString().length() >= 1){
                        if(!edema_no_rd.isChecked() && !edema_yes_rd.isChecked()){
                            toast("Specify if there is edema or not.");
                        } else if(edema_no_rd.isChecked() || edema_yes_rd.isChecked()){
                            // calculate_wt_percentage must run first because nutritional_status
                            // reads perc_wt_fl. Example: an actual 9 kg against an expected 12 kg
                            // gives 75.00%, and with edema absent that grades as Underweight.
                            calculate_wt_percentage();
                            nutritional_status();
                            dis_tv3.setText("Child is " + perc_et_str + "% of expected weight.\nNutritional status : " + nut_status);
                            progress_dialog("Nutritional status initialising.\nPleas wait.......", 1000);
                            // After a result the label becomes refresh, so the next press restarts
                            // unless a checkbox or edema answer switches it back.
                            enter.setText(refresh_string);
                        }
                    }else{
                        toast("Specify child's actual weight in kg.");
                    }
                }else if(enter.getText().toString().trim().contains(drug_dose_string)){
                    // Both the actual weight and the dose per kilogram must be filled before the
                    // dose unit is checked.
                    if((ac_wt_et.getText().toString().trim() != "" && ac_wt_et.getText().toString().length() >= 1)&&(drug_dose_et.getText().toString().trim() != "" && drug_dose_et.getText().toString().length() >= 1)){
                        if(spinnerDoseUnit.getSelectedItemPosition() == 0){
                            toast("Select drug dose unit.");
                        }else{
                            progress_dialog("Computing drug dose for age.....", 1000);
                            // Checking the drug option fires the group listener, which computes
                            // and shows the dose if that option was not already checked. The
                            // direct calls after it produce the result either way.
                            drug_rad.setChecked(true);
                            onComptClick();
                            dis_drug_info();
                            enter.setText(refresh_string);

                        }

                    }else{
                        // Checking the percentage box reveals the actual weight field through the
                        // checkbox listener. Because the drug box is still checked, that listener
                        // puts the drug label back.
                        if(!per_wt_ck.isChecked()){
                            per_wt_ck.setChecked(true);
                            toast("Specify child's actual weight.");
                        }

                    }
                }else{
                    // Any other label is the initial state: compute the weight for age, then
                    // enable More and hide the guide.
                    progress_dialog("Computing data..........", 1000);
                    onEnterClick();
                    more_bt.setEnabled(true);
                    guide_sv.setVisibility(View.GONE);
                }
                break;
            case R.id.bt_more:
                // Fills the immunization lines first, then shows the second panel and checks the
                // immunization option. That check fires the group listener again if the option was
                // not already checked.
                immunization_handler();
                hide_keyboard();
                dis_ly2.setVisibility(View.VISIBLE);
                imm_rad.setChecked(true);
        }
    }



    /**
     * Divides the entered actual weight by wtForAge and scales it to a percentage. perc_et_str
     * gets the value rounded half-up to two decimals for display, while perc_wt_fl keeps the
     * unrounded value that nutritional_status grades.
     */
    private void calculate_wt_percentage() {
        if(ac_wt_et.getText().toString() != "" && ac_wt_et.getText().length() >= 1){
            dis_tv3.setVisibility(View.VISIBLE);
            act_wt_fl = Float.valueOf(ac_wt_et.getText().toString().trim());
            perc_wt_fl = ((act_wt_fl/(wtForAge))*100);
            // new BigDecimal(float) takes the exact binary value and setScale then rounds it. For
            // example, 10 kg against 12 kg is 83.333… and shows as 83.33.
            BigDecimal roundWt2Dp = new BigDecimal(perc_wt_fl).setScale(2, BigDecimal.ROUND_HALF_UP);
            perc_et_str = String.valueOf(roundWt2Dp);
        }else{
            toast("Error : identify the scale weight of child.");
        }


    }
    /**
     * Bands: over 80 is normal; 60 to 80 inclusive splits on edema into Kwashiorkor or
     * Underweight; under 60 into Marasmic kwashiorkor or Marasmus. Example: 75 with edema absent
     * gives Underweight.
     */
    private void nutritional_status() {
        if(perc_wt_fl > 80){
            nut_status = "Normal.";
            edema_tv.setText("Child is " + nut_status);
        }else if(perc_wt_fl <= 80 && perc_wt_fl >= 60){
            // If neither edema option is checked, nut_status and edema_tv keep their previous
            // values; onClick requires an answer before it calls this.
            if(edema_yes_rd.isChecked()){
                nut_status = "Kwashiorkor";
                edema_tv.setText(edema_string + " and child has " + nut_status);

            }else if(edema_no_rd.isChecked()){
                nut_status = "Underweight";
                edema_tv.setText(no_edema_string + " and child is " + nut_status);
            }
        }else if(perc_wt_fl < 60){
            if(edema_yes_rd.isChecked()){
                nut_status = "Marasmic kwashiorkor";
                edema_tv.setText(edema_string + " and child has " + nut_status);
            }else if(edema_no_rd.isChecked()){
                nut_status = "Marasmus";
                edema_tv.setText(no_edema_string + " and child has " + nut_status);
            }
        }
    }


    /**
     * Reads the age unit and age, applies the matching weight-for-age formula and fills the first
     * result panel. It finishes by switching Enter to the refresh label and revealing the
     * percentage checkbox and result area.
     */
    public void onEnterClick(){
        selIdRg = age_unit_rg.getCheckedRadioButtonId();
        age_rd = (RadioButton)findViewById(selIdRg);
        String getAgeRadVal = age_rd.getText().toString().trim();
        selAgeStr = (String)spinnerAge.getSelectedItem();
        selAgeInt = Integer.parseInt(selAgeStr);




        //Testing value
        if (age_unit_rg.getCheckedRadioButtonId() == -1) {
            Toast.makeText(this, "Error : Select age unit of child", Toast.LENGTH_SHORT).show();

        }else {
            if(age_rd.getText().toString().trim().equals(radMont)){
                // Ages of 0 to 3 months use the same (9 + months) / 2 formula as 4 to 12 months
                // but add an approximate age in weeks. Months 0 and 1 read "0 to 4 weeks", and
                // months 2 and 3 read "4 to 13 weeks".
                if(selAgeInt >= 0 && selAgeInt <= 3){
                    String approxAgeWks = "";
                    if(selAgeInt >= 0 && selAgeInt <= 1){
                        approxAgeWks = "(0 to 4 weeks).";
                    }else if(selAgeInt >= 2 && selAgeInt <= 3){
                        approxAgeWks = "(4 to 13 weeks).";
                    }else if(selAgeInt >= 4 && selAgeInt <= 5){
                        approxAgeWks = "(16 to 20 weeks).";
                    }else if(selAgeInt >= 6 && selAgeInt <= 7){
                        approxAgeWks = "(24 to 28 weeks).";
                    }else if(selAgeInt >= 8 && selAgeInt <= 9){
                        approxAgeWks = "(32 to 36 weeks).";
                    }
                    float selAgeFl = selAgeInt;
                    // Example: 3 months gives (9 + 3) / 2 = 6.0 kg.
                    wtForAge = ((9 + selAgeFl)/2);

                    // set weight unit
                    validate_wt_for_age();
                    wtForAgeStr = wtForAge + space1 + wtUnit;
                    Toast.makeText(this, "0 to 3 months. Weight = " + wtForAge, Toast.LENGTH_SHORT).show();
                    setDisplayVisible();

                    dis_tv1.setText(getResources().getText(R.string.childs_age_string) + space1  + selAgeStr + space1  + getAgeRadVal + space1  + approxAgeWks);
                    dis_tv2.setText(getResources().getText(R.string.childs_weightforag_string) + space1  + wtForAgeStr);
                    dis_tv3.setVisibility(View.GONE);
                    dis_ly1.setBackgroundResource(R.drawable.sky_blue_background);

                }else if(selAgeInt >= 4 && selAgeInt <= 12){
                    Toast.makeText(this, "4 to 12 months", Toast.LENGTH_SHORT).show();

                    float selAgeFl = selAgeInt;
                    // Example: 10 months gives (9 + 10) / 2 = 9.5 kg.
                    wtForAge = ((9 + selAgeFl)/2);

                    // set weight unit
                    validate_wt_for_age();
                    wtForAgeStr = wtForAge + space1 + wtUnit;
                    Toast.makeText(this, "0 to 3 months. Weight = " + wtForAge, Toast.LENGTH_SHORT).show();
                    setDisplayVisible();
                    dis_tv1.setText(getResources().getText(R.string.childs_age_string) + space1  + selAgeStr + space1  + getAgeRadVal);
                    dis_tv2.setText(getResources().getText(R.string.childs_weightforag_string) + space1  + wtForAgeStr);
                    dis_tv3.setVisibility(View.GONE);
                    dis_ly1.setBackgroundResource(R.drawable.sky_blue_background);
                }
            }else if(age_rd.getText().toString().trim().equals(radYr)){
                // Years 1 to 6 use 8 + 2 × years; years 7 to 12 use (7 × years − 5) / 2.
                if(selAgeInt >= 1 && selAgeInt <= 6){
                    float selAgeFl = selAgeInt;
                    // Example: 2 years gives 8 + 4 = 12.0 kg.
                    wtForAge = (8 + (selAgeFl *2));
                    validate_wt_for_age(); //declaring unit
                    wtForAgeStr = wtForAge + space1 + wtUnit;
                    setDisplayVisible(); // showing result on display
                    dis_tv1.setText(getResources().getText(R.string.childs_age_string) + space1  + selAgeStr + space1  + getAgeRadVal);
                    dis_tv2.setText(getResources().getText(R.string.childs_weightforag_string) + space1  + wtForAgeStr);
                    dis_tv3.setVisibility(View.GONE);
                    dis_ly1.setBackgroundResource(R.drawable.sky_blue_background);

                }else if(selAgeInt >= 7 && selAgeInt <= 12){
                    // The 7f literal keeps this in float arithmetic. Example: 8 years gives (56 −
                    // 5) / 2 = 25.5 kg, where integer division would give 25.
                    wtForAge = (((7f * selAgeInt) - 5)/2);

                    // set weight unit
                    validate_wt_for_age();
                    wtForAgeStr = wtForAge + space1 + wtUnit;
                    setDisplayVisible();
                    dis_tv1.setText(getResources().getText(R.string.childs_age_string) + space1  + selAgeStr + space1  + getAgeRadVal);
                    dis_tv2.setText(getResources().getText(R.string.childs_weightforag_string) + space1  + wtForAgeStr);
                    dis_tv3.setVisibility(View.GONE);
                    dis_ly1.setBackgroundResource(R.drawable.sky_blue_background);

                }

            }



        }
        // These lines run after every branch above, so the percentage checkbox and result area
        // appear and the next Enter press restarts.
        enter.setText(refresh_string);
        res_head_tv.setVisibility(View.VISIBLE);
        per_wt_ck.setVisibility(View.VISIBLE);
        body_sv.setVisibility(View.VISIBLE);
        edema_tv.setText("");
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }

    // toast X
    private void toastValue(String msg, float val) {
        Toast.makeText(this, msg + val, Toast.LENGTH_SHORT).show();
    }

    //handling radio group
    public void handling_ageRadioGroup(){
        // Picking a unit hides and clears the birth weight and day inputs. It then enables Enter
        // only for an age that fits the unit: 0 to 12 for months, 1 to 12 for years.
        age_unit_rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener(){
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if(checkedId == R.id.rd_month_unit){
                    bw_et.setText("");
                    bw_et.setVisibility(View.GONE);
                    age_days_et.setVisibility(View.GONE);
                    try {
                        if(spinnerAge.getSelectedItemId() == 0){
                            toast("Select age.");
                            enter.setEnabled(false);
                        }else {
                            selAgeStr = (String)spinnerAge.getSelectedItem();
                            selAgeInt = Integer.parseInt(selAgeStr);
                            if(selAgeInt >= 0 && selAgeInt <= 3 && ((RadioButton) findViewById(R.id.rd_month_unit)).isChecked()){
                                enter.setEnabled(true);
                            }else if(selAgeInt >= 4 && selAgeInt <= 12 && ((RadioButton) findViewById(R.id.rd_month_unit)).isChecked()){
                                enter.setEnabled(true);
                            }
                        }
                    }catch(Exception e){

                    }
                }else if(checkedId == R.id.rd_year_unit){
                    bw_et.setText("");
                    bw_et.setVisibility(View.GONE);
                    age_days_et.setVisibility(View.GONE);
                    try {
                        if(spinnerAge.getSelectedItemId() == 0){
                            toast("Select age.");
                            enter.setEnabled(false);
                        }else {
                            selAgeStr = (String)spinnerAge.getSelectedItem();
                            selAgeInt = Integer.parseInt(selAgeStr);
                            // An age of 0 with years matches neither range and leaves Enter as it
                            // was; any exception in this block is swallowed.
                            if(selAgeInt >= 1 && selAgeInt <= 6 && ((RadioButton) findViewById(R.id.rd_year_unit)).isChecked()){
                                enter.setEnabled(true);
                            }else if(selAgeInt >= 7 && selAgeInt <= 12 && ((RadioButton) findViewById(R.id.rd_year_unit)).isChecked()){
                                enter.setEnabled(true);
                            }
                        }
                    }catch(Exception e){

                    }
                }
            }
        });
    }


    //handling radio group
    public void handling_RadioGroup(){
        // Choosing immunization or drug redraws the second panel with its own background. A drug
        // choice made before both numbers are entered raises NumberFormatException, which becomes
        // a prompt.
        drug_imm_rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener(){
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if(checkedId == R.id.rd_imm) {
                    progress_dialog("Please wait.....", 1000);
                    immunization_handler();
                    dis_ly2.setBackgroundResource(R.drawable.yellow_background);
                }else if(checkedId == R.id.rd_drug) {
                    progress_dialog("Please wait.....", 1000);
                    try {
                        onComptClick();
                        dis_drug_info();
                    }catch (NumberFormatException e){
                        toast("Specify child's actual weight and drug dose.");
                    }
                    dis_ly2.setBackgroundResource(R.drawable.sky_blue_background);
                }
            }
        });

        // Either edema answer turns a refresh label back into the percentage label, so after a
        // result the user can recompute with the new answer.
        edema_rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener(){
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if(checkedId == R.id.rd_yes_edema){
                    if(enter.getText().toString().trim().contains(refresh_string)){
                        enter.setText(perc_bt_string);
                    }
                }else if(checkedId == R.id.rd_no_edema){
                    if(enter.getText().toString().trim().contains(refresh_string)){
                        enter.setText(perc_bt_string);
                    }
                }
            }
        });
    }

    /**
     * Converts the age to weeks as months × 4 and picks which schedule stages count as received.
     * Months 0 to 1 stop at birth, 2 at 6 weeks, 3 at 10 weeks, 4 to 5 at 14 weeks and 6 to 8 at 6
     * months; 9 or more has every stage.
     */
    private void immunization_handler() {
        // Example: 2 months gives 8 weeks, which is under 10, so the birth and 6-week doses are
        // received and four stages remain.
        int monthToWks = selAgeInt * 4;

        int selIdRg = age_unit_rg.getCheckedRadioButtonId();
        // An age unit must be checked here, because its button text is read directly to tell
        // months from years.
        RadioButton age_rd = (RadioButton) findViewById(selIdRg);
        String age_unit_str = age_rd.getText().toString();
        String imm_text = "Immunization for this child :\n";
        selIdRg_drug_imm = drug_imm_rg.getCheckedRadioButtonId();
        drug_imm_rb = (RadioButton)findViewById(selIdRg_drug_imm);

        if(age_unit_str.equals(radMont) && monthToWks < 6){
            toast("last is birth");
            dis_tv4.setText(imm_text);
            dis_tv5.setText("Received :\n" + imm_birth + newLine);
            dis_tv6.setText("Remaining :\n" + imm_6wks + newLine + imm_10wks + newLine + imm_14wks + newLine + imm_6mon + newLine + imm_9mon);
        }else if(age_unit_str.equals(radMont) && monthToWks < 10){
            toast("last is 6 weeks");
            dis_tv4.setText(imm_text);
            dis_tv5.setText("Received :\n" + imm_birth + newLine + imm_6wks + newLine);
            dis_tv6.setText("Remaining :\n" + imm_10wks + newLine + imm_14wks + newLine + imm_6mon + newLine + imm_9mon);
        }else if(age_unit_str.equals(radMont) && monthToWks < 14){
            toast("last is 10 weeks");
            dis_tv4.setText(imm_text);
            dis_tv5.setText("Received :\n" + imm_birth + newLine + imm_6wks + newLine + imm_10wks + newLine);
            dis_tv6.setText("Remaining :\n" + imm_14wks + newLine + imm_6mon + newLine + imm_9mon);
        }else if(age_unit_str.equals(radMont) && selAgeInt < 6){
            toast("last is 14 weeks");
            dis_tv4.setText(imm_text);
            dis_tv5.setText("Recieved :\n" + imm_birth + newLine + imm_6wks + newLine + imm_10wks + newLine + imm_14wks + newLine);
            dis_tv6.setText("Remaining :\n" + imm_6mon + newLine + imm_9mon);
        }else if(age_unit_str.equals(radMont) && selAgeInt >= 6 && selAgeInt < 9){
            toast("last is 6months");
            dis_tv4.setText(imm_text);
            dis_tv5.setText("Recieved :\n" + imm_birth + newLine + imm_6wks + newLine + imm_10wks + newLine + imm_14wks + newLine + imm_6mon + newLine);
            dis_tv6.setText("Remaining :\n" + imm_9mon);
        }else if(age_unit_str.equals(radMont) && selAgeInt >= 9){
            dis_tv4.setText(imm_text);
            dis_tv5.setText("Recieved :\n" + imm_birth + newLine + imm_6wks + newLine + imm_10wks + newLine + imm_14wks + newLine + imm_6mon + newLine + imm_9mon + newLine);
            dis_tv6.setText("Remaining :\n NILL");
        }else if((age_unit_str.equals(radMont) && selAgeInt > 9) || (age_unit_str.equals(radYr) && selAgeInt >= 1)){
            dis_tv4.setText(imm_text);
            dis_tv5.setText("Immunization completed for age.");
            dis_tv6.setVisibility(View.GONE);
        }
    }


    //Checkbox click listener
    class myCheckBoxChangeClicker implements CheckBox.OnCheckedChangeListener {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            // When the checkbox is checked or not
            if (per_wt_ck.isChecked()) {
                ac_wt_et.setVisibility(View.VISIBLE);

                // Only a refresh label is replaced, so a pending drug label survives here. The
                // drug block below runs after this one and decides the final label.
                if(enter.getText().toString().contains(refresh_string)){
                    enter.setText(perc_bt_string);
                    res_head_tv.setText(getResources().getText(R.string.scale_weight_string));
                    edema_rg.setVisibility(View.VISIBLE);
                }else if(enter.getText().toString().trim().contains(perc_bt_string)){
                    res_head_tv.setText(getResources().getText(R.string.scale_weight_string));

                }
            } else if(!per_wt_ck.isChecked()){
                res_head_tv.setText("");
                ac_wt_et.setVisibility(View.GONE);
            }
            if(drug_dose_ck.isChecked()){
                toast("Select dose unit.");
                drug_ly.setVisibility(View.VISIBLE);
                // This is set after the percentage block, so a checked drug box wins over the
                // percentage label.
                enter.setText(drug_dose_string);
            }else if(!drug_dose_ck.isChecked()) {
                drug_ly.setVisibility(View.GONE);
                // Unchecking the drug box falls back to the percentage label only if the drug
                // label was showing.
                if(enter.getText().toString().trim().contains(drug_dose_string)){
                    enter.setText(perc_bt_string);
                }

            }
            // Both states of the edema box do the same thing: a refresh label becomes the
            // percentage label.
            if(edema_ck.isChecked()){
                if(enter.getText().toString().trim().contains(refresh_string)){
                    enter.setText(perc_bt_string);
                }
            }else  if(!edema_ck.isChecked()){
                if(enter.getText().toString().trim().contains(refresh_string)) {
                    enter.setText(perc_bt_string);

                }
            }
        }
    }



    public void setDisplayVisible(){
        dis_ly1.setVisibility(View.VISIBLE);
    }
    /**
     * Hides the first result panel and blanks its three lines; it runs at startup and whenever a
     * new age is picked.
     */
    public void setDisplayInvisible(){
        dis_ly1.setVisibility(View.GONE);
        dis_tv1.setText("");
        dis_tv2.setText("");
        dis_tv3.setText("");
    }



    /**
     * Sets Kilograms every time; it is called before each weight-for-age string is built.
     */
    public void validate_wt_for_age(){
        wtUnit = "Kilograms";

    }

    //text change listener
    TextWatcher watch_bw_et = new TextWatcher() {
        @Override
        public void afterTextChanged(Editable s) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start,
                                  int before, int count) {

            try {
                // The whole field text is parsed, not just the change. An empty or partial entry
                // makes parseFloat throw, and the catch leaves Enter disabled from
                // beforeTextChanged.
                getBWStr = bw_et.getText().toString().trim();
                BW = Float.parseFloat(getBWStr);

                // Validation
                if (BW > 5 || BW < 0.0) {
                    // Above 5 or below 0 the text is cleared, which fires this watcher again with
                    // an empty field.
                    Toast.makeText(Dashboard.this, "Invalid birth weight.", Toast.LENGTH_SHORT).show();
                    bw_et.setText("");
                    enter.setEnabled(false);
                }else if(BW < 2.5 || BW > 4.5){
                    // put meaasge for abnormal weight
                }else{
                    // Only weights from 2.5 to 4.5 inclusive reach this branch and enable Enter;
                    // values from 0 to 2.5 or from 4.5 to 5 leave it disabled.
                    if(getBWStr != "" && getBWStr.length() >= 1){
                        enter.setEnabled(true);
                    }else{
                        enter.setEnabled(false);
                    }
                }

            } catch (Exception e) {

            }
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            // This runs before every edit, so Enter stays disabled until onTextChanged accepts the
            // new value.
            enter.setEnabled(false);
            if(radValue == radMont){
                if(selAgeInt >= 0 && selAgeInt <= 3){


                }
            }
        }
    };

    //text watcher for days
    TextWatcher watch_age_days_et = new TextWatcher() {
        @Override
        public void afterTextChanged(Editable s) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start,
                                  int before, int count) {

        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }
    };

    // for action of act_et_tw
    TextWatcher act_et_tw = new TextWatcher() {
        @Override
        public void afterTextChanged(Editable s) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start,
                                  int before, int count) {

        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }
    };


    /**
     * Finishing and then starting the same intent gives a fresh instance, so every field, label
     * and visibility returns to its onCreate state.
     */
    public void restartActivity() {
        Intent mIntent = getIntent();
        finish();
        startActivity(mIntent);
    }

    //progress dialog
    public void progress_dialog(String msg, final int time){
        // Shows a cancelable dialog and dismisses it from a background thread after time
        // milliseconds. The UI thread is not blocked, so the computations after each call run
        // while the dialog is up.
        final ProgressDialog pDialog = new ProgressDialog(this);
        pDialog.setCancelable(true);
        pDialog.setMessage(msg);
        pDialog.show();

        new Thread(new Runnable(){
            public void run(){
                try{
                    // If the sleep is interrupted, the exception is ignored and the dialog is
                    // dismissed early.
                    Thread.sleep(time);
                }catch (Exception e) {

                }
                pDialog.dismiss();
            }
        }).start();
    }
    // toast
    public void toast(String msg){
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }


    //hide keyboard
    public void hide_keyboard(){
        // Check if no view has focus:
        View v = this.getCurrentFocus();
        // Uses the focused view's window token; with nothing focused, the call is skipped.
        if (v != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
        }
    }


    //menu item
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.dash_menu, menu);
        return true;
    }
    // back button
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                break;
            case R.id.action_store:
                // The store id is stored on the shared Global object before Blog is started.
                global.setPAGE_ID(Global.STORE_STRING);
                startActivity(new Intent(this, Blog.class));
                break;
            case R.id.action_faq:
                startActivity(new Intent(this, Faq.class));
                break;

            default:
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    //read guide text from raw resource
    public void initiate_guide(){
        // Reads the raw guide resource into a byte array sized by available() and decodes it with
        // the platform default charset. Any failure leaves the guide text unchanged.
        try{
            InputStream is = getResources().openRawResource(R.raw.guide);
            byte[] buffer = new byte[is.available()];
            while (is.read(buffer) != -1);
            is.close();
            String getGuideTxt = new String(buffer);
            guide_tv.setText(getGuideTxt);

        }catch (Exception e){

        }
    }


    /*Drug Dose Calsulation*/
    public void calc_drug_dose(float eWT, float aWT, float dosePKg){
        // Multiplies the per-kilogram dose by each weight. Example: 15 per kg with an expected 12
        // kg and an actual 9 kg gives 180 and 135.
        doseForEWt = dosePKg * eWT;
        doseForAWt = dosePKg * aWT;
    }

    /**
     * parseFloat throws if either field is empty or not a number; there is no catch here, and the
     * radio-group caller catches it and asks for both fields.
     */
    public void onComptClick(){
        act_wt_fl = Float.parseFloat(ac_wt_et.getText().toString().trim());
        drug_dose_fl = Float.parseFloat(drug_dose_et.getText().toString().trim());
        // wtForAge comes from the earlier weight-for-age step. calc_drug_dose stores both totals
        // in fields rather than returning them.
        calc_drug_dose(wtForAge, act_wt_fl, drug_dose_fl);
    }

    /**
     * Shows the second panel with the weights, the chosen dose and both totals, which onComptClick
     * must already have set.
     */
    public void dis_drug_info(){
        dis_tv4.setVisibility(View.VISIBLE);
        dis_tv5.setVisibility(View.VISIBLE);
        dis_tv6.setVisibility(View.VISIBLE);
        String selDoseUnit = (String)spinnerDoseUnit.getSelectedItem();
        dis_ly2.setVisibility(View.VISIBLE);
        dis_tv4.setText("Estimated WFA is " + wtForAge + "Kg | Actual weight is " + ac_wt_et.getText().toString().trim() + "Kg.");
        // The dose unit label is appended right after the number with no space.
        dis_tv5.setText("Dose selected is " + drug_dose_et.getText().toString().trim() + selDoseUnit);

        // pick the unit for the total dose
        if(selDoseUnit.contains("ml")){
            // The total's unit comes from the selected label: ml if it contains ml, otherwise mg
            // if it contains mg, and a label with neither keeps the previous subUnit. Example: an
            // mg label with totals 180 and 135 prints 180.0mg and 135.0mg.
            subUnit = "ml";
        }else if(selDoseUnit.contains("mg")){
            subUnit = "mg";
        }
        dis_tv6.setText("Total dose for Estimated WFA is " + doseForEWt + subUnit  + "\nTotal dose for Actual weight is " + doseForAWt + subUnit);
    }

}
