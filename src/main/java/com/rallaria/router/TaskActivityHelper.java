/*
 * Helper bound to the "task" route, with no extra values.
 */
package com.rallaria.router;

public class TaskActivityHelper extends ActivityHelper {

    public TaskActivityHelper() {
        super("task");
    }
}
