package reactive;

import java.util.ArrayList;
import java.util.List;

/** The items a set holds until they are disposed together. */
public final class Subscription<T> {
    public final List<T> items = new ArrayList<>();
}
