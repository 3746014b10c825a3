/*
 * Computes the maturity value of a monthly SIP from the amount, the expected annual return and a
 * period in years or months, then shows the amount invested, the maturity value and their ratio as
 * text and as a two-slice pie chart. onCreate binds the views, fills both spinners, attaches the
 * click listeners and starts loading a banner and an interstitial ad. CalculateListener parses the
 * inputs into shared fields, writes the results and the parallel pieValues and pieLabels arrays,
 * and then calls setupPieChart, which reads those arrays. pieChart is only looked up on the
 * calculate path, and the reset button stays hidden until that path has run.
 */
package com.pelbebex.sipcalculator.mutualfund.calculator;

import android.annotation.SuppressLint;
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

public class sip_cal extends AppCompatActivity  {
    public EditText lumpSumEdit;

    public InterstitialAd interstitialAd;
    public com.facebook.ads.AdView adView;
    /**
     * Monthly rate as a fraction: the annual percentage divided by 1200, so 12 becomes 0.01.
     */
    public Double monthlyRate = 0.0;
    public Double sipAmount = 0.0;
    public LinearLayout resultLayout;
    public EditText rateEdit;
    public EditText sipAmountEdit;



    /**
     * Order matters: the calculation treats spinner position 0 as years and multiplies by 12, and
     * any other position as months.
     */
    public String[] timeModeOptions = new String[]{"Year", "Month"};
    public Spinner timeModeSpinner;
    public EditText periodEdit;
    public Double maturityValue;
    public TextView multipliedByText;

    public RadioGroup topUpRadioGroup;
    public Spinner topUpFrequencySpinner;
    public EditText topUpAmountEdit;
    public EditText topUpPercentEdit;
    public EditText topUpCapEdit;
    /**
     * Kept as a Double, so a fractional period such as 1.5 years gives 18 months and a fractional
     * exponent in the maturity formula.
     */
    public Double totalMonths = 0.0;
    public TextView maturityText;
    /**
     * Fills the top-up frequency spinner.
     */
    public String[] frequencyOptions = new String[]{"Yearly", "HalfYearly"};
    public Button calculateButton;
    public Button resetButton;
    public Button shareButton;
    public TextView investmentText;
    /**
     * Set by each calculation as {maturity, invested}, truncated to whole numbers, and read by
     * setupPieChart.
     */
    public int[] pieValues;
    public String[] pieLabels;
    /**
     * Monthly amount times the number of months, before any return.
     */
    public double totalInvested;


    /**
     * Slice colours handed to the pie data set in this order.
     */
    public static final int[] CHART_COLORS = {
            Color.rgb(84, 124, 101), //#547C65
            Color.rgb(64, 64, 64), //#404040
            Color.rgb(153, 19, 0),//#991300
            Color.rgb(38, 40, 53),//#262835
            Color.rgb(215, 60, 55) //#D73C37

    };
    public PieChart pieChart;
    public TextView sipTopUpTitle;
    public ImageView lessImage;
    public ImageView moreImage;
    public static final String TAG = sip_cal.class.getSimpleName();

    public static String getTag() {
        return TAG;
    }
    /**
     * Creates the interstitial from a placement id in string resources and starts loading it with
     * callbacks that do nothing. Loading runs in the background, so showInterstitialAd may later
     * find the ad not yet loaded and simply skip it.
     */
    public void loadInterstitialAd() {
        interstitialAd = new InterstitialAd(this, getResources().getString(R.string.fbintertital1));

        final InterstitialAdListener interstitialAdListener = new InterstitialAdListener() {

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
        interstitialAd.loadAd(interstitialAd.buildLoadAdConfig()
                .withAdListener(interstitialAdListener)
                .build());
    }

    /**
     * Creates a 50-high banner, starts loading it and adds it to the given container, which
     * onCreate passes as the banner_container layout.
     */
    public void loadBannerAd(Activity activity, LinearLayout linearLayout){
        adView = new com.facebook.ads.AdView(activity,activity.getString(R.string.fb_banner2), com.facebook.ads.AdSize.BANNER_HEIGHT_50);

        adView.loadAd();
        adView.buildLoadAdConfig().withAdListener(new com.facebook.ads.AdListener() {
            @Override
            public void onAdClicked(Ad ad) {

            }

            @Override
            public void onAdLoaded(Ad ad) {
            }

            @Override
            public void onError(Ad ad, AdError adError) {
            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }
        });
        linearLayout.addView(adView);
    }


    /**
     * sets up the pie chart
     */
    public void setupPieChart() {
        // Turns pieValues into one PieEntry per element and styles the data set and legend. It
        // must run after CalculateListener has filled pieValues and assigned pieChart, since it
        // uses both.
        ArrayList<PieEntry> pieEntries = new ArrayList<>();
//        pie chart data
        for (int i = 0; i < pieValues.length; i++) {
            pieEntries.add(new PieEntry(pieValues[i], i));
        }

//        pie chart labels
        List<String> labelList = new ArrayList<>();

        for (String pieLabel : pieLabels) {
            labelList.add(pieLabel);
        }

//        pie Data Set
        PieDataSet pieDataSet = new PieDataSet(pieEntries, "");
        pieDataSet.setSliceSpace(3f);
        pieDataSet.setSelectionShift(5f);

        ArrayList<Integer> color = new ArrayList<>();
        for (int i : CHART_COLORS)
            color.add(i);

        pieDataSet.setColors(color);

        ChartData<IPieDataSet> data = new PieData(pieDataSet);
        data.setValueTextColor(Color.WHITE);

        pieChart.setData(data);

        // Clears any slice left highlighted from an earlier calculation, so each new result starts
        // with nothing selected.
        pieChart.highlightValues(null);

        pieChart.invalidate();

        // Redraws with an animation on both axes, 1300 ms and 1400 ms.
        pieChart.animateXY(1300, 1400);

//        pie legend
        Legend legend = pieChart.getLegend();
        // The legend sits centred below the chart and uses the app's dark primary colour.
        legend.setPosition(Legend.LegendPosition.BELOW_CHART_CENTER);
        legend.setTextSize(14f);
        legend.setTextColor(ContextCompat.getColor(this, R.color.colorPrimaryDark));
        legend.setXEntrySpace(5f);
        legend.setYEntrySpace(7f);
    }

    /**
     * Shows the ad only if it has finished loading and is not invalidated; otherwise it returns
     * and the calculation goes on without an ad.
     */
    public final void showInterstitialAd() {
        // Check if interstitial ad is loaded
        if (interstitialAd != null && interstitialAd.isAdLoaded()) {
            // Check if interstitial ad has been invalidated
            if (interstitialAd.isAdInvalidated()) {
                return;
            }
            // Advertisement is ready to be shown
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
        // The layout must be set before any findViewById call below, or every lookup would return
        // null.
        setContentView(R.layout.activity_sip_cal);

        // Load ad
        loadInterstitialAd();
        // The banner container comes from this layout, so this call comes after setContentView.
        loadBannerAd(this, findViewById(R.id.banner_container));

        sipAmountEdit = findViewById(R.id.etsipamount);
        periodEdit = findViewById(R.id.etperiod);
        rateEdit = findViewById(R.id.etrateofreturn);
        topUpAmountEdit = findViewById(R.id.ettopupamount);
        topUpPercentEdit = findViewById(R.id.ettopuppercentage);
        topUpCapEdit = findViewById(R.id.ettopcapamount);
        lumpSumEdit = findViewById(R.id.etlumpsuminvestamount);

        resultLayout = findViewById(R.id.llResult);
        multipliedByText = findViewById(R.id.tvamountmultipliedby);

        // Hides the soft keyboard at start, and the window mode keeps it hidden until the user
        // taps a field.
        InputMethodManager in = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        in.hideSoftInputFromWindow(sipAmountEdit.getWindowToken(), 0);
        getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

        investmentText = findViewById(R.id.tvinvestmentamount);
        maturityText = findViewById(R.id.tvmaturityvalue);
        sipTopUpTitle = findViewById(R.id.tvsiptopuptitle);
        calculateButton = findViewById(R.id.btncalculate);
        Button detailsButton = findViewById(R.id.btndetails);
        resetButton = findViewById(R.id.btnreset);
        shareButton = findViewById(R.id.btnShare);

        // Hidden until the first successful calculation, which is also when pieChart gets
        // assigned; ResetListener depends on that order.
        resetButton.setVisibility(View.GONE);



        timeModeSpinner = findViewById(R.id.sptimemode);
        topUpFrequencySpinner = findViewById(R.id.sptopupfrequency);

//        spinner adapter for time mode spinner
        ArrayAdapter timeModeSpinnerArrayAdapter = new ArrayAdapter(this, android.R.layout.simple_spinner_item, timeModeOptions);
        timeModeSpinnerArrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        timeModeSpinner.setAdapter(timeModeSpinnerArrayAdapter);

//        spinner adapter for top up frequency spinner
        ArrayAdapter topUpFrequencySpinnerAdapter = new ArrayAdapter(this, android.R.layout.simple_spinner_item, frequencyOptions);
        topUpFrequencySpinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        topUpFrequencySpinner.setAdapter(topUpFrequencySpinnerAdapter);

        topUpRadioGroup = findViewById(R.id.rgtopup);

//        top up radio buttons
        RadioButton topUpAmountRadioButton = findViewById(R.id.rbtopupamount);
        RadioButton topUpAmountRadioButton2 = findViewById(R.id.rbtopupamount);

        moreImage = findViewById(R.id.ivmoreview);
        lessImage = findViewById(R.id.ivlessview);
        // Tapping the title toggles the top-up group, and the two arrow images open or close it
        // directly. All of them switch the same three views, so they stay in step.
        sipTopUpTitle.setOnClickListener(new DetailsToggleListener());
        // The top-up group starts collapsed, with only the "more" arrow visible.
        topUpRadioGroup.setVisibility(View.GONE);
        lessImage.setVisibility(View.GONE);
        moreImage.setVisibility(View.VISIBLE);

        moreImage.setOnClickListener(new ShowMoreListener());
        lessImage.setOnClickListener(new HideMoreListener());

        calculateButton.setOnClickListener(new CalculateListener());
        shareButton.setOnClickListener(new ShareListener());
        resetButton.setOnClickListener(new ResetListener());
    }

    /**
     * show more details for calculation
     */
    public class ShowMoreListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            topUpRadioGroup.setVisibility(View.VISIBLE);
            lessImage.setVisibility(View.VISIBLE);
            moreImage.setVisibility(View.GONE);

        }
    }
    // action on reset
    public class ResetListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            shareButton.setVisibility(View.GONE);
            pieChart.setVisibility(View.GONE);
            resultLayout.setVisibility(View.GONE);
            sipAmountEdit.setText("");
            periodEdit.setText("");
            rateEdit.setText("");
            topUpAmountEdit.setText("");
            topUpPercentEdit.setText("");
            topUpCapEdit.setText("");
            lumpSumEdit.setText("");
        }
    }
    /**
     * Builds a plain-text summary from the input fields and the result text views, then opens the
     * system chooser. The inputs are read live from the fields, so edits made after calculating
     * appear in the shared text next to results computed from the earlier values.
     */
    public class ShareListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            Intent share = new Intent(Intent.ACTION_SEND);
            share.setType("text/plain");
            share.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name));
            share.putExtra(Intent.EXTRA_TEXT, "SIP Amount :\t\t"+sipAmountEdit.getText().toString()+"\n"+
                    "Time Period :\t\t"+periodEdit.getText().toString()+"\n"+
                    "Rate Of Return :\t\t"+rateEdit.getText().toString()+"\n"+
                    "Total Investment Amount :\t\t"+investmentText.getText().toString()+"\n"+
                    "Maturity Value :\t\t"+maturityText.getText().toString()+"\n"+
                    "Return Amount :\t\t"+multipliedByText.getText().toString()+"\n\n"+
                    "Let me recommend you this application \n "+"https://play.google.com/store/apps/details?id="+getPackageName()+ " \n\n");
            startActivity(Intent.createChooser(share, "Sharing via"));
        }
    }

    /**
     * toggling top up layout
     */
    public class DetailsToggleListener implements View.OnClickListener {
        public void onClick(View view) {
            if (topUpRadioGroup.getVisibility() == View.GONE) {
                topUpRadioGroup.setVisibility(View.VISIBLE);
                lessImage.setVisibility(View.VISIBLE);
                moreImage.setVisibility(View.GONE);
            } else {
                topUpRadioGroup.setVisibility(View.GONE);
                lessImage.setVisibility(View.GONE);
                moreImage.setVisibility(View.VISIBLE);

            }
        }
    }

    /**
     * hide the top up layout
     */
    public class HideMoreListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            topUpRadioGroup.setVisibility(View.GONE);
            lessImage.setVisibility(View.GONE);
            moreImage.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Validates the three required fields, parses them into the shared fields, then computes and
     * displays the results and the chart. The top-up and lump-sum fields are not read here.
     */
    public class CalculateListener implements View.OnClickListener {
        @Override
        @SuppressLint("SetTextI18n")
        public void onClick(View view) {
            // Every empty field is flagged, not just the first one. The calculation runs only
            // through the else-if below, when all three fields have text and each is a number.
            if (sipAmountEdit.getText().toString().equals("") || rateEdit.getText().toString().equals("") || periodEdit.getText().toString().equals("")) {
                // One toast covers any missing field, and the checks below mark each empty field
                // with its own error.
                Toast.makeText(getApplicationContext(), "Please Fill All Details",  Toast.LENGTH_LONG).show();
            }
            if (sipAmountEdit.getText().toString().equals("")) {
                sipAmountEdit.setError("Enter Amount");
            }
            if (rateEdit.getText().toString().equals("")) {
                rateEdit.setError("Enter Expected Annual return Percentage");
            }
            if (periodEdit.getText().toString().equals("")) {
                periodEdit.setError("Enter Investment Period");
            } else if (!sipAmountEdit.getText().toString().equals("") && !rateEdit.getText().toString().equals("")) {
                // Text that is not a number, such as a lone ".", is refused before any result or
                // ad is shown.
                try {
                    // Parsing all three values before anything is shown means a bad value leaves
                    // the previous results on screen.
                    sipAmount = Double.parseDouble(sipAmountEdit.getText().toString());
                    monthlyRate = Double.parseDouble(rateEdit.getText().toString()) / 1200.0;
                    // A period in years is multiplied by 12, for example 1 becomes 12 months. In
                    // Month mode it is already in months.
                    totalMonths = Double.parseDouble(periodEdit.getText().toString()) * (timeModeSpinner.getSelectedItemPosition() == 0 ? 12 : 1);
                } catch (NumberFormatException e) {
                    Toast.makeText(getApplicationContext(), "Please Enter Valid Details", Toast.LENGTH_LONG).show();
                    return;
                }
                // The ad is attempted before the results appear, and on each successful
                // calculation.
                showInterstitialAd();
                shareButton.setVisibility(View.VISIBLE);
                resetButton.setVisibility(View.VISIBLE);
                // Looked up here rather than in onCreate, which is why the chart is only usable
                // once a calculation has run.
                pieChart = findViewById(R.id.chart1);
                pieChart.setVisibility(View.VISIBLE);
                InputMethodManager in = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                in.hideSoftInputFromWindow(sipAmountEdit.getWindowToken(), 0);
                getWindow().setSoftInputMode(
                        WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

                resultLayout.setVisibility(View.VISIBLE);

                // For example, 1000 a month for 12 months gives 12000.
                totalInvested = sipAmount * totalMonths;

//        maturity value calculation; with no return it is what was paid in
                maturityValue = monthlyRate == 0 ? totalInvested : sipAmount
                        * (Math.pow(1 + monthlyRate, totalMonths) - 1) / monthlyRate * (1 + monthlyRate);
                // Rounds to two decimals: 12809.3252 becomes 12809.33.
                double roundedMaturity = (double) (Math.round(maturityValue * 100.0)) / 100;
                multipliedByText.setText(Math.round((roundedMaturity / ((double) (Math.round(totalInvested * 100.0)) / 100)) * 100.0) / 100.0 + "\tTimes");
                // "%.0f" drops the decimals, so 12809.33 is shown as 12809.
                maturityText.setText(String.format("%.0f", roundedMaturity));
                investmentText.setText(String.format("%.0f", totalInvested));

                // The int cast truncates, so the slice is 12809, not 12809.33. The two slices
                // compare the maturity with the invested amount, which is already part of it.
                pieValues = new int[]{(int) roundedMaturity, (int) totalInvested};
                // Kept in the same order as pieValues: index 0 is the maturity value and index 1 is the
                // invested amount.
                pieLabels = new String[]{"Maturity Value", "Invested Amount"};
                // Lets the user spin the chart by touch.
                pieChart.setRotationEnabled(true);
                // A new selection listener is attached on each calculation, replacing the previous
                // one.
                pieChart.setOnChartValueSelectedListener(new ChartSelectionListener());
                setupPieChart();

            }



        }
        /**
         * On a tapped slice, shows its label and whole-number value. The label is looked up by
         * entry.getIndex() in pieLabels, so the labels must stay in the same order as pieValues.
         */
        public class ChartSelectionListener implements OnChartValueSelectedListener {
            @Override
            public void onValueSelected(Entry entry, Highlight highlight) {
                if (entry != null) {
                    Toast.makeText(sip_cal.this, pieLabels[entry.getIndex()] + " is " + String.format("%.0f", entry.getValue()), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onNothingSelected() {

            }
        }

    }
}
