/*
 * Tests the delay-cost screen. It takes a monthly amount, a rate, a period in years and a delay in
 * months. It then compares the maturity of starting now with that of starting after the delay, and
 * shows the difference. The tests cover the result, field errors, chart toasts, the share text and
 * reset. Its ids differ in case from the other screens, such as llresult and btnshare.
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

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SipDelayTest {

    private Sip_delay screen;

    @Before
    public void openFromHome() throws Exception {
        screen = Screens.open(R.id.btnsipdelay);
    }

    private void calculate() {
        // The expected figures fit 1000 a month at 1 percent a month, paid at each month's start.
        // Twelve months give about 12809.3, and the 6 months left after a 6-month delay give about
        // 6213.5.
        fillAndTap(screen, R.id.etexpectedamount, "1000", R.id.etexpectedrateofreturn, "12",
                R.id.etinvestmentperiod, "1", R.id.etdelay, "6", R.id.btncalculate);
    }

    @Test
    public void calculateShowsMaturityAmountAfterDelayAndItsCost() {
        assertEquals("Delay Cost Calculation", screen.getSupportActionBar().getTitle());
        calculate();
        assertEquals("12809", text(screen, R.id.tvInvestmentamount));
        assertEquals("6214", text(screen, R.id.tvdelayedamount));
        // The cost fits the unrounded values, 12809.3 − 6213.5 ≈ 6595.8, shown as 6596, not the
        // 6595 that the two displayed figures would give.
        assertEquals("6596", text(screen, R.id.tvSipAmount));
        assertTrue(shown(screen, R.id.llresult) && shown(screen, R.id.chart1) && shown(screen, R.id.btnshare));
    }

    @Test
    public void emptyFieldsAreFlaggedAndNothingIsCalculated() {
        fillAndTap(screen, R.id.etexpectedrateofreturn, "12", R.id.etinvestmentperiod, "1", R.id.etdelay, "6",
                R.id.btncalculate);
        assertEquals("Please Fill All Details", ShadowToast.getTextOfLatestToast());
        assertEquals("Enter Amount", error(screen, R.id.etexpectedamount).toString());
        // The delay was filled, so it has no error; only the empty amount is flagged.
        assertNull(error(screen, R.id.etdelay));
        assertFalse(shown(screen, R.id.llresult) || shown(screen, R.id.chart1));

        // Filling the amount and blanking the delay moves the error to the delay field, and the
        // result stays hidden.
        fillAndTap(screen, R.id.etexpectedamount, "1000", R.id.etdelay, "", R.id.btncalculate);
        assertEquals("Enter Month Delayed", error(screen, R.id.etdelay).toString());
        assertFalse(shown(screen, R.id.llresult));

        // A lone decimal point is no number either.
        Screens.assertRefused(screen, R.id.etexpectedamount, "1000", R.id.etexpectedrateofreturn, "12",
                R.id.etinvestmentperiod, "1", R.id.etdelay, ".", R.id.btncalculate);
    }

    @Test
    public void tappingASliceToastsItsLabelAndValue() {
        calculate();
        assertEquals("Maturity Value is 12809", Screens.touchChart(screen, 90, 0.5));
        // The toast text is asserted exactly as the screen gives it, with its leading space and
        // 6213 rather than the field's 6214.
        assertEquals(" Return if Delayed is 6213", Screens.touchChart(screen, 300, 0.5));
    }

    @Test
    public void shareSendsResultsAndResetClearsThem() {
        calculate();
        String shared = Screens.share(screen, R.id.btnshare);
        // Each label is followed by two tabs; the end-value label has no space before its colon,
        // and the match is exact.
        assertTrue(shared, shared.startsWith("Monthly Investment Amount :\t\t1000\nInvestment Period :\t\t1\n"
                + "Expected Rate Of Return :\t\t12\nDelay(In Months) :\t\t6\nYour End Investment Value:\t\t12809\n"
                + "Your Amount After Delay :\t\t6214\nCost of Delay :\t\t6596\n"));

        fillAndTap(screen, R.id.btnreset);
        assertFalse(shown(screen, R.id.llresult) || shown(screen, R.id.chart1) || shown(screen, R.id.btnshare));
        // All four inputs must be empty after reset.
        assertEquals("", text(screen, R.id.etexpectedamount) + text(screen, R.id.etexpectedrateofreturn)
                + text(screen, R.id.etinvestmentperiod) + text(screen, R.id.etdelay));
    }
}
