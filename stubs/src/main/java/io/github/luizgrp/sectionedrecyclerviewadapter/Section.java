// Stand-in for SectionedRecyclerViewAdapter's Section (library not served): a header row, then either the
// content rows (LOADED) or one empty row (EMPTY).
package io.github.luizgrp.sectionedrecyclerviewadapter;

import android.view.View;
import androidx.recyclerview.widget.RecyclerView;

public abstract class Section {
    public enum State { LOADED, EMPTY }

    final SectionParameters parameters;
    private State state = State.LOADED;

    public Section(SectionParameters parameters) {
        this.parameters = parameters;
    }

    public final State getState() {
        return state;
    }

    public final void setState(State state) {
        this.state = state;
    }

    public final boolean hasHeader() {
        return parameters.headerResourceId != null;
    }

    /** Rows this section takes in the adapter: the header, then the content or the empty row. */
    public final int getSectionItemsTotal() {
        int rows = state == State.LOADED ? getContentItemsTotal() : 1;
        return rows + (hasHeader() ? 1 : 0);
    }

    public abstract int getContentItemsTotal();

    public abstract RecyclerView.ViewHolder getItemViewHolder(View view);

    public abstract void onBindItemViewHolder(RecyclerView.ViewHolder holder, int position);

    public RecyclerView.ViewHolder getHeaderViewHolder(View view) {
        return new RecyclerView.ViewHolder(view) { };
    }

    public void onBindHeaderViewHolder(RecyclerView.ViewHolder holder) {
    }

    public RecyclerView.ViewHolder getEmptyViewHolder(View view) {
        return new RecyclerView.ViewHolder(view) { };
    }
}
