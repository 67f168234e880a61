package unnamed;

/**
 * The application context under the name the Payhub pay code uses: AppContext.getInstance().getContext().
 */
public final class AppContext extends AndroidContext {
    private static final AppContext INSTANCE = new AppContext();

    public static AppContext getInstance() {
        return INSTANCE;
    }
}
