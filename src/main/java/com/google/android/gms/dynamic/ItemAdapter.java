/*
 * A RecyclerView adapter whose rows all inflate item_app and are filled by each item's own bind.
 * Items live in the items list. Both addItems methods append and then refresh the whole list. When
 * a listener is set, every row bound after that point sends its taps to it.
 */
package com.google.android.gms.dynamic;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.selsalor.computerlauncher.R;

import java.util.ArrayList;
import java.util.List;

/**
 * List adapter whose items bind their own rows; listener, when set, gets every tap on a row.
 */
public class ItemAdapter<Item extends ListItem> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public OnItemClickListener<Item> listener;
    /**
     * Final, so the list object never changes. Callers clear or append to it in place.
     */
    public final ItemList items = new ItemList();

    /**
     * The adapter ignores the returned boolean.
     */
    public interface OnItemClickListener<Item extends ListItem> {
        boolean onItemClick(View v, ItemAdapter<Item> adapter, Item item, int position);
    }

    /**
     * The shown items; adding through addItems(...) refreshes the list.
     */
    public class ItemList extends ArrayList<Item> {
        @SuppressWarnings("unchecked")
        public void addItems(ListItem... items) {
            for (ListItem item : items) {
                add((Item) item);
            }
            // A single refresh runs after all items are added, not one per item.
            notifyDataSetChanged();
        }
    }

    public void addItems(List<Item> items) {
        // Appends rather than replaces. Callers that want to replace the contents clear items
        // first.
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // viewType is ignored. Every row uses the same layout.
        View row = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_app, parent, false);
        // ViewHolder is abstract, so an empty anonymous subclass is enough.
        return new RecyclerView.ViewHolder(row) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        Item item = items.get(position);
        item.bind(holder.itemView);
        // Runs after bind, so this listener replaces any click listener the item set on the row.
        // Rows bound before a listener was set keep whatever bind gave them.
        if (listener != null) {
            // The position is read when the row is tapped, because the position it was bound at
            // may no longer match.
            holder.itemView.setOnClickListener(v -> listener.onItemClick(v, this, item, holder.getAdapterPosition()));
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
