package unnamed;

import com.ipaynow.plugin.conf.code.FUNCODE_CODE;
import com.ipaynow.plugin.core.task.dto.TaskMessage;

/**
 * Remote service implementation that routes incoming function codes to the
 * appropriate {@link RequestTask} implementations (order init, voucher get,
 * SK001, SK001 result query and trade result query).
 */
public final class RemoteService extends BaseService {

    public RemoteService(TaskContext context) {
        super(context);
    }

    @Override
    public final TaskMessage execute(FUNCODE_CODE function, String... args) {
        switch (function) {
            case ORDER_INIT:
                return new OrderInitTask(context).execute(args);
            case VOUCHER_GET:
                return new VoucherGetTask(context).execute(args);
            case SK001:
                return new Sk001Task(context).execute(args);
            case QUERY_SK001_RESULT:
                return new QuerySk001ResultTask(context).execute(args);
            case QUERY_TRADE_RESULT:
                return new TradeResultQueryTask(context).execute(args);
            default:
                PayLogger.warn("未知FUNCTION");
        }
        return null;
    }

}
