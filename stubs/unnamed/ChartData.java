/* Stand-in for the chart library's ChartData, which is not served here: a chart's data set. */
package unnamed;

public class ChartData<T> {

    private final T dataSet;
    private int valueTextColor;

    public ChartData(T dataSet) {
        this.dataSet = dataSet;
    }

    public T getDataSet() {
        return dataSet;
    }

    public int getValueTextColor() {
        return valueTextColor;
    }

    public void setValueTextColor(int color) {
        valueTextColor = color;
    }
}
