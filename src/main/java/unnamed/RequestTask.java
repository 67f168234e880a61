package unnamed;

import com.ipaynow.plugin.core.task.dto.TaskMessage;

/**
 * A task that runs with the given string parameters and returns a
 * {@link TaskMessage} result.
 */
public interface RequestTask {

    /**
     * Executes the task with the given parameters.
     *
     * @param params task parameters (the first element is the payload)
     * @return the resulting {@link TaskMessage}
     */
    TaskMessage execute(String... params);

}
