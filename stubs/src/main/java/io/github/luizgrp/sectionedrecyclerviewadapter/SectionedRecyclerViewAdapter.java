// Stand-in for SectionedRecyclerViewAdapter (library not served): one RecyclerView adapter over a list of sections.
package io.github.luizgrp.sectionedrecyclerviewadapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.recyclerview.widget.RecyclerView;
import java.util.ArrayList;
import java.util.List;

public class SectionedRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int HEADER = 0;
    private static final int ITEM = 1;
    private static final int EMPTY = 2;

    private final List<Section> sections = new ArrayList<>();

    /**
     * Returns nothing, whereas the library's addSection returns the section's generated tag.
     */
    public void addSection(Section section) {
        sections.add(section);
    }

    @Override
    public int getItemCount() {
        int count = 0;
        for (Section section : sections) count += section.getSectionItemsTotal();
        return count;
    }

    @Override
    public int getItemViewType(int position) {
        int start = 0;
        for (int i = 0; i < sections.size(); i++) {
            Section section = sections.get(i);
            int rows = section.getSectionItemsTotal();
            if (position < start + rows) {
                int offset = position - start;
                int kind;
                if (section.hasHeader() && offset == 0) kind = HEADER;
                else kind = section.getState() == Section.State.LOADED ? ITEM : EMPTY;
                // Each section gets three view types, index × 3 + kind, so section 2's header is
                // type 6; footer, loading and failed rows, which the library has, cannot occur
                // here.
                return i * 3 + kind;
            }
            start += rows;
        }
        throw new IndexOutOfBoundsException("position " + position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Section section = sections.get(viewType / 3);
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        switch (viewType % 3) {
            case HEADER:
                return section.getHeaderViewHolder(inflate(inflater, parent, section.parameters.headerResourceId));
            case EMPTY:
                return section.getEmptyViewHolder(inflate(inflater, parent, section.parameters.emptyResourceId));
            default:
                return section.getItemViewHolder(inflate(inflater, parent, section.parameters.itemResourceId));
        }
    }

    private static View inflate(LayoutInflater inflater, ViewGroup parent, Integer layout) {
        if (layout == null) throw new IllegalStateException("the section declares no layout for this row");
        return inflater.inflate(layout, parent, false);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int start = 0;
        for (Section section : sections) {
            int rows = section.getSectionItemsTotal();
            if (position < start + rows) {
                int offset = position - start;
                if (section.hasHeader()) {
                    if (offset == 0) {
                        section.onBindHeaderViewHolder(holder);
                        return;
                    }
                    offset--;
                }
                // Empty rows are left unbound in this stub, where the library calls the section's
                // onBindEmptyViewHolder.
                if (section.getState() == Section.State.LOADED) section.onBindItemViewHolder(holder, offset);
                return;
            }
            start += rows;
        }
    }
}
