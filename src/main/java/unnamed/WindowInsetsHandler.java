/*
 * wrapInsets casts the handler to InsetsHolder, which throws for any other type, and chains an
 * InsetsAdapter over its insets onto the given composable.
 */
package unnamed;

public interface WindowInsetsHandler {
    static Composable wrapInsets(WindowInsetsHandler windowInsetsHandler, Composable composable) {
        FlagSource flagSource = ((InsetsHolder) windowInsetsHandler).insets;
        return composable.then(new InsetsAdapter(flagSource));
    }
}
