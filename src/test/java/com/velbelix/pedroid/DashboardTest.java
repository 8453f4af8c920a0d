/*
 * Drives Dashboard through its widgets the way a user would and checks the texts, toasts and
 * started Intents it produces, covering weight for age, percent of expected weight, nutritional
 * status, drug dose, immunizations and the menu. Each helper that changes a selection or clicks
 * then idles the main looper, so work the widgets posted has run before any assertion. type only
 * sets text, which is read at the next click.
 */
package com.velbelix.pedroid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.velbelix.pedroid.utils.Global;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class DashboardTest {
    Dashboard dash;

    @Before
    public void open() {
        // JUnit runs this before every test, so each starts on a new Dashboard; tests call it
        // again to start over.
        dash = Robolectric.setupActivity(Dashboard.class);
    }

    void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Clicks as a user can: fails on a hidden or disabled view. */
    void click(int id) {
        shadowOf((View) dash.findViewById(id)).checkedPerformClick();
        idle();
    }

    void type(int id, String text) {
        ((EditText) dash.findViewById(id)).setText(text);
    }

    void select(int spinnerId, int position) {
        ((Spinner) dash.findViewById(spinnerId)).setSelection(position);
        idle();
    }

    String text(int id) {
        return ((TextView) dash.findViewById(id)).getText().toString();
    }

    /** Picks the age (the prompt row comes first, then "Select age", then "0") and unit, then Enter. */
    void age(int age, int unitId) {
        // Worked example: age 3 selects position 5 and age 0 selects position 2.
        select(R.id.spin_age, age + 2);
        click(unitId);
        click(R.id.bt_enter);
    }

    @Test
    public void weightForAge() {
        age(3, R.id.rd_month_unit);
        assertEquals("Child's age : 3 Months (4 to 13 weeks).", text(R.id.tv_dis1));
        assertEquals("Expected weight for age : 6.0 Kilograms", text(R.id.tv_dis2));
        // Once a result is shown, Enter turns into the fresh-case button, and pressing it starts
        // Dashboard again.
        assertEquals(Global.FRESH_CASE_STRING, text(R.id.bt_enter));

        click(R.id.bt_enter);
        Intent restart = shadowOf(dash).getNextStartedActivity();
        assertEquals(Dashboard.class.getName(), restart.getComponent().getClassName());
        // Robolectric only records the restart Intent, so a new activity is opened before the next
        // case.
        open();
        age(10, R.id.rd_year_unit);
        assertEquals("Expected weight for age : 32.5 Kilograms", text(R.id.tv_dis2));
    }

    @Test
    public void newAgeOrPromptRowNeedsTheUnitAgain() {
        // Position 5 is age 3. Choosing another age after the unit turns Enter off until a unit is
        // picked again, and position 1, the "Select age" row, does the same.
        select(R.id.spin_age, 5);
        click(R.id.rd_month_unit);
        select(R.id.spin_age, 7);
        assertFalse(dash.findViewById(R.id.bt_enter).isEnabled());

        click(R.id.rd_year_unit);
        select(R.id.spin_age, 1);
        assertFalse(dash.findViewById(R.id.bt_enter).isEnabled());
    }

    @Test
    public void weightForAgeAtZeroMonths() {
        age(0, R.id.rd_month_unit);
        assertEquals("Child's age : 0 Months (0 to 4 weeks).", text(R.id.tv_dis1));
        assertEquals("Expected weight for age : 4.5 Kilograms", text(R.id.tv_dis2));
    }

    @Test
    public void weightPercentageAndNutritionalStatus() {
        age(2, R.id.rd_year_unit);
        click(R.id.ck_per_wt);
        click(R.id.bt_enter);
        // Enter with the weight box ticked asks first for the actual weight, then for edema, one
        // toast per missing input.
        assertEquals("Specify child's actual weight in kg.", ShadowToast.getTextOfLatestToast());
        type(R.id.et_ac_wt, "9");
        click(R.id.bt_enter);
        assertEquals("Specify if there is edema or not.", ShadowToast.getTextOfLatestToast());

        click(R.id.rd_no_edema);
        click(R.id.bt_enter);
        // 9 kg against the 12 kg expected at two years is 75.00%; with edema the same percentage
        // reads Kwashiorkor instead of Underweight.
        assertEquals("Child is 75.00% of expected weight.\nNutritional status : Underweight", text(R.id.tv_dis3));
        click(R.id.rd_yes_edema);
        click(R.id.bt_enter);
        assertEquals("Child is 75.00% of expected weight.\nNutritional status : Kwashiorkor", text(R.id.tv_dis3));
    }

    @Test
    public void nutritionalStatusAtExpectedWeightIsNormal() {
        age(2, R.id.rd_year_unit);
        click(R.id.ck_per_wt);
        type(R.id.et_ac_wt, "12");
        click(R.id.rd_no_edema);
        click(R.id.bt_enter);
        // 12 kg at two years equals the expected weight, so the percentage is 100.00 and the
        // status Normal.
        assertEquals("Child is 100.00% of expected weight.\nNutritional status : Normal.", text(R.id.tv_dis3));
    }

    @Test
    public void drugDose() {
        age(2, R.id.rd_year_unit);
        click(R.id.ck_drug_dose);
        click(R.id.bt_enter);
        type(R.id.et_ac_wt, "10");
        type(R.id.et_dosePKg, "15");
        click(R.id.bt_enter);
        assertEquals("Select drug dose unit.", ShadowToast.getTextOfLatestToast());

        // Position 1 of the unit spinner gives mg, as the result text shows.
        select(R.id.sp_dose_unit, 1);
        click(R.id.bt_enter);
        assertEquals("Dose selected is 15mg/kg", text(R.id.tv_dis5));
        // 15 mg/kg times the 12 kg expected gives 180.0 mg; times the typed 10 kg it gives 150.0
        // mg.
        assertEquals("Total dose for Estimated WFA is 180.0mg\nTotal dose for Actual weight is 150.0mg", text(R.id.tv_dis6));
    }

    @Test
    public void drugRadioWithEmptyFieldsAsksForThem() {
        age(2, R.id.rd_year_unit);
        click(R.id.bt_more);
        click(R.id.rd_drug);
        assertEquals("Specify child's actual weight and drug dose.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void immunizationByAge() {
        age(2, R.id.rd_month_unit);
        click(R.id.bt_more);
        // At 2 months the vaccines are split into those already received and those still ahead; at
        // 3 years, as at 1 year below, none remain.
        assertEquals("Received :\nBCG | OPV-0 | Hep B.\nOPV-1 | Penta-1 | Rota-1 | PCV-1\n", text(R.id.tv_dis5));
        assertEquals("Remaining :\nOPV-2 | Rota 2\nOPV-3 | Penta-2 | PCV-2\nPenta-3 | PCV-3 | Vit A-1\nMeasles-1 | Yellow fever",
                text(R.id.tv_dis6));

        open();
        age(3, R.id.rd_year_unit);
        click(R.id.bt_more);
        assertEquals("Immunization completed for age.", text(R.id.tv_dis5));
    }

    @Test
    public void immunizationCompletedAtOneYear() {
        age(1, R.id.rd_year_unit);
        click(R.id.bt_more);
        assertEquals("Immunization completed for age.", text(R.id.tv_dis5));
    }

    @Test
    public void menuOpensStoreAndFaq() {
        // The store item writes STORE_STRING into Global before starting Blog, which reads the
        // page id from there.
        shadowOf(dash).clickMenuItem(R.id.action_store);
        assertEquals(Blog.class.getName(), shadowOf(dash).getNextStartedActivity().getComponent().getClassName());
        assertEquals(Global.STORE_STRING, ((Global) dash.getApplicationContext()).getPAGE_ID());
        shadowOf(dash).clickMenuItem(R.id.action_faq);
        assertEquals(Faq.class.getName(), shadowOf(dash).getNextStartedActivity().getComponent().getClassName());
    }
}
