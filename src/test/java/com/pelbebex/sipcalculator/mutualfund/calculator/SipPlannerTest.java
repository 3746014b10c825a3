/*
 * Tests the SIP planner screen, which works back from a target amount, a rate and a period in
 * years to the monthly SIP needed and the total it pays in. The tests cover the result and the
 * errors for missing fields. They also cover a zero period, a zero rate, the share text and reset.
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
public class SipPlannerTest {

    private Sip_planner screen;

    @Before
    public void openFromHome() throws Exception {
        screen = Screens.open(R.id.btnsipplanner);
    }

    private void calculate() {
        // The expected figures fit a target of 100000 reached over 12 months at 1 percent a month,
        // paid at each month's start: 100000 / ((1.01^12 − 1) / 0.01 × 1.01) ≈ 7806.8, shown as
        // 7807.
        fillAndTap(screen, R.id.etexpectedamount, "100000", R.id.etexpectedrateofreturn, "12",
                R.id.etinvestmentperiod, "1", R.id.btncalculate);
    }

    @Test
    public void calculateShowsTheMonthlySipForTheTarget() {
        assertEquals("SIP Planner", screen.getSupportActionBar().getTitle());
        calculate();
        assertEquals("7807", text(screen, R.id.tvSipAmount));
        // The total fits 12 × 7806.8 ≈ 93681.6, so it comes from the unrounded SIP; 12 × 7807
        // would give 93684.
        assertEquals("93682", text(screen, R.id.tvInvestmentamount));
        assertTrue(shown(screen, R.id.llResult) && shown(screen, R.id.chart1) && shown(screen, R.id.btnshare));
    }

    @Test
    public void emptyFieldsAreFlaggedAndNothingIsCalculated() {
        fillAndTap(screen, R.id.etexpectedamount, "100000", R.id.btncalculate);
        assertEquals("Please Fill All Details", ShadowToast.getTextOfLatestToast());
        // The amount was typed, so it carries no error, while both empty fields get theirs.
        assertNull(error(screen, R.id.etexpectedamount));
        assertEquals("Enter Expected Annual return Percentage", error(screen, R.id.etexpectedrateofreturn).toString());
        assertEquals("Enter Investment Period", error(screen, R.id.etinvestmentperiod).toString());
        assertFalse(shown(screen, R.id.llResult) || shown(screen, R.id.chart1));

        // A lone decimal point is no number either.
        Screens.assertRefused(screen, R.id.etexpectedamount, "100000", R.id.etexpectedrateofreturn, ".",
                R.id.etinvestmentperiod, "1", R.id.btncalculate);
    }

    @Test
    public void aZeroPeriodIsFlaggedAndAZeroRateSplitsTheTargetEvenly() {
        fillAndTap(screen, R.id.etexpectedamount, "120000", R.id.etexpectedrateofreturn, "12",
                R.id.etinvestmentperiod, "0", R.id.btncalculate);
        // A period of 0 gets the same error as an empty one, and nothing is shown.
        assertEquals("Enter Investment Period", error(screen, R.id.etinvestmentperiod).toString());
        assertFalse(shown(screen, R.id.llResult));

        // The target stays 120000; at a zero rate the plan is simply 120000 / 12 months = 10000 a
        // month, and the total equals the target.
        fillAndTap(screen, R.id.etexpectedrateofreturn, "0", R.id.etinvestmentperiod, "1", R.id.btncalculate);
        assertEquals("10000", text(screen, R.id.tvSipAmount));
        assertEquals("120000", text(screen, R.id.tvInvestmentamount));
    }

    @Test
    public void shareSendsResultsAndResetClearsThem() {
        calculate();
        String shared = Screens.share(screen, R.id.btnshare);
        // Labels end in two tabs, and the SIP line comes after the total; startsWith allows
        // anything the screen appends after the results.
        assertTrue(shared, shared.startsWith("Expected Amount :\t\t100000\nTime Period :\t\t1\nRate Of Return :\t\t12\n"
                + "Total Investment Amount :\t\t93682\nYou Need to Make SIP of :\t\t7807\n"));

        fillAndTap(screen, R.id.btnreset);
        assertFalse(shown(screen, R.id.llResult) || shown(screen, R.id.chart1) || shown(screen, R.id.btnshare));
        // All three inputs must be empty after reset.
        assertEquals("", text(screen, R.id.etexpectedamount) + text(screen, R.id.etexpectedrateofreturn)
                + text(screen, R.id.etinvestmentperiod));
    }
}
