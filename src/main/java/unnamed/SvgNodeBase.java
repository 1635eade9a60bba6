/*
 * Base node that keeps an identifier, an ordered child list and three feature sets. Children are
 * appended in call order with no duplicate check, and getChildren hands out the live list. The
 * feature setters store the caller's set itself, replacing any earlier one.
 */
package unnamed;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public abstract class SvgNodeBase
        extends SvgElementBase
        implements VisitableNode, FeatureSet {
    public String identifier;
    public List children = new ArrayList<>();
    public HashSet requiredFeatures;
    public HashSet requiredExtensions;
    public HashSet requiredFormats;

    protected SvgNodeBase() {
        requiredFeatures = null;
        identifier = null;
        requiredExtensions = null;
        requiredFormats = null;
    }

    @Override
    public final List getChildren() { return children; }

    @Override
    public void accept(SvgNode node) throws SvgParseException {
        children.add(node);
    }

    /**
     * The set stored here comes back from getOptionalFeatures, and the one from
     * addOptionalFeatures is what getRequiredFeatures returns. addRequiredFeatures keeps nothing,
     * and getAvailableFeatures always returns null.
     */
    @Override
    public final void addFeatures(HashSet features) {
        this.requiredFormats = features;
    }

    @Override
    public final void addInstalledFeatures(HashSet features) {
        this.requiredExtensions = features;
    }

    @Override
    public final void addOptionalFeatures(HashSet featureStrings)
    {
        requiredFeatures = featureStrings;
    }

    @Override
    public final void setName(String name) {
        identifier = name;
    }

    @Override
    public final Set getAvailableFeatures() {
        return null;
    }

    @Override
    public final Set getInstalledFeatures() {
        return requiredExtensions;
    }

    @Override
    public final String getName() {
        return identifier;
    }

    @Override
    public final Set getOptionalFeatures() {
        return requiredFormats;
    }

    @Override
    public final Set getRequiredFeatures() {
        return requiredFeatures;
    }

    @Override
    public final void addRequiredFeatures(HashSet features) {
    }
}
