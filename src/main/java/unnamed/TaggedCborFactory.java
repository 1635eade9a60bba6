/*
 * CBORFactory whose byte-stream generators are TaggedCborGenerator instances. Both the UTF-8
 * generator hook and createGenerator go through createTaggedGenerator, which writes the CBOR
 * self-describe tag when WRITE_TYPE_HEADER is enabled in the format features. createGenerator
 * ignores the requested encoding and wraps the stream with any configured output decorator.
 */
package unnamed;

import com.fasterxml.jackson.core.JsonEncoding;
import com.fasterxml.jackson.core.io.IOContext;
import com.fasterxml.jackson.dataformat.cbor.CBORConstants;
import com.fasterxml.jackson.dataformat.cbor.CBORFactory;
import com.fasterxml.jackson.dataformat.cbor.CBORGenerator;

import java.io.IOException;
import java.io.OutputStream;

public final class TaggedCborFactory extends CBORFactory {
  @Override
  public final CBORGenerator _createUTF8Generator(OutputStream out, IOContext ctxt) throws IOException {
    return createTaggedGenerator(ctxt, _generatorFeatures, _formatGeneratorFeatures, out);
  }

  public final TaggedCborGenerator createTaggedGenerator(
      IOContext ctxt, int stdFeat, int formatFeat, OutputStream out) throws IOException {
    TaggedCborGenerator taggedCborGenerator = new TaggedCborGenerator(ctxt, stdFeat, formatFeat, _objectCodec, out);
    // The tag is written right after construction, so it comes before any content the caller
    // writes.
    if (CBORGenerator.Feature.WRITE_TYPE_HEADER.enabledIn(formatFeat)) {
      taggedCborGenerator.writeTag(CBORConstants.TAG_ID_SELF_DESCRIBE);
    }
    return taggedCborGenerator;
  }

  @Override
  public final CBORGenerator createGenerator(OutputStream out, JsonEncoding enc) throws IOException {
    IOContext ctxt = _createContext(_createContentReference(out), false);
    return createTaggedGenerator(ctxt, _generatorFeatures, _formatGeneratorFeatures, _decorate(out, ctxt));
  }
}
