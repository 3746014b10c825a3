/*
 * Stand-in for the chart library's PieEntry, which is not served here: one slice's value and
 * index.
 */
package unnamed;

public class PieEntry extends Entry {

    public PieEntry(float value, int index) {
        super(value, index);
    }
}
