/* Stand-in for the chart library's Entry, which is not served here: one value and its index. */
package unnamed;

public class Entry {

    private final float value;
    private final int index;

    public Entry(float value, int index) {
        this.value = value;
        this.index = index;
    }

    public float getValue() {
        return value;
    }

    public int getIndex() {
        return index;
    }
}
