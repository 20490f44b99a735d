// Stand-in for FastAdapter's IAdapter (com.mikepenz.fastadapter, renamed package "list"): an adapter's view of its items.
package list;

public interface ListItem<Item> {
    Item getAdapterItem(int position);

    int getAdapterItemCount();
}
