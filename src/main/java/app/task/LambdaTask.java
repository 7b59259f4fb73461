/*
 * Task whose getPriority runs the wrapped Kotlin action on every call and then returns -1; name
 * and daemon also go to BaseTask.
 */
package app.task;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class LambdaTask extends BaseTask {
    public LambdaTask(String name, boolean daemon, Function0<Unit> action) {
        super(name, daemon);
        this.name = name;
        this.daemon = daemon;
        this.action = action;
    }

    final String name;
    final boolean daemon;
    final Function0<Unit> action;

    @Override
    public long getPriority() {
        action.invoke();
        return -1l;
    }
}
