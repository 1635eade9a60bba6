/*
 * Holds a config value and a provider function taken from a HandlerSetSource, and can copy both
 * back into a new HandlerSetSource built with the argument 18.
 */
package unnamed;

import kotlin.jvm.functions.Function0;

public final class ActionConfig {
    public final ActionConfigValue config;
    public final Function0 provider;

    public ActionConfig(HandlerSetSource bundle) {
        this.provider = (Function0) bundle.provider;
        this.config = (ActionConfigValue) bundle.config;
    }

    public final HandlerSetSource toBundle() {
        HandlerSetSource handlerSetSource = new HandlerSetSource(18);
        handlerSetSource.provider = this.provider;
        handlerSetSource.config = this.config;
        return handlerSetSource;
    }
}
