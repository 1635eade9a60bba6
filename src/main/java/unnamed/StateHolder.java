/*
 * Holds a ZendeskComponentConfig; construction fails with NullPointerException on null.
 */
package unnamed;

import java.util.Objects;

public final class StateHolder {
  public final ZendeskComponentConfig state;

  public StateHolder(ZendeskComponentConfig zendeskComponentConfig) {
    this.state = Objects.requireNonNull(zendeskComponentConfig);
  }
}
