/*
 * Tests the lump-sum screen the way a user reaches it. Each test starts a fresh home screen, taps
 * its button and starts the activity that tap asks for. It then types into the fields, taps, and
 * reads back texts, field errors, toasts, chart touches and the share intent through the Screens
 * helpers. Results come from 10000 at 12 percent a year for 5 years.
 */
package com.pelbebex.sipcalculator.mutualfund.calculator;

import static com.pelbebex.sipcalculator.mutualfund.calculator.Screens.error;
import static com.pelbebex.sipcalculator.mutualfund.calculator.Screens.fillAndTap;
import static com.pelbebex.sipcalculator.mutualfund.calculator.Screens.shown;
import static com.pelbebex.sipcalculator.mutualfund.calculator.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.Spinner;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LumpSumCalculatorTest {

    private LumpSumCalculator screen;

    @Before
    public void openFromHome() throws Exception {
        // Going through the home button means the screen receives the exact intent MainActivity
        // builds for it, rather than a bare one made by the test.
        screen = Screens.open(R.id.btnlumpsum);
    }

    private void calculate() {
        // The expected figures fit annual compounding: 10000 × 1.12^5 ≈ 17623.4, shown as 17623,
        // so earnings are 17623 − 10000 = 7623.
        fillAndTap(screen, R.id.etsipamount, "10000", R.id.etrateofreturn, "12", R.id.etperiod, "5", R.id.btncalculate);
    }

    @Test
    public void calculateShowsMaturityPrincipalAndEarnings() {
        assertEquals("Lump Sum Calculator", screen.getSupportActionBar().getTitle());
        calculate();
        assertEquals("17623", text(screen, R.id.tvmaturityvalue));
        assertEquals("10000", text(screen, R.id.tvinvestmentamount));
        assertEquals("7623", text(screen, R.id.tvamountmultipliedby));
        assertTrue(shown(screen, R.id.llResult) && shown(screen, R.id.chart1) && shown(screen, R.id.btnShare));

        // In Month mode the same term is given as 60 months.
        ((Spinner) screen.findViewById(R.id.sptimemode)).setSelection(1);
        // Only the period is retyped; amount and rate keep the text that calculate() typed, so the
        // maturity must come out the same.
        fillAndTap(screen, R.id.etperiod, "60", R.id.btncalculate);
        assertEquals("17623", text(screen, R.id.tvmaturityvalue));
    }

    @Test
    public void emptyFieldsAreFlaggedAndNothingIsCalculated() {
        fillAndTap(screen, R.id.etsipamount, "10000", R.id.etperiod, "5", R.id.btncalculate);
        assertEquals("Please Fill All Details", ShadowToast.getTextOfLatestToast());
        assertEquals("Enter Expected Annual return Percentage", error(screen, R.id.etrateofreturn).toString());
        // The period was filled, so it carries no error: a field is flagged only when it is itself
        // empty.
        assertNull(error(screen, R.id.etperiod));
        assertFalse(shown(screen, R.id.llResult) || shown(screen, R.id.chart1));

        // Typing the rate and blanking the period moves the missing value to the period field,
        // which now gets its own error while the result stays hidden.
        fillAndTap(screen, R.id.etrateofreturn, "12", R.id.etperiod, "", R.id.btncalculate);
        assertEquals("Enter Investment Period", error(screen, R.id.etperiod).toString());
        assertFalse(shown(screen, R.id.llResult));

        // A lone decimal point is no number either.
        Screens.assertRefused(screen, R.id.etsipamount, "10000", R.id.etrateofreturn, "12", R.id.etperiod, ".", R.id.btncalculate);
    }

    @Test
    public void tappingASliceToastsItsLabelAndValue() {
        calculate();
        // Angles run clockwise from three o'clock, so 90 is straight down and 300 is up and to the
        // right; a share of 0.5 touches halfway out from the centre.
        assertEquals("Accumulated Wealth is 17623", Screens.touchChart(screen, 90, 0.5));
        assertEquals("Principal Amount is 10000", Screens.touchChart(screen, 300, 0.5));
    }

    @Test
    public void shareSendsResultsAndResetClearsThem() {
        calculate();
        String shared = Screens.share(screen, R.id.btnShare);
        // The shared text starts with a newline and each label is followed by two tabs; startsWith
        // allows anything appended after the results, and the message argument prints the whole
        // text on failure.
        assertTrue(shared, shared.startsWith("\nInvestment Amount :\t\t10000\nTime Period :\t\t5\nRate Of Return :\t\t12\n"
                + "Principal Amount :\t\t10000\nAccumulated Wealth :\t\t17623\nEarning on Investment :\t\t7623\n"));

        fillAndTap(screen, R.id.btnreset);
        // Reset hides the results, the chart and the share button together, and the next assertion
        // checks that all three inputs are emptied.
        assertFalse(shown(screen, R.id.llResult) || shown(screen, R.id.chart1) || shown(screen, R.id.btnShare));
        assertEquals("", text(screen, R.id.etsipamount) + text(screen, R.id.etrateofreturn) + text(screen, R.id.etperiod));
    }

    @Test
    public void topUpTitleTogglesTheGroupAndTheImagesOpenAndCloseIt() {
        Screens.assertTopUpToggles(screen);
    }
}
