/*
 * Works backward from a savings target: it reads the target amount, the expected annual return in
 * percent and the period in years, solves for the monthly installment, and shows that installment,
 * the total paid in, and a two-slice pie chart comparing the target with the total invested.
 * onCreate binds the views and wires three click listeners. The calculate listener fills the
 * shared fields principal, monthlyRate, totalMonths, chartvalues and chartlabels, and drawPieChart
 * reads them, so it can only run after a successful calculation. A banner ad is loaded at creation
 * and an interstitial is requested then; the interstitial is shown after a calculation only if it
 * has loaded and is still valid, and onDestroy releases both.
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
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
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

import unnamed.Entry;
import unnamed.PieData;
import unnamed.PieEntry;
import unnamed.Highlight;
import unnamed.OnChartValueSelectedListener;

public class Sip_planner extends AppCompatActivity {

    public static final String TAG = Sip_planner.class.getSimpleName();
    public InterstitialAd interstitialAd;
    public AdView adView;

    public EditText expectedAmountInput, rateOfReturnInput, investmentPeriodInput;
    public TextView investmentAmountView, sipAmountView;
    /**
     * Set on each successful calculation and used only by the calculate listener: monthlyRate is
     * the annual percentage divided by 1200, and totalMonths is the years times 12.
     */
    public double principal = 0, totalMonths = 0, monthlyRate = 0;
    public PieChart pieChart;
    public Button calculateButton, resetButton, shareButton;
    /**
     * Holds the target and the rounded total invested, both cast to int, for drawPieChart; it is
     * null until the first successful calculation.
     */
    public int[] chartvalues;
    public LinearLayout resultLayout;

    /**
     * Index-parallel to chartvalues: label 0 names the target slice and label 1 the invested
     * slice.
     */
    public String[] chartlabels;

    /**
     * Slice colours in order; all five are passed to the data set, but with two slices the target
     * gets the first colour and the invested amount the second.
     */
    public static final int[] CHART_COLORS =
            {
                    Color.rgb(84, 124, 101),
                    Color.rgb(64, 64, 64),
                    Color.rgb(153, 19, 0),
                    Color.rgb(38, 40, 53),
                    Color.rgb(215, 60, 55)
            };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sip_planner);

        LinearLayout adContainer = findViewById(R.id.banner_container);

        loadBannerAd(Sip_planner.this, adContainer);

        loadInterstitialAd();


        getSupportActionBar().setTitle("SIP Planner");

        expectedAmountInput = findViewById(R.id.etexpectedamount);
        rateOfReturnInput = findViewById(R.id.etexpectedrateofreturn);
        investmentPeriodInput = findViewById(R.id.etinvestmentperiod);

        investmentAmountView = findViewById(R.id.tvInvestmentamount);
        sipAmountView = findViewById(R.id.tvSipAmount);

        calculateButton = findViewById(R.id.btncalculate);
        resetButton = findViewById(R.id.btnreset);
        shareButton = findViewById(R.id.btnshare);

        resultLayout = findViewById(R.id.llResult);

        // Reset stays hidden until a result exists; the calculate listener makes it visible.
        resetButton.setVisibility(View.GONE);

        // Keeps the keyboard closed when the screen opens: it dismisses any keyboard now, and the
        // window's soft-input state stops the first focused field from raising it.
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(expectedAmountInput.getWindowToken(), 0);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

        calculateButton.setOnClickListener(new CalculateClickListener());

        shareButton.setOnClickListener(new ShareClickListener());

        resetButton.setOnClickListener(new ResetClickListener());

    }

    /**
     * Requests an interstitial using the placement id from resources, but does not show it.
     * showInterstitialAd decides later whether it is ready. Every callback below is empty, so a
     * failed load just leaves isAdLoaded false and no ad appears.
     */
    public void loadInterstitialAd() {
        // Instantiate an InterstitialAd object.
        interstitialAd = new InterstitialAd(this, getResources().getString(R.string.fbintertital2));

        // Set listeners for the Interstitial Ad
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
                String message = "Interstitial ad failed to load: " + adError.getErrorMessage();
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

        // The listener is attached through the load config at the moment the load starts.
        interstitialAd.loadAd(
                interstitialAd.buildLoadAdConfig()
                        .withAdListener(interstitialAdListener)
                        .build());
    }

    /**
     * Creates a 90 dp tall banner for the given activity, starts loading it and adds it to the
     * container, where it appears once it is filled. The view is kept in adView so onDestroy can
     * release it.
     */
    public void loadBannerAd(Activity activity, LinearLayout container) {

        adView = new AdView(activity, activity.getString(R.string.fb_banner2), AdSize.BANNER_HEIGHT_90);

        adView.loadAd();

        AdListener adListener = new AdListener() {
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
        };

        adView.buildLoadAdConfig().withAdListener(adListener);
        container.addView(adView);
    }

    /**
     * Validates the inputs in three stages: all fields non-empty, then all parseable, then a
     * non-zero period. Each failing stage stops before any result view changes. On success it
     * fills the result views and the chart, then tries the interstitial.
     */
    public class CalculateClickListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            if (!expectedAmountInput.getText().toString().equals("") && !rateOfReturnInput.getText().toString().equals("") && !investmentPeriodInput.getText().toString().equals("")) {

                // Fields are only checked for emptiness above, so text that is not a number, such
                // as a lone ".", is refused here before any result is shown.
                try {
                    principal = Double.parseDouble(expectedAmountInput.getText().toString());
                    // Annual percent to a monthly fraction: 12 becomes 12/1200 = 0.01.
                    monthlyRate = Double.parseDouble(rateOfReturnInput.getText().toString()) / 1200;
                    // Fractional years are allowed: 1.5 years gives 18 months, and a non-whole
                    // month count still works as a real exponent in Math.pow.
                    totalMonths = Double.parseDouble(investmentPeriodInput.getText().toString()) * 12;
                } catch (NumberFormatException e) {
                    Toast.makeText(getApplicationContext(), "Please Enter Valid Details", Toast.LENGTH_LONG).show();
                    return;
                }
                // No installment reaches the target in zero months.
                if (totalMonths == 0) {
                    investmentPeriodInput.setError("Enter Investment Period");
                    return;
                }

                // The first successful calculation reveals share and reset, which start hidden or
                // gone.
                shareButton.setVisibility(View.VISIBLE);
                resetButton.setVisibility(View.VISIBLE);

                // The chart is looked up here rather than in onCreate, so pieChart stays null
                // until a calculation succeeds.
                pieChart = findViewById(R.id.chart1);
                pieChart.setVisibility(View.VISIBLE);

                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(expectedAmountInput.getWindowToken(), 0);
                getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
                resultLayout.setVisibility(View.VISIBLE);

                // Solves the annuity-due future value for the installment. The target is divided
                // by ((1+r)^n - 1)/r and then by (1+r), which assumes each payment is made at the
                // start of its month. Example: target 100000, 12% and 1 year give r=0.01 and n=12.
                // (1.01^12 - 1)/0.01 = 12.6825, and 100000 / 12.6825 / 1.01 ≈ 7806.8. With a rate
                // of 0 the formula is 0/0, and the target is simply split over the months.
                Double monthlyInstallment = monthlyRate == 0 ? principal / totalMonths : principal / ((Math.pow((1 + monthlyRate), totalMonths) - 1) / monthlyRate) / (1 + monthlyRate);

                // Rounds to two decimals by scaling by 100: 7806.8123 becomes 780681, then
                // 7806.81.
                double sipAmount = Math.round(monthlyInstallment * 100);
                sipAmount = sipAmount / 100;

                // Multiplies the unrounded installment by the months and then rounds the same way:
                // 7806.8123 × 12 ≈ 93681.75.
                double totalInvested = Math.round(monthlyInstallment * totalMonths * 100);
                totalInvested = totalInvested / 100;

                // %.0f rounds away the cents kept above, so the example shows 93682 and 7807.
                investmentAmountView.setText(String.format("%.0f", totalInvested));
                sipAmountView.setText(String.format("%.0f", sipAmount));

                chartvalues = new int[2];
                // The int casts truncate toward zero, so the example slices are 100000 and 93681.
                chartvalues[0] = (int) principal;
                chartvalues[1] = (int) totalInvested;

                chartlabels = new String[]{"Expected Amount", " Invested Amount"};

                pieChart.setRotationEnabled(true);
                pieChart.setOnChartValueSelectedListener(new ChartSelectionListener());
                // drawPieChart reads the chartvalues and chartlabels just set, so this call has to
                // follow them.
                Sip_planner.this.drawPieChart();

                // Runs last so the results are already on screen; if the ad isn't ready, nothing
                // happens.
                showInterstitialAd();

            }

            // These checks also run after a successful calculation, but then every field is
            // non-empty and none of them fires. When a field is empty, they give one toast overall
            // and an error mark on each empty field.
            if (expectedAmountInput.getText().toString().equals("") || rateOfReturnInput.getText().toString().equals("") || investmentPeriodInput.getText().toString().equals(""))

                Toast.makeText(getApplicationContext(), "Please Fill All Details", Toast.LENGTH_LONG).show();

            if (expectedAmountInput.getText().toString().equals(""))
                expectedAmountInput.setError("Enter Amount");

            if (rateOfReturnInput.getText().toString().equals(""))
                rateOfReturnInput.setError("Enter Expected Annual return Percentage");

            if (investmentPeriodInput.getText().toString().equals(""))
                investmentPeriodInput.setError("Enter Investment Period");
        }

        /**
         * Attached to the chart on each calculation. Both callbacks ignore the selection, so
         * tapping a slice triggers no further action.
         */
        public class ChartSelectionListener implements OnChartValueSelectedListener {
            public void onValueSelected(Entry e, Highlight h) {
            }

            public void onNothingSelected() {
            }
        }
    }

    /**
     * Builds a plain-text summary from the text of the input and result views and hands it to the
     * system chooser. It reads the views rather than the numeric fields, so it sends whatever they
     * show when tapped, even after reset has cleared the inputs.
     */
    public class ShareClickListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            Intent shareintent = new Intent(Intent.ACTION_SEND);
            shareintent.setType("text/plain");
            shareintent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name));
            String shareBody = "Expected Amount :" + "\t\t" + expectedAmountInput.getText().toString() + "\n" + "Time Period :" + "\t\t" + investmentPeriodInput.getText().toString() + "\n" + "Rate Of Return :" + "\t\t" + rateOfReturnInput.getText().toString() + "\n" +
                    "Total Investment Amount :" + "\t\t" + investmentAmountView.getText().toString() + "\n" + "You Need to Make SIP of :" + "\t\t" + sipAmountView.getText().toString() + "\n\nLet me recommend you this application \n https://play.google.com/store/apps/details?id=" + getPackageName() + " \n" + "\n";
            shareintent.putExtra(Intent.EXTRA_TEXT, shareBody);
            startActivity(Intent.createChooser(shareintent, "Sharing via"));
        }
    }

    /**
     * Hides the results and clears the inputs. The stored numbers and chart data stay until the
     * next calculation overwrites them. pieChart is set by then, because reset only becomes
     * visible after a successful calculation.
     */
    public class ResetClickListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            shareButton.setVisibility(View.GONE);
            pieChart.setVisibility(View.GONE);
            resultLayout.setVisibility(View.GONE);

            expectedAmountInput.setText("");
            rateOfReturnInput.setText("");
            investmentPeriodInput.setText("");

        }
    }

    // Method to configure and display chart
    public void drawPieChart() {
        // One entry per value in chartvalues order, so slice 0 is the target and slice 1 the total
        // invested.
        ArrayList<PieEntry> yvalues = new ArrayList<PieEntry>();

        for (int x=0; x<chartvalues.length; ++x){
            yvalues.add(new PieEntry(chartvalues[x], x));
        }

        List<String> xvalues = new ArrayList<String>();

        for (String value : chartlabels)
            xvalues.add(value);

        PieDataSet pieDataSet = new PieDataSet(yvalues, "");
        pieDataSet.setSliceSpace(3);
        pieDataSet.setSelectionShift(5f);

        ArrayList<Integer> colors = new ArrayList<Integer>();

        for (int c : CHART_COLORS)
            colors.add(c);

        pieDataSet.setColors(colors);

        PieData pieData = new PieData(pieDataSet);
        pieData.setValueTextColor(Color.WHITE);
        pieChart.setData(pieData);
        // Clears any slice highlighted during an earlier calculation before the new data is
        // redrawn.
        pieChart.highlightValues(null);
        pieChart.invalidate();
        // Animates both axes, over 1300 ms and 1400 ms.
        pieChart.animateXY(1300,1400);

        Legend legend = pieChart.getLegend();
        legend.setPosition(Legend.LegendPosition.BELOW_CHART_CENTER);
        legend.setTextSize(14f);
        legend.setTextColor(ContextCompat.getColor(this, R.color.colorPrimaryDark));
        legend.setXEntrySpace(40f);
        legend.setYEntrySpace(40f);
    }

    /**
     * Returns quietly unless the interstitial has finished loading and is still valid, so a
     * calculation never waits on the ad or reports an ad error.
     */
    public final void showInterstitialAd() {
// Check if interstitialAd has been loaded successfully
        if (interstitialAd == null || !interstitialAd.isAdLoaded()) {
            return;
        }
// Do not show the ad if it is already expired or invalidated
        if (interstitialAd.isAdInvalidated()) {
            return;
        }
// Show the ad
        interstitialAd.show();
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
}
