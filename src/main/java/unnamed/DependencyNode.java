/*
 * A node in a layout dependency graph whose integer value is fixed once from other nodes. update
 * waits until every node in dependencies is resolved. It then either hands off to the owning run
 * when delegated, or derives its value from its single non-dimension dependency plus an offset.
 * resolve stores the value once and calls update on each listener, so resolution spreads forward.
 * target, when set, is notified before and after each attempt.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;

public class DependencyNode implements Dependency {
    public int value;
    public final LayoutRun owner;
    public LayoutRun target;
    public boolean resolving;
    public NodeType type;
    public DimensionNode scaleNode;
    public int multiplier;
    public boolean resolved;
    /**
     * Nodes whose update is called when this node resolves.
     */
    public final ArrayList listeners;
    /**
     * Nodes that must all be resolved before update does anything.
     */
    public final ArrayList dependencies;
    public int offset;
    public boolean delegated;

    public DependencyNode(LayoutRun run) {
        this.target = null;
        this.delegated = false;
        this.resolving = false;
        this.type = NodeType.UNKNOWN;
        this.value = 0;
        this.multiplier = 1;
        this.scaleNode = null;
        this.resolved = false;
        this.listeners = new ArrayList<>();
        this.dependencies = new ArrayList<>();
        this.owner = run;
    }

    @Override // unnamed.Dependency
    public final void update(Dependency node) {
        Iterator it = this.dependencies.iterator();
        while (it.hasNext()) {
            if (!((DependencyNode) it.next()).resolved) {
                return;
            }
        }
        this.resolving = true;
        Dependency dependency = this.target;
        if (dependency != null) {
            dependency.update(this);
        }
        if (this.delegated) {
            this.owner.update(this);
            return;
        }
        DependencyNode dependencyNode = null;
        int i = 0;
        for (DependencyNode candidate : (ArrayList<DependencyNode>) this.dependencies) {
            if (!(candidate instanceof DimensionNode)) {
                i++;
                dependencyNode = candidate;
            }
        }
        // Only a single non-dimension dependency sets the value; with none or several, nothing
        // resolves here. Example: a dependency value of 100, multiplier 2 and a scale node value
        // of 8 give an offset of 16 and resolve to 116.
        if (dependencyNode != null && i == 1 && dependencyNode.resolved) {
            DimensionNode scale = this.scaleNode;
            if (scale != null) {
                if (!scale.resolved) {
                    // An unresolved scale node ends the attempt without the second target
                    // notification; a later update retries.
                    return;
                } else {
                    this.offset = this.multiplier * scale.value;
                }
            }
            resolve(dependencyNode.value + this.offset);
        }
        Dependency dependency2 = this.target;
        if (dependency2 != null) {
            dependency2.update(this);
        }
    }

    public final void addListener(LayoutRun run) {
        this.listeners.add(run);
        // A listener added after resolution is updated at once, so it still sees the value.
        if (this.resolved) {
            run.update(run);
        }
    }

    /**
     * Clears links and state but keeps the type, target, scaleNode, multiplier and offset.
     */
    public final void reset() {
        this.dependencies.clear();
        this.listeners.clear();
        this.resolved = false;
        this.value = 0;
        this.resolving = false;
        this.delegated = false;
    }

    public void resolve(int value) {
        // Resolution happens only once: later calls keep the first value and notify no listener.
        if (this.resolved) {
            return;
        }
        this.resolved = true;
        this.value = value;
        Iterator it = this.listeners.iterator();
        while (it.hasNext()) {
            Dependency listener = (Dependency) it.next();
            listener.update(listener);
        }
    }

    @Override
    public final String toString() {
        // The output looks like name:TYPE(value or unresolved) <t=dependency count:d=listener
        // count>.
        StringBuilder sb = new StringBuilder();
        sb.append(this.owner.widget.debugName);
        sb.append(":");
        sb.append(this.type);
        sb.append("(");
        sb.append(this.resolved ? Integer.valueOf(this.value) : "unresolved");
        sb.append(") <t=");
        sb.append(this.dependencies.size());
        sb.append(":d=");
        sb.append(this.listeners.size());
        sb.append(">");
        return sb.toString();
    }
}
