/*
 * Drives a RecyclerView from an ArrayList of items. The subclass picks a view type for each item,
 * names the ViewBinding class to inflate for that type, and fills each bound row. Bindings
 * inflates that class by reflection. Listeners are attached again on every bind, so setting one
 * rebinds all rows. The list is held by reference, and getData returns that same list.
 */
package com.app.heitao2026613.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import java.util.ArrayList;

/**
 * RecyclerView adapter over a list of items; each subclass names the view binding class of a row
 * and fills it. A click (or long click) on a row goes to the listener with the row's position and
 * item.
 */
public abstract class BaseAdapter<T> extends RecyclerView.Adapter<BaseAdapter.ViewHolder> {

    /** Called with the clicked row's view, its position and its item. */
    public interface OnItemClickListener<T> {
        void onItemClick(View view, int position, T item);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public final ViewBinding binding;

        public ViewHolder(ViewBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    public Context context;
    private ArrayList<T> data;
    private OnItemClickListener<T> onItemClickListener;
    private OnItemClickListener<T> onLongItemClickListener;

    public BaseAdapter(ArrayList<T> data) {
        // A null list becomes an empty one, so the count and data calls never meet null.
        this.data = data == null ? new ArrayList<>() : data;
    }

    public abstract int getItemViewType(int position, T item);

    public abstract Class<? extends ViewBinding> onCreateView(ViewGroup parent, int viewType);

    public abstract void onBindView(ViewBinding binding, T item, int position, int viewType, ArrayList<T> list);

    @Override
    public int getItemViewType(int position) {
        // Passes the item to the subclass along with the position, e.g. position 2 passes
        // data.get(2).
        return getItemViewType(position, data.get(position));
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Refreshed from the parent each time a row is created; it is null until the first row is
        // made.
        context = parent.getContext();
        ViewBinding binding = Bindings.inflate(onCreateView(parent, viewType), LayoutInflater.from(context), parent);
        return new ViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        T item = data.get(position);
        // With no listener the handler is cleared, so a recycled row keeps nothing from an earlier
        // bind. The position is read at click time because the bound position may have moved
        // since.
        holder.itemView.setOnClickListener(onItemClickListener == null ? null
                : v -> onItemClickListener.onItemClick(v, holder.getAdapterPosition(), item));
        holder.itemView.setOnLongClickListener(onLongItemClickListener == null ? null : v -> {
            onLongItemClickListener.onItemClick(v, holder.getAdapterPosition(), item);
            // Returning true consumes the long press.
            return true;
        });
        // The whole list is passed so the subclass can look at neighbouring items.
        onBindView(holder.binding, item, position, holder.getItemViewType(), data);
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public void setOnItemClickListener(OnItemClickListener<T> listener) {
        onItemClickListener = listener;
        // Rebinds every row so that rows already on screen get the new listener, or lose the old
        // one.
        notifyDataSetChanged();
    }

    public void setOnLongItemClickListener(OnItemClickListener<T> listener) {
        onLongItemClickListener = listener;
        notifyDataSetChanged();
    }

    public ArrayList<T> getData() {
        return data;
    }

    public void addData(T item) {
        data.add(item);
        // Only the new last row is announced, so existing rows are not rebound.
        notifyItemInserted(data.size() - 1);
    }

    public void removeDataAll() {
        data.clear();
        notifyDataSetChanged();
    }

    public void refreshData(ArrayList<T> list) {
        // Swaps the held reference rather than copying into it; null again becomes an empty list.
        data = list == null ? new ArrayList<>() : list;
        notifyDataSetChanged();
    }
}
