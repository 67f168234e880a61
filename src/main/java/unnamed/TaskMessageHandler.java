/*
 * Callback contract with one method that receives each TaskMessage delivered to the implementer.
 */
package unnamed;

import com.ipaynow.plugin.core.task.dto.TaskMessage;

public interface TaskMessageHandler {
	/**
	 * 处理任务
	 */
	public void handle(TaskMessage msg);
}
