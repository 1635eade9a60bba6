/*
 * Parser that passes its configuration straight to the base parser and adds nothing.
 */
package unnamed;

public class ParserWrapper extends BaseParser {

  public ParserWrapper(ParserConfig config) {
    super(config);
  }
}
