/*
 * Stand-in for the chart library's PieDataSet, which is not served here: the slices and their
 * colours.
 */
package com.github.mikephil.charting.data;

import java.util.ArrayList;
import java.util.List;

import unnamed.IPieDataSet;
import unnamed.PieEntry;

public class PieDataSet implements IPieDataSet {

    private final List<PieEntry> entries;
    private List<Integer> colors = new ArrayList<>();

    public PieDataSet(List<PieEntry> entries, String label) {
        this.entries = entries;
    }

    // Slice spacing and the selection shift only change how a slice is drawn.
    public void setSliceSpace(float space) {
    }

    public void setSelectionShift(float shift) {
    }

    public void setColors(List<Integer> colors) {
        this.colors = colors;
    }

    @Override
    public int getEntryCount() {
        return entries.size();
    }

    @Override
    public PieEntry getEntryForIndex(int index) {
        return entries.get(index);
    }

    @Override
    public int getColor(int index) {
        return colors.get(index % colors.size());
    }
}
