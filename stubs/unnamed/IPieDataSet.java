/*
 * Stand-in for the chart library's IPieDataSet, which is not served here: what the chart reads of
 * a set.
 */
package unnamed;

public interface IPieDataSet {

    int getEntryCount();

    PieEntry getEntryForIndex(int index);

    int getColor(int index);
}
