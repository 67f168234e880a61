package unnamed;

import com.ipaynow.plugin.conf.code.SERVICE_CODE;

/**
 * Factory that produces {@link Service} implementations based on the
 * requested {@link SERVICE_CODE}.
 */
public final class ServiceFactory {

    public static Service create(TaskContext context, SERVICE_CODE serviceCode) {
        switch (serviceCode) {
            case REMOTE_SERVICE:
                return new RemoteService(context);
            default:
                return null;
        }
    }

}
