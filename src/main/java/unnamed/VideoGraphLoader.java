/*
 * Reflectively builds a media3 SingleInputVideoGraph factory from this loader's GraphFactory and
 * calls load on the result. Any exception from lookup, construction or the cast is reported and
 * ends the call early.
 */
package unnamed;

public final class VideoGraphLoader {
    public final GraphFactory factory = new GraphFactory();

    public final void load() {
        VideoGraphLoader loader;
        try {
            loader = (VideoGraphLoader) Class.forName("androidx.media3.effect.SingleInputVideoGraph$Factory").getConstructor(GraphFactory.class)
                    .newInstance(factory);
        } catch (Exception e) {
            ErrorUtils.reportException(e);
            return;
        }
        loader.load();
    }
}
