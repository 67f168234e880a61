package unnamed;

import com.ipaynow.plugin.core.task.dto.TaskMessage;

/**
 * Listener that receives the resulting {@link TaskMessage}.
 */
public interface ResultListener {

    void dispatch(TaskMessage message);

}
