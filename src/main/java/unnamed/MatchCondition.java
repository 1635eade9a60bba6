/*
 * Jackson-bound condition; match stays null when the JSON omits "match".
 */
package unnamed;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

public class MatchCondition extends BaseCondition {
  @JsonProperty("match")
  public Boolean match;

  @JsonCreator
  public MatchCondition() {
  }
}
