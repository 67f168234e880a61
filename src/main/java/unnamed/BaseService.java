package unnamed;

/**
 * Base implementation of {@link Service} that holds a reference to the
 * owning {@link TaskContext}.
 */
public abstract class BaseService implements Service {

    protected TaskContext context;

    public BaseService(TaskContext context) {
        this.context = context;
    }

}
