package unnamed;

/**
 * Runnable that passes the first argument to the receiver of the owning
 * context.
 */
final class AsyncCallRunnable implements Runnable {

    final TaskContext owner;
    private final String[] args;

    /**
     * Constructs a new async call runnable.
     *
     * @param owner the owning context
     * @param args  array whose element at index 0 is passed on
     */
    AsyncCallRunnable(TaskContext owner, String[] args) {
        this.owner = owner;
        this.args = args;
    }

    @Override
    public final void run() {
        owner.receiver.receive(args[0]);
    }

}
