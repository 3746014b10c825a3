/* Stand-in for the chart library's PieData, which is not served here: the data of a pie chart. */
package unnamed;

public class PieData extends ChartData<IPieDataSet> {

    public PieData(IPieDataSet dataSet) {
        super(dataSet);
    }
}
