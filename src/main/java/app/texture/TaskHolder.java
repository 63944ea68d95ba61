package app.texture;

import io.bidmachine.c1_2;

/** @noinspection ALL */
public final class TaskHolder {
    public final c1_2 task;

    @Override // java.lang.Object
    public final Object clone() {
        return new TaskHolder(this.task);
    }

    /**
     * Starts null; clone copies only the task and never cachedResult.
     */
    public Object cachedResult = null;

    public TaskHolder(c1_2 task) {
        this.task = task;
    }
}
