/*
 * Works out what a delay in starting a monthly investment costs: it reads the monthly amount,
 * annual return percent, period in years and delay in months, computes the future value of monthly
 * payments made at the start of each month over the full period and over the period cut by the
 * delay, and shows both, their difference and a two-slice pie chart. The calculate listener writes
 * the shared fields that drawChart, the chart selection listener and the share and reset listeners
 * read afterwards. A banner is added and an interstitial loaded in onCreate, and the interstitial
 * is offered only after a calculation whose input parses.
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

import unnamed.ChartData;
import unnamed.Entry;
import unnamed.PieData;
import unnamed.PieEntry;
import unnamed.IPieDataSet;
import unnamed.Highlight;
import unnamed.OnChartValueSelectedListener;

public class Sip_delay extends AppCompatActivity {
    public static final String TAG = Sip_delay.class.getSimpleName();
    /**
     * Shows maturity minus delayed maturity, rounded to a whole number.
     */
    public TextView costOfDelayText;
    public LinearLayout resultLayout;
    /**
     * Inputs: monthly amount, annual return in percent, period in years and delay in months; all
     * four must be non-empty before a result is computed.
     */
    public EditText amountInput, rateInput, periodInput,delayInput;
    public TextView investmentAmountText, amountAfterDelayText;
    /**
     * Set from the inputs on each calculation; totalMonths is years × 12, so 2 years gives 24, and
     * it may be fractional when the years are.
     */
    public double delayMonths = 0, monthlyAmount = 0,totalMonths = 0;
    /**
     * Annual percent divided by 1200, so 12 becomes 0.01 per month; a zero rate makes the
     * calculation fall back to plain sums.
     */
    public double monthlyRate = 0;
    public Button calculateButton,shareButton,resetButton;

    /**
     * Full-period future value; delayedMaturityValue is the same formula over the months left
     * after the delay. Both stay unrounded, and their rounded forms are what the views show.
     */
    public Double maturityValue;
    /**
     * Slice colours taken in order; with the two values drawn, the first two colours are the ones
     * used.
     */
    public static final int[] CHART_COLORS = {Color.rgb(84, 124, 101), Color.rgb(64, 64, 64), Color.rgb(153, 19, 0), Color.rgb(38, 40, 53), Color.rgb(215, 60, 55)};
    public PieChart chart;
    public Double delayedMaturityValue;
    /**
     * Parallel to chartValues: label i names value i, and the selection listener finds a label
     * through the selected entry's index, so both arrays must keep the same length and order.
     */
    public String[] chartLabels;
    public int[] chartValues;




    /**
     * Creates a 50 dp high banner for the placement in a string resource, starts its load and adds
     * the view to the given layout; onDestroy later destroys it through the adView field.
     */
    public void loadBannerAd(Activity context, LinearLayout layout) {
        adView = new AdView(context,context.getString(R.string.fb_banner2), AdSize.BANNER_HEIGHT_50);
        AdListener adListener = new AdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {
                // Ad error callback
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Ad loaded callback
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

        // Request an ad
        adView.loadAd();
        adView.buildLoadAdConfig().withAdListener(adListener);
        layout.addView(adView);
    }
    public InterstitialAd interstitialAd;
    public AdView adView;

    /**
     * Loads the interstitial from the same placement resource that the home screen's first
     * interstitial uses, storing it in interstitialAd for showLoadedInterstitial and onDestroy.
     */
    public void loadInterstitial() {

// Instantiate the interstitial ad and load the ad.
        interstitialAd = new InterstitialAd(this, getResources().getString(R.string.fbintertital1));
        InterstitialAdListener interstitialAdListener = new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {
                // Interstitial displayed callback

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


        interstitialAd.loadAd(
                interstitialAd.buildLoadAdConfig()
                        .withAdListener(interstitialAdListener)
                        .build());

    }
    /**
     * Shows the interstitial only when it has loaded and is not invalidated; otherwise it does
     * nothing, so the calculation carries on without an ad.
     */
    public final void showLoadedInterstitial() {

        // Only show interstitial if it is fully loaded and not invalidated.
        if (interstitialAd != null && interstitialAd.isAdLoaded()) {

            if (interstitialAd.isAdInvalidated()) {
                return;
            }
            interstitialAd.show();

        }
    }
    /**
     * Turns chartValues into pie entries, each tagged with its position, applies the slice
     * spacing, selection shift and colours, and redraws with an animation; it reads chartValues
     * and chartLabels, so the caller must set both first.
     */
    public void drawChart()
    {
        ArrayList<PieEntry> entries = new ArrayList<>();
        for (int i = 0; i < chartValues.length; i++) {
            entries.add(new PieEntry(chartValues[i], i));
        }

        List<String> xVals = new ArrayList<>();
        for (String label : chartLabels) {
            xVals.add(label);
        }

        ArrayList<Integer> colorsList = new ArrayList<>();
        for (int c : CHART_COLORS) {
            colorsList.add(c);
        }

        PieDataSet dataSet = new PieDataSet(entries, "");
        dataSet.setSliceSpace(3.0f);
        dataSet.setSelectionShift(5.0f);
        dataSet.setColors(colorsList);

        ChartData<IPieDataSet> data = new PieData(dataSet);
        data.setValueTextColor(Color.WHITE);

        // Setting new data replaces the slices from any earlier calculation rather than adding to
        // them.
        chart.setData(data);


        // Clears any slice left highlighted from a previous calculation before the chart is
        // redrawn.
        chart.highlightValues(null);
        chart.invalidate();
        // Animates both axes, over 1300 ms horizontally and 1400 ms vertically.
        chart.animateXY(1300, 1400);
        Legend l = chart.getLegend();
        l.setPosition(Legend.LegendPosition.BELOW_CHART_CENTER);
        l.setTextSize(14.0f);
        l.setTextColor(ContextCompat.getColor(this, R.color.colorPrimaryDark));
        l.setXEntrySpace(40.0f);
        l.setYEntrySpace(40.0f);


    }
    /**
     * Sets up the ads, looks up the views, keeps the reset button hidden until a result exists and
     * keeps the keyboard from opening over the empty form.
     */
    @Override

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sip_delay);
        loadInterstitial();
        loadBannerAd(this, findViewById(R.id.banner_container));

        getSupportActionBar().setTitle("Delay Cost Calculation");

        amountInput = findViewById(R.id.etexpectedamount);
        rateInput = findViewById(R.id.etexpectedrateofreturn);
        periodInput = findViewById(R.id.etinvestmentperiod);
        delayInput=findViewById(R.id.etdelay);

        investmentAmountText = findViewById(R.id.tvInvestmentamount);
        amountAfterDelayText = findViewById(R.id.tvdelayedamount);
        costOfDelayText = findViewById(R.id.tvSipAmount);
        resultLayout = findViewById(R.id.llresult);

        calculateButton = findViewById(R.id.btncalculate);
        resetButton=findViewById(R.id.btnreset);
        shareButton=findViewById(R.id.btnshare);
        resetButton.setVisibility(View.GONE);
        ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE))
                .hideSoftInputFromWindow(amountInput.getWindowToken(), 0);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

        calculateButton.setOnClickListener(new CalculateClickListener());
        shareButton.setOnClickListener(new ShareClickListener());
        resetButton.setOnClickListener(new ResetClickListener());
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
    /**
     * Validates the four fields, parses them, computes both future values and their difference,
     * shows the results and draws the chart; the interstitial is offered only once all four values
     * have parsed.
     */
    public class CalculateClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            if (amountInput.getText().toString().equals("") || rateInput.getText().toString().equals("") || periodInput.getText().toString().equals("") ||delayInput.getText().toString().equals("")) {
                Toast.makeText(getApplicationContext(), "Please Fill All Details", Toast.LENGTH_LONG).show();
            }
            if (amountInput.getText().toString().equals("")) {
                amountInput.setError("Enter Amount");
            }

            if (rateInput.getText().toString().equals("")) {
                rateInput.setError("Enter Expected Annual return Percentage");
            }
            if (periodInput.getText().toString().equals("")) {
                periodInput.setError("Enter Investment Period");
            }
            // The calculation branch depends on this check: it runs only when the delay is filled
            // and the other three fields are too, so any empty field ends the click after its
            // error message is set.
            if (delayInput.getText().toString().equals("")) {
                delayInput.setError("Enter Month Delayed");
            }
            else if (!amountInput.getText().toString().equals("") && !rateInput.getText().toString().equals("")
                    && !periodInput.getText().toString().equals("")) {
                // Text that is not a number, such as a lone ".", is refused before any result or
                // ad is shown.
                try {
                    monthlyAmount = Double.parseDouble(amountInput.getText().toString());
                    // Rate 12 gives 12 / 1200 = 0.01 per month; a period of 1 gives 12 months.
                    monthlyRate = Double.parseDouble(rateInput.getText().toString()) / 1200;
                    totalMonths = Double.parseDouble(periodInput.getText().toString()) * 12;
                    delayMonths=Double.parseDouble(delayInput.getText().toString());
                } catch (NumberFormatException e) {
                    Toast.makeText(getApplicationContext(), "Please Enter Valid Details", Toast.LENGTH_LONG).show();
                    return;
                }
                showLoadedInterstitial();

                // The chart field is first assigned here; the reset listener uses it, which works
                // because the reset button only becomes visible on this same path.
                chart = findViewById(R.id.chart1);
                chart.setVisibility(View.VISIBLE);
                resetButton.setVisibility(View.VISIBLE);
                shareButton.setVisibility(View.VISIBLE);
                ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(amountInput.getWindowToken(), 0);
                getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
                resultLayout.setVisibility(View.VISIBLE);


                // Months still invested after the delay, and none when the delay outlasts the
                // period.
                double monthsInvested=Math.max(0, totalMonths-delayMonths);


                // Future value with each payment at the start of the month (the trailing 1 + r
                // factor). Amount 1000, r 0.01, 12 months: 1000 × (1.01^12 − 1) / 0.01 × 1.01 ≈
                // 12809.33. With no return it is what was paid in.
                maturityValue = monthlyRate == 0 ? monthlyAmount * totalMonths : (monthlyAmount * ((Math.pow((1 + monthlyRate), totalMonths) - 1))) / monthlyRate * (1 + monthlyRate);
                // Same formula over monthsInvested. With a 6-month delay on that 12-month period,
                // monthsInvested = 6 gives ≈ 6213.54.
                delayedMaturityValue=monthlyRate == 0 ? monthlyAmount * monthsInvested : (monthlyAmount * ((Math.pow((1 + monthlyRate), monthsInvested) - 1))) / monthlyRate * (1 + monthlyRate);

    // Each value is rounded to cents and then shown with no decimals. Continuing the example:
    // 12809.33 shows as 12809, 6213.54 as 6214, and the cost 12809.33 − 6213.54 = 6595.79 as 6596.
    double maturity = Math.round(maturityValue * 100);
                    maturity = maturity / 100;
                    double costOfDelay = Math.round((maturityValue-delayedMaturityValue) * 100);
                    costOfDelay = costOfDelay / 100;
                double delayed = Math.round(delayedMaturityValue * 100);
                delayed = delayed / 100;

                investmentAmountText.setText(String.format("%.0f", maturity));
                amountAfterDelayText.setText(String.format("%.0f", delayed));
                costOfDelayText.setText(String.format("%.0f", costOfDelay));

                // The int casts truncate the rounded values, so the slices are 12809 and 6213 in
                // the example; a delay as long as the period gives a zero slice for the delayed
                // value.
                chartValues = new int[]{(int) maturity,(int) delayed};
                chartLabels = new String[]{"Maturity Value"," Return if Delayed"};

                chart.setRotationEnabled(true);
                // A new selection listener replaces the previous one on every calculation.
                chart.setOnChartValueSelectedListener(new ChartSelectionListener());
                drawChart();

            }

        }

        /**
         * When a slice is tapped, shows a toast with that slice's label and its value to no
         * decimal places.
         */
        public class ChartSelectionListener implements OnChartValueSelectedListener {


            @Override
            public void onValueSelected(Entry entry, Highlight h) {

                if (entry != null) {

                    // The entry's index picks the matching label from chartLabels, as set by the
                    // last calculation.
                    String selectedValue = chartLabels[entry.getIndex()];
                    String value=String.format("%.0f", entry.getValue());

                    Toast.makeText(getApplicationContext(), selectedValue + " is " + value, Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onNothingSelected() {

            }


        }
    }


    /**
     * Sends the inputs and results as plain text through a chooser; it reads the fields' current
     * text when tapped, so inputs edited after the last calculation appear next to the earlier
     * results.
     */
    public class ShareClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            Intent sendIntent = new Intent();
            sendIntent.setAction(Intent.ACTION_SEND);
            sendIntent.setType("text/plain");
            sendIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name));
            sendIntent.putExtra(Intent.EXTRA_TEXT,
                    "Monthly Investment Amount :"+"\t\t" +amountInput.getText().toString()+
                            "\nInvestment Period :"+ "\t\t"+periodInput.getText().toString()+
                            "\nExpected Rate Of Return :"+"\t\t" +rateInput.getText().toString()+
                            "\nDelay(In Months) :"+ "\t\t"+delayInput.getText().toString()+
                            "\nYour End Investment Value:"+"\t\t" +investmentAmountText.getText().toString()+
                            "\nYour Amount After Delay :"+"\t\t"+ amountAfterDelayText.getText().toString()+
                            "\nCost of Delay :"+"\t\t" +costOfDelayText.getText().toString()+
                            "\n\n" + "Let me recommend you this application \n https://play.google.com/store/apps/details?id=" +
                            getPackageName() +" \n\n");

            startActivity(Intent.createChooser(sendIntent, "Sharing via"));
        }
    }
    /**
     * Hides the share button, chart and results and empties the four inputs; the reset button
     * stays visible and the result text views keep their last values until the next calculation.
     */
    public class ResetClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            shareButton.setVisibility(View.GONE);
            chart.setVisibility(View.GONE);
            resultLayout.setVisibility(View.GONE);
            amountInput.setText("");
            rateInput.setText("");
            periodInput.setText("");
            delayInput.setText("");

        }
    }
}
