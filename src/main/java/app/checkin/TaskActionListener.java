package app.checkin;

import com.draveno.patientportal.core.model.tasks.ToDoTask;

import base.ViewLifecycle;

/**
 * User actions on a task, plus the ViewLifecycle callbacks.
 */
public interface TaskActionListener extends ViewLifecycle {

    void openTask(ToDoTask item);

    void completeTask(ToDoTask item);

    void refreshTasks();
}
