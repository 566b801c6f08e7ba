/*
 * Drives MainActivity under Robolectric through its own keypad dialogs. Tapping a form field opens
 * a dialog, keys are pressed by clicking its buttons by id, and button2 stores the entry while
 * button1 cancels it. Each test then reads the text of the form fields to check stored values,
 * derived results, the radio choice and the reset. setUp builds a fresh activity for every test.
 * The refresh test swaps the AsyncTask executor for a paused one, so the progress bar can be seen
 * before the background work runs.
 */
package com.evtalor.discountcalculator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.TextView;

import java.util.Locale;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * Indexed by digit value, so DIGITS[0] is the button for '0'; '.' and '<' are mapped
     * separately in type.
     */
    private static final int[] DIGITS = {R.id.ImageButton11, R.id.ImageButton1, R.id.ImageButton2,
            R.id.ImageButton3, R.id.ImageButton4, R.id.ImageButton5, R.id.ImageButton6,
            R.id.ImageButton7, R.id.ImageButton8, R.id.ImageButton9};
    /**
     * Every form field, all of which the start state expects to read "0".
     */
    private static final int[] FIELDS = {R.id.editText1, R.id.editText2, R.id.editText3,
            R.id.editText4, R.id.editText5, R.id.editText6, R.id.editText7};
    private MainActivity activity;

    @Before
    public void setUp() {
        // setup() takes the activity through create, start and resume, so views, menu and action
        // bar exist before any test runs.
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Taps the field and presses the keys: digits, '.' for the dot and '<' for backspace. */
    private Dialog type(int field, String keys) {
        // An ACTION_UP touch is what opens the keypad here, and getLatestDialog then picks up the
        // dialog it showed.
        activity.findViewById(field).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        for (char key : keys.toCharArray()) {
            // Only digits, '.' and '<' are allowed, because any other character would index DIGITS
            // with a wrong or out-of-range value.
            int id = key == '.' ? R.id.ImageButton10 : key == '<' ? R.id.ImageButton12 : DIGITS[key - '0'];
            dialog.findViewById(id).performClick();
        }
        return dialog;
    }

    private String keypad(String keys) {
        Dialog dialog = type(R.id.editText1, keys);
        // Reads the dialog's own display rather than the form field, then cancels, so the form
        // itself stays unchanged.
        String shown = ((EditText) dialog.findViewById(R.id.editText1)).getText().toString();
        dialog.findViewById(R.id.button1).performClick();
        return shown;
    }

    private void enter(int field, String keys) {
        Dialog dialog = type(field, keys);
        dialog.findViewById(R.id.button2).performClick();
        // Confirms that OK closes the dialog, so the next type call opens a new one.
        assertFalse(dialog.isShowing());
    }

    /**
     * All expected results in the tests below (199.40, 21.60, 199.80) come from these five
     * entries.
     */
    private void enterExample() {
        enter(R.id.editText1, "200");
        enter(R.id.editText2, "10");
        enter(R.id.editText3, "5");
        enter(R.id.editText4, "10");
        enter(R.id.editText5, "2");
    }

    private void assertStartState() {
        for (int field : FIELDS) assertEquals("0", text(field));
        assertFalse(((RadioButton) activity.findViewById(R.id.radioButton1)).isChecked());
        assertTrue(((RadioButton) activity.findViewById(R.id.radioButton2)).isChecked());
    }

    @Test
    public void startShowsTheFormAndLoadsTheBanner() {
        assertEquals("Discount Calculator", activity.getSupportActionBar().getTitle().toString());
        assertStartState();
        // "Ad" shows only once the stub banner's loadAd has run.
        assertEquals("Ad", text(R.id.adView));
    }

    @Test
    public void okStoresTheEntryAndCalculates() {
        enterExample();
        assertEquals("200", text(R.id.editText1));
        assertEquals("2", text(R.id.editText5));
        assertEquals("199.40", text(R.id.editText6));
        assertEquals("21.60", text(R.id.editText7));
        // Under the German locale the decimal separator is a comma, so this checks that results
        // still show a dot. The finally block restores the default locale so later tests are not
        // affected.
        Locale original = Locale.getDefault();
        Locale.setDefault(Locale.GERMANY);
        try {
            activity = Robolectric.buildActivity(MainActivity.class).setup().get();
            enterExample();
            assertEquals("199.40", text(R.id.editText6));
        } finally {
            Locale.setDefault(original);
        }
    }

    @Test
    public void cancelResetsTheFieldAndKeepsTheResult() {
        enterExample();
        // Types 7 into the price field, then cancels. The field drops back to "0" while both
        // results keep their earlier values.
        Dialog dialog = type(R.id.editText1, "7");
        dialog.findViewById(R.id.button1).performClick();
        assertFalse(dialog.isShowing());
        assertEquals("0", text(R.id.editText1));
        assertEquals("199.40", text(R.id.editText6));
        assertEquals("21.60", text(R.id.editText7));
    }

    @Test
    public void radioChoosesWhetherTheOtherCostIsTaxed() {
        enterExample();
        RadioButton taxed = (RadioButton) activity.findViewById(R.id.radioButton1);
        RadioButton notTaxed = (RadioButton) activity.findViewById(R.id.radioButton2);
        taxed.performClick();
        // Taxing the other cost raises the result from 199.40 to 199.80, a difference of 0.40.
        assertEquals("199.80", text(R.id.editText6));
        assertTrue(taxed.isChecked());
        assertFalse(notTaxed.isChecked());
        notTaxed.performClick();
        assertEquals("199.40", text(R.id.editText6));
        assertFalse(taxed.isChecked());
        assertTrue(notTaxed.isChecked());
    }

    @Test
    public void refreshShowsProgressThenResetsTheForm() {
        PausedExecutorService background = new PausedExecutorService();
        // AsyncTask work now waits in this executor until runAll, so the progress state can be
        // observed.
        ShadowPausedAsyncTask.overrideExecutor(background);
        enterExample();
        activity.findViewById(R.id.radioButton1).performClick();
        assertNull(find(activity.getWindow().getDecorView()));
        // The refresh action is a view in the action bar, so it is found and clicked through the
        // decor view.
        activity.getWindow().getDecorView().findViewById(R.id.action_refresh).performClick();
        assertNotNull(find(activity.getWindow().getDecorView()));
        background.runAll();
        // Idling the main looper delivers what the background work posted back. Only after that is
        // the form back in its start state.
        shadowOf(Looper.getMainLooper()).idle();
        assertStartState();
    }

    /**
     * A depth-first search that returns the first ProgressBar found, or null. Non-group views skip
     * the loop through its instanceof check.
     */
    private static ProgressBar find(View view) {
        if (view instanceof ProgressBar) return (ProgressBar) view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            ProgressBar found = find(((ViewGroup) view).getChildAt(i));
            if (found != null) return found;
        }
        return null;
    }

    @Test
    public void keysRegroupAndRefuseWhatTheRulesForbid() {
        // Commas are inserted every three digits.
        assertEquals("1,234,567", keypad("1234567"));
        // After a leading zero, the 5 is refused.
        assertEquals("0", keypad("05"));
        // The leading dot and the second dot are both refused.
        assertEquals("1.5", keypad(".1..5"));
        // Backspace drops the last character of "1,234", and the result expected is "1,23".
        assertEquals("1,23", keypad("1234<"));
    }

    @Test
    public void okStoresZeroForNothingAndDropsATrailingDot() {
        // OK with no keys stores "0".
        enter(R.id.editText2, "");
        assertEquals("0", text(R.id.editText2));
        enter(R.id.editText1, "12.");
        assertEquals("12", text(R.id.editText1));
    }
}
