/*
 * Dispatcher base whose named limitedParallelism first validates the count. It wraps this
 * dispatcher in a LabeledDispatcher when a name is given and returns this when the name is null.
 */
package unnamed;

public abstract class NamedDispatcher extends IoDispatcher {

    @Override
    public final IoDispatcher limitedParallelism(int parallelism, String name) {
        NodeInvalidator.checkParallelism(parallelism);
        if (name != null) {
            return new LabeledDispatcher(this, name);
        }
        return this;
    }
}
