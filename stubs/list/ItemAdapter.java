// Stand-in for FastAdapter's ItemAdapter with its FastAdapter (com.mikepenz.fastadapter, renamed package "list"):
// holds the items, filters them with itemFilter, binds them to a RecyclerView and reports item clicks.
package list;

import android.view.View;
import android.view.ViewGroup;
import androidx.recyclerview.widget.RecyclerView;
import items.PendingEntry;
import items.ViewHolderFactory;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function4;

@SuppressWarnings({"rawtypes", "unchecked"})
public class ItemAdapter<Item extends PendingEntry & ViewHolderFactory> extends RecyclerView.Adapter<RecyclerView.ViewHolder>
        implements ListItem<Item> {
    private final List<Item> allItems = new ArrayList<>();
    private List<Item> items = new ArrayList<>();
    private final List<Class<?>> types = new ArrayList<>();
    public final ItemFilter itemFilter = new ItemFilter();
    public Function4<View, ListItem<Item>, Item, Integer, Boolean> onClickListener;

    public ItemAdapter() {
        setHasStableIds(true);
    }

    public void set(List<Item> newItems) {
        allItems.clear();
        allItems.addAll(newItems);
        itemFilter.apply();
    }

    @Override
    public Item getAdapterItem(int position) {
        return items.get(position);
    }

    @Override
    public int getAdapterItemCount() {
        return items.size();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public long getItemId(int position) {
        return items.get(position).getStableId();
    }

    @Override
    public int getItemViewType(int position) {
        // View types here are each item class's index in first-seen order, whereas FastAdapter
        // takes each item's own type value.
        Class<?> type = items.get(position).getClass();
        if (!types.contains(type)) types.add(type);
        return types.indexOf(type);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Item sample = null;
        for (Item item : items) if (item.getClass() == types.get(viewType)) { sample = item; break; }
        RecyclerView.ViewHolder holder = sample.createViewHolder(parent);
        holder.itemView.setOnClickListener(v -> {
            int position = holder.getBindingAdapterPosition();
            if (position != RecyclerView.NO_POSITION && onClickListener != null) {
                onClickListener.invoke(v, this, items.get(position), position);
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        items.get(position).onBindWithPayloads(holder, Collections.emptyList());
    }

    /** Keeps the items the predicate accepts for the last constraint; no predicate or constraint keeps all. */
    public class ItemFilter {
        public Function2<Item, CharSequence, Boolean> filterPredicate;
        private CharSequence constraint;

        /**
         * Filters at once on the calling thread, unlike FastAdapter's ItemFilter, an
         * android.widget.Filter that filters on a background thread and publishes results on the
         * main thread.
         */
        public void filter(CharSequence constraint) {
            this.constraint = constraint;
            apply();
        }

        void apply() {
            List<Item> kept = new ArrayList<>();
            for (Item item : allItems) {
                if (filterPredicate == null || constraint == null || filterPredicate.invoke(item, constraint)) kept.add(item);
            }
            items = kept;
            notifyDataSetChanged();
        }
    }
}
