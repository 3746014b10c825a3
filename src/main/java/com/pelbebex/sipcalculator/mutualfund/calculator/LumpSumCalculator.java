/*
 * Runs a lump-sum compound-interest calculator screen with banner and interstitial ads. onCreate
 * binds the views, starts both ad loads and attaches the click listeners. Pressing calculate
 * validates and parses the inputs into the shared fields principal, rate and period, derives the
 * result fields, fills the result text views, then sets the parallel res and label arrays before
 * calling drawPieChart, which reads them. The share action copies the inputs and shown results
 * into a plain-text share intent, and reset hides the results and clears every input field.
 */
package com.pelbebex.sipcalculator.mutualfund.calculator;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.PieDataSet;

import java.util.ArrayList;
import java.util.List;

import unnamed.ChartData;
import unnamed.Entry;
import unnamed.Highlight;
import unnamed.IPieDataSet;
import unnamed.OnChartValueSelectedListener;
import unnamed.PieData;
import unnamed.PieEntry;

public class LumpSumCalculator extends AppCompatActivity {

    public static final String TAG = LumpSumCalculator.class.getSimpleName();
    /**
     * All seven inputs are cleared on reset, but only amount, period and rate are read by the
     * calculation.
     */
    public EditText etamount, etperiod, etrateofreturn, ettopupamount, ettopuppercentage, ettopcapamount, etlumpsuminvestamount;
    public LinearLayout llresult;
    public TextView tvtimesamount, tvinvestmentamount, tvmaturityvalue, tvtopuptitle;
    public ImageView ivmoreview, ivlessview;
    public Spinner sptimemode;
    public Button btncalculate, btnreset, btnShare;
    public PieChart chart;
    /**
     * Spinner position 0 means the period is already in years; any other position means months,
     * which the calculation divides by 12.
     */
    public String[] timemodeitems = {"Year", "Month"};
    public RadioGroup rgtopup;
    /**
     * Filled from the parsed input on each calculate press; period always holds years, so 18
     * months becomes 1.5.
     */
    public Double rate = 0.0, principal = 0.0, period = 0.0;
    /**
     * Each of these is recomputed from principal, rate and period on every successful calculate
     * press.
     */
    public double maturityvalue = 0.0, totalinvested = 0.0, earnings = 0.0, compoundvalue = 0.0, principalamount = 0.0;
    /**
     * Five colors for the pie chart; the chart draws only two slices, so the first two colors are
     * used.
     */
    public static final int[] CHART_COLORS = {
            Color.rgb(84, 124, 101),
            Color.rgb(64, 64, 64),
            Color.rgb(153, 19, 0),
            Color.rgb(38, 40, 53),
            Color.rgb(215, 60, 55),

    };
    /**
     * Parallel to label: slice kx is sized by res[kx] and named by label[kx]. Both are set by the
     * calculate listener just before drawPieChart reads them.
     */
    public int res[];
    public String label[];
    public Spinner sptopupfrequency;
    public String[] frequenceitems = {"Yearly", "HalfYearly"};
    public InterstitialAd interstitialAd;
    public AdView adView;

    /**
     * Starts the interstitial load at screen creation so showInterstitialAd can find it loaded
     * after a later calculate press.
     */
    public void loadInterstitialAd() {
        interstitialAd = new InterstitialAd(this, getResources().getString(R.string.fbintertital1));

        InterstitialAdListener interstitialAdListener = new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {
                // Interstitial ad displayed callback
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                // Interstitial dismissed callback
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                // Ad error callback
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Interstitial ad is loaded and ready to be displayed
            }

            @Override
            public void onAdClicked(Ad ad) {
                // Ad clicked callback
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                // Ad impression logged callback
            }
        };

        interstitialAd.loadAd(
                interstitialAd.buildLoadAdConfig()
                        .withAdListener(interstitialAdListener)
                        .build());
    }

    /**
     * The banner is created for the given activity, then appended to the container, so one call
     * adds one banner view.
     */
    public void loadBannerAd(final Activity mContext, LinearLayout container) {

        // Instantiate an AdView view
        adView = new AdView(mContext, mContext.getString(R.string.fb_banner2), AdSize.BANNER_HEIGHT_50);

        // Request an ad
        adView.loadAd();

        // Set the AdListener.
        adView.buildLoadAdConfig().withAdListener(new AdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {
            }

            @Override
            public void onAdLoaded(Ad ad) {

            }

            @Override
            public void onAdClicked(Ad ad) {
            }

            @Override
            public void onLoggingImpression(Ad ad) {
            }
        });

        // Add the banner to the container
        container.addView(adView);
    }

    /**
     * Turns res into one pie entry per value, paints the slices in CHART_COLORS order, and puts
     * the data on the chart. It requires res, label and chart to be set first, which only the
     * calculate listener does.
     */
    public void drawPieChart() {

        ArrayList<PieEntry> piechartValues = new ArrayList<>();

        for (int kx = 0; kx < res.length; kx++) {

            // The loop index goes in as the entry's data so a selected slice can be tied back to
            // its position in res and label.
            piechartValues.add(new PieEntry(res[kx], kx));
        }
        List<String> xVals = new ArrayList<>();

        for (String pieLabel : label) {
            xVals.add(pieLabel);
        }
        PieDataSet set1;
        set1 = new PieDataSet(piechartValues, "");
        set1.setSliceSpace(3f);
        set1.setSelectionShift(5f);
        List<Integer> jcolors = new ArrayList<Integer>();

        for (int xcolor : CHART_COLORS) {
            jcolors.add(xcolor);
        }
        set1.setColors(jcolors);
        ChartData<IPieDataSet> xDataSet = new PieData(set1);
        xDataSet.setValueTextColor(Color.WHITE);
        chart.setData(xDataSet);
        // Passing null clears any slice selected during an earlier calculation, so the redrawn
        // chart starts with nothing highlighted.
        chart.highlightValues(null);
        // invalidate redraws with the new data, and the following animation plays over about 1.3 s
        // along x and 1.4 s along y.
        chart.invalidate();
        chart.animateXY(1300, 1400);
        Legend l = chart.getLegend();
        l.setPosition(Legend.LegendPosition.BELOW_CHART_CENTER);
        l.setTextSize(14);
        l.setTextColor(ContextCompat.getColor(this, R.color.colorPrimaryDark)); //legend text color
        l.setXEntrySpace(5f);
        l.setYEntrySpace(7f);
    }

    /**
     * Shows the ad only when it is loaded and not invalidated; otherwise the call does nothing, so
     * calculate never waits for an ad.
     */
    public final void showInterstitialAd() {
        if (interstitialAd != null && interstitialAd.isAdLoaded()) {
            if (interstitialAd.isAdInvalidated()) {
                return;
            }
            interstitialAd.show();
        }
    }

    // The ads and their listeners hold this activity, so they are released with it.
    @Override
    public void onDestroy() {
        adView.destroy();
        interstitialAd.destroy();
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lump_sum_calculator);

        loadInterstitialAd();

        LinearLayout adcontainer = findViewById(R.id.banner_container);
        loadBannerAd(LumpSumCalculator.this, adcontainer);
        // Assumes the activity theme supplies an action bar; getSupportActionBar returns null
        // without one.
        getSupportActionBar().setTitle("Lump Sum Calculator");
        //Initializations
        etamount = findViewById(R.id.etsipamount);
        etperiod = findViewById(R.id.etperiod);
        etrateofreturn = findViewById(R.id.etrateofreturn);
        ettopupamount = findViewById(R.id.ettopupamount);
        ettopuppercentage = findViewById(R.id.ettopuppercentage);
        ettopcapamount = findViewById(R.id.ettopcapamount);
        etlumpsuminvestamount = findViewById(R.id.etlumpsuminvestamount);
        llresult = findViewById(R.id.llResult);
        tvtimesamount = findViewById(R.id.tvamountmultipliedby);

        InputMethodManager imm =
                (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // Closes the keyboard and sets the window to keep it hidden, so the screen opens with the
        // form visible.
        imm.hideSoftInputFromWindow(etamount.getWindowToken(), 0);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        tvinvestmentamount = findViewById(R.id.tvinvestmentamount);
        tvmaturityvalue = findViewById(R.id.tvmaturityvalue);
        tvtopuptitle = findViewById(R.id.tvsiptopuptitle);
        btncalculate = findViewById(R.id.btncalculate);
        Button btndetails = findViewById(R.id.btndetails);
        btnreset = findViewById(R.id.btnreset);
        btnShare = findViewById(R.id.btnShare);
        // Reset stays hidden until a calculation succeeds; the calculate listener assigns chart in
        // the same step that shows reset, so reset never runs with chart unset.
        btnreset.setVisibility(View.GONE);
        sptimemode = findViewById(R.id.sptimemode);
        sptopupfrequency = findViewById(R.id.sptopupfrequency);
        ArrayAdapter<String> spinnerArrayAdapter = new ArrayAdapter<String>(LumpSumCalculator.this, android.R.layout.simple_spinner_item, timemodeitems);
        spinnerArrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        sptimemode.setAdapter(spinnerArrayAdapter);

        ArrayAdapter<String> spinnerArrayAdapterFr = new ArrayAdapter<String>(LumpSumCalculator.this, android.R.layout.simple_spinner_item, frequenceitems);
        spinnerArrayAdapterFr.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        sptopupfrequency.setAdapter(spinnerArrayAdapterFr);

        rgtopup = findViewById(R.id.rgtopup);
        RadioButton rbtopupamount = findViewById(R.id.rbtopupamount);
        RadioButton rbtopuppercentage = findViewById(R.id.rbtopupamount);
        ivmoreview = findViewById(R.id.ivmoreview);
        ivlessview = findViewById(R.id.ivlessview);
        //eventListeners
        tvtopuptitle.setOnClickListener(new ToggleDetailsClickListener());

        // The top-up group starts collapsed, with the "more" icon showing as the way to open it.
        rgtopup.setVisibility(View.GONE);
        ivlessview.setVisibility(View.GONE);
        ivmoreview.setVisibility(View.VISIBLE);
        ivmoreview.setOnClickListener(new ExpandDetailsClickListener());
        ivlessview.setOnClickListener(new CollapseDetailsClickListener());


        btncalculate.setOnClickListener(new CalculateClickListener());
        btnShare.setOnClickListener(new ShareClickListener());
        btnreset.setOnClickListener(new ResetClickListener());

    }

    /**
     * Flips the top-up group and swaps the two icons, so tapping the title has the same effect as
     * whichever icon is showing.
     */
    public class ToggleDetailsClickListener implements View.OnClickListener {
        public void onClick(View v) {
            if (rgtopup.getVisibility() == View.GONE) {
                rgtopup.setVisibility(View.VISIBLE);
                ivlessview.setVisibility(View.VISIBLE);
                ivmoreview.setVisibility(View.GONE);
            } else {
                rgtopup.setVisibility(View.GONE);
                ivlessview.setVisibility(View.GONE);
                ivmoreview.setVisibility(View.VISIBLE);
            }
        }
    }


    /**
     * Opening the group hides the "more" icon and shows the "less" icon, so only one of the two is
     * ever visible.
     */
    public class ExpandDetailsClickListener implements View.OnClickListener {
        public void onClick(View v) {

            rgtopup.setVisibility(View.VISIBLE);
            ivlessview.setVisibility(View.VISIBLE);
            ivmoreview.setVisibility(View.GONE);
        }
    }

    public class CollapseDetailsClickListener implements View.OnClickListener {
        public void onClick(View v) {
            rgtopup.setVisibility(View.GONE);
            ivlessview.setVisibility(View.GONE);
            ivmoreview.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Validates the three inputs, then computes a lump-sum compound value as principal * (1 +
     * rate/100)^period, with period in years (a period in months is divided by 12). For example,
     * 10000 at 12 for 5 years gives 10000 * 1.7623417 = 17623.42, so earnings are 7623.42 and
     * show as "7623".
     */
    public class CalculateClickListener implements View.OnClickListener {
        public void onClick(View v) {
            // A single toast covers any number of empty fields; the checks below then mark each
            // empty field separately.
            if (etamount.getText().toString().equals("") || etrateofreturn.getText().toString().equals("") || etperiod.getText().toString().equals("")) {
                Toast.makeText(getApplicationContext(), "Please Fill All Details", Toast.LENGTH_LONG).show();
            }

            if (etamount.getText().toString().equals("")) {
                etamount.setError("Enter Amount");
            }
            if (etrateofreturn.getText().toString().equals("")) {
                etrateofreturn.setError("Enter Expected Annual return Percentage");
            }
            // The period check returns here only after the amount and rate errors above are set,
            // so all empty fields are flagged in one press.
            if (etperiod.getText().toString().equals("")) {
                etperiod.setError("Enter Investment Period");
                return;
            }
            // Reached only when the period is filled; either of the other two being empty stops
            // here.
            if (etamount.getText().toString().equals("") || etrateofreturn.getText().toString().equals("")) {
                return;
            }
            // Text that is not a number, such as a lone ".", is refused before any result shows.
            try {
                principal = Double.parseDouble(etamount.getText().toString());
                rate = Double.parseDouble(etrateofreturn.getText().toString());
                // Example: 30 with "Month" selected gives 30 / 12 = 2.5 years, so the growth
                // factor is (1 + rate/100) raised to 2.5.
                period = Double.parseDouble(etperiod.getText().toString()) / (sptimemode.getSelectedItemPosition() == 0 ? 1 : 12);
            } catch (NumberFormatException e) {
                Toast.makeText(getApplicationContext(), "Please Enter Valid Details", Toast.LENGTH_LONG).show();
                return;
            }
            btnShare.setVisibility(View.VISIBLE);
            btnreset.setVisibility(View.VISIBLE);
            // The chart view is looked up here on the first successful calculate press, not in
            // onCreate.
            chart = findViewById(R.id.chart1);
            chart.setVisibility(View.VISIBLE);
            InputMethodManager imm =
                    (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(etamount.getWindowToken(), 0);
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

            llresult.setVisibility(View.VISIBLE);

            Double investedAmount;
            investedAmount = principal * period * 12;
            compoundvalue = principal * Math.pow((1 + rate / 100), period);
            // Multiplying by 100, rounding, then dividing keeps two decimals. For example,
            // 17623.417 becomes 1762341.7, then 1762342, then 17623.42.
            totalinvested = (double) Math.round(investedAmount * 100) / 100;
            maturityvalue = (double) Math.round(compoundvalue * 100) / 100;
            principalamount = (double) Math.round(principal * 100) / 100;
            // Earnings use the unrounded compound value. The maturity text then shows 17623.42
            // formatted with no decimals as "17623".
            earnings = compoundvalue - principal;
            tvtimesamount.setText(String.format("%.0f", earnings));
            tvmaturityvalue.setText(String.format("%.0f", maturityvalue));
            tvinvestmentamount.setText(String.format("%.0f", principal));


            // The int casts drop the fraction, so 17623.42 and 10000.00 become slice sizes 17623
            // and 10000.
            res = new int[]{(int) maturityvalue, (int) principalamount};
            label = new String[]{"Accumulated Wealth", "Principal Amount"};
            chart.setRotationEnabled(true);
            //Handle click events for Pie Charts
            chart.setOnChartValueSelectedListener(new ChartValueSelectedListener());
            drawPieChart();
            // The ad is attempted only after the results and chart are shown, and only on presses
            // that pass validation.
            showInterstitialAd();

        }

        /**
         * Shows a short toast naming the tapped slice and its value with no decimals.
         */
        public class ChartValueSelectedListener implements OnChartValueSelectedListener {
            public void onNothingSelected() {
            }

            public void onValueSelected(Entry entry, Highlight h) {
                if (entry != null) {
                    // The index picks the matching name from label, which is parallel to the res
                    // values the slices were built from.
                    int i = entry.getIndex();
                    Toast.makeText(LumpSumCalculator.this, label[i] + " is " + String.format("%.0f", entry.getValue()), Toast.LENGTH_SHORT).show();
                }

            }

        }
    }

    public class ShareClickListener implements View.OnClickListener {
        public void onClick(View v) {
            Intent sharingIntent = new Intent(Intent.ACTION_SEND);
            sharingIntent.setType("text/plain");
            // The text is built from the raw input fields and the formatted result views, so it
            // matches what is on screen, including whole-number rounding.
            String shareBody = "\nInvestment Amount :" + "\t\t" + etamount.getText().toString() + "\n" +
                    "Time Period :" + "\t\t" + etperiod.getText().toString() + "\n" +
                    "Rate Of Return :" + "\t\t" + etrateofreturn.getText().toString() + "\n" +
                    "Principal Amount :" + "\t\t" + tvinvestmentamount.getText().toString() + "\n" +
                    "Accumulated Wealth :" + "\t\t" + tvmaturityvalue.getText().toString() + "\n" +
                    "Earning on Investment :" + "\t\t" + tvtimesamount.getText().toString() +
                    "\n\nLet me recommend you this application \n https://play.google.com/store/apps/details?id=" + getPackageName();
            sharingIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name));
            sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
            // The chooser lets the user pick a target app each time instead of using a saved
            // default.
            startActivity(Intent.createChooser(sharingIntent, "Sharing via"));
        }
    }

    public class ResetClickListener implements View.OnClickListener {
        public void onClick(View v) {
            // The chart is always set here, because the reset button only becomes visible during a
            // calculate press that also assigns chart.
            btnShare.setVisibility(View.GONE);
            chart.setVisibility(View.GONE);
            llresult.setVisibility(View.GONE);
            etamount.setText("");
            etperiod.setText("");
            etrateofreturn.setText("");
            ettopupamount.setText("");
            ettopuppercentage.setText("");
            ettopcapamount.setText("");
            etlumpsuminvestamount.setText("");

        }
    }


}
