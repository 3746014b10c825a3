/*
 * Tests the SIP screen, opened from its home button. A monthly amount, an annual rate and a period
 * are typed in. The test then reads back the invested total, the maturity value and their ratio,
 * along with field errors, toasts, chart slices, the share text and reset. The top-up group's
 * toggling is checked through the shared Screens helper.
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
public class SipCalTest {

    private sip_cal screen;

    @Before
    public void openFromHome() throws Exception {
        screen = Screens.open(R.id.btnclaculatesip);
    }

    private void calculate() {
        // The expected figures fit 1000 paid at the start of each of 12 months at 1 percent a
        // month: 1000 × (1.01^12 − 1) / 0.01 × 1.01 ≈ 12809.3, while invested is 12 × 1000 =
        // 12000.
        fillAndTap(screen, R.id.etsipamount, "1000", R.id.etrateofreturn, "12", R.id.etperiod, "1", R.id.btncalculate);
    }

    @Test
    public void calculateShowsInvestedMaturityAndMultiple() {
        calculate();
        assertEquals("12000", text(screen, R.id.tvinvestmentamount));
        assertEquals("12809", text(screen, R.id.tvmaturityvalue));
        // The ratio 12809 / 12000 ≈ 1.067 is shown with two decimals, followed by a tab and the
        // word Times.
        assertEquals("1.07\tTimes", text(screen, R.id.tvamountmultipliedby));
        assertTrue(shown(screen, R.id.llResult) && shown(screen, R.id.chart1) && shown(screen, R.id.btnShare));

        // In Month mode the same term is given as 12 months.
        ((Spinner) screen.findViewById(R.id.sptimemode)).setSelection(1);
        // Only the period changes; amount and rate stay as calculate() typed them, so both results
        // must match the yearly run.
        fillAndTap(screen, R.id.etperiod, "12", R.id.btncalculate);
        assertEquals("12000", text(screen, R.id.tvinvestmentamount));
        assertEquals("12809", text(screen, R.id.tvmaturityvalue));
    }

    @Test
    public void emptyFieldsAreFlaggedAndNothingIsCalculated() {
        // Given only the button's id, fillAndTap types nothing and just taps, so all three fields
        // are empty.
        fillAndTap(screen, R.id.btncalculate);
        assertEquals("Please Fill All Details", ShadowToast.getTextOfLatestToast());
        assertEquals("Enter Amount", error(screen, R.id.etsipamount).toString());
        assertEquals("Enter Expected Annual return Percentage", error(screen, R.id.etrateofreturn).toString());
        // Every empty field gets its own error in the same tap, not just the first one checked.
        assertEquals("Enter Investment Period", error(screen, R.id.etperiod).toString());
        assertFalse(shown(screen, R.id.llResult));

        // With the period given, a missing amount alone still stops the calculation.
        fillAndTap(screen, R.id.etrateofreturn, "12", R.id.etperiod, "1", R.id.btncalculate);
        assertFalse(shown(screen, R.id.llResult) || shown(screen, R.id.chart1));

        // A lone decimal point is no number either.
        Screens.assertRefused(screen, R.id.etsipamount, ".", R.id.etrateofreturn, "12", R.id.etperiod, "1", R.id.btncalculate);
    }

    @Test
    public void tappingASliceToastsItsLabelAndValue() {
        calculate();
        // Halfway out, 90 degrees lands straight below the centre and 270 straight above it, so
        // the two touches hit different slices.
        assertEquals("Maturity Value is 12809", Screens.touchChart(screen, 90, 0.5));
        assertEquals("Invested Amount is 12000", Screens.touchChart(screen, 270, 0.5));
        // At 1.2 times the radius the touch falls outside the pie, selects nothing and so raises
        // no toast, which touchChart reports as null.
        assertNull(Screens.touchChart(screen, 45, 1.2));
    }

    @Test
    public void shareSendsResultsAndResetClearsThem() {
        calculate();
        String shared = Screens.share(screen, R.id.btnShare);
        // Unlike the lump-sum text, this one has no leading newline, and the ratio keeps its tab
        // and the word Times.
        assertTrue(shared, shared.startsWith("SIP Amount :\t\t1000\nTime Period :\t\t1\nRate Of Return :\t\t12\n"
                + "Total Investment Amount :\t\t12000\nMaturity Value :\t\t12809\nReturn Amount :\t\t1.07\tTimes\n"));

        fillAndTap(screen, R.id.btnreset);
        assertFalse(shown(screen, R.id.llResult) || shown(screen, R.id.chart1) || shown(screen, R.id.btnShare));
        // Joining the three texts checks with one assertion that every input was emptied.
        assertEquals("", text(screen, R.id.etsipamount) + text(screen, R.id.etrateofreturn) + text(screen, R.id.etperiod));
    }

    @Test
    public void topUpTitleTogglesTheGroupAndTheImagesOpenAndCloseIt() {
        Screens.assertTopUpToggles(screen);
    }
}
