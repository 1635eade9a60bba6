/*
 * Single-method hook that turns a SingleBase of Upstream into an UpstreamSource2 of Downstream.
 */
package unnamed;

@FunctionalInterface
public interface FlowTransformer2<Upstream, Downstream>
{
    UpstreamSource2<Downstream> apply(SingleBase<Upstream> upstream);
}
