/*
 * ItemQueue fixed to BaseTask elements that adds no members of its own.
 */
package app.dispatch

import app.queue.ItemQueue

class TaskQueueRef : ItemQueue<BaseTask>()
