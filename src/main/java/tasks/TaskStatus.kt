package tasks

/** States of a background task. */
enum class TaskStatus { PENDING, RUNNING, FINISHED }
