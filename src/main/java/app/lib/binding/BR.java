package app.lib.binding;

/**
 * The binding variable ids, as the data-binding compiler numbers them: one set for the whole app. The
 * other spellings the sources used (app.core.binding.BR, app.shared.recipe.BR, app.build.binding.BindingIds)
 * import this class. _all is 0, the id ObservableField notifies with.
 */
public class BR {
    public static final int _all = 0;
    public static final int classifyItem = 1;
    public static final int comment = 2;
    public static final int homeItem = 3;
    public static final int viewModel = 4;
}
