package task;

import disposable.Disposable;

/** A running piece of work that can be stopped; once disposed it stays disposed. */
public interface Task extends Disposable {
}
