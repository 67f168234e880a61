package unnamed;

import com.ipaynow.plugin.conf.code.FUNCODE_CODE;
import com.ipaynow.plugin.core.task.dto.TaskMessage;

/**
 * Dispatches operations identified by a {@link FUNCODE_CODE}.
 */
public interface Service {

    /**
     * Executes the operation associated with the given function code.
     *
     * @param functionCode the operation to execute
     * @param params       optional parameters required by the operation
     * @return the resulting {@link TaskMessage}
     */
    TaskMessage execute(FUNCODE_CODE functionCode, String... params);

}
