/* Stand-in for the chart library's OnChartValueSelectedListener, which is not served here. */
package unnamed;

public interface OnChartValueSelectedListener {

    void onValueSelected(Entry e, Highlight h);

    void onNothingSelected();
}
