/*
 * Stand-in for the chart library's Highlight, which is not served here: handed on with a tapped
 * slice.
 */
package unnamed;

public class Highlight {
}
