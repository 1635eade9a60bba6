/*
 * Single-method interface that turns a DecoderInput into a decoded value.
 */
package unnamed;

public interface ValueDecoder {
    Object decode(DecoderInput input);
}
