/*
 * Acts as an element for DefinitionNode: create builds a new node from the five settings, update
 * writes the same settings into an existing node, and equals and hashCode compare exactly those
 * settings.
 */
package unnamed

internal class DefinitionSpec(
    val definition: Definition,
    val kind: DefinitionKind,
    private val createOnStart: Boolean = false,
    val overrideExisting: Boolean = false,
    private val scope: ScopeID? = null,
) : ModifierNodeElement2<DefinitionNode>() {
    override fun create() = DefinitionNode(
        definition = definition, kind = kind,
        createAtStart = createOnStart, override = overrideExisting,
        scopeID = scope)

    /**
     * createOnStart and scope are private but still compared, so two specs that differ only in
     * those are unequal.
     */
    override fun equals(other: Any?) = this === other || (other is DefinitionSpec
            && definition == other.definition
            && kind == other.kind
            && createOnStart == other.createOnStart
            && overrideExisting == other.overrideExisting
            && scope == other.scope)

    override fun update(node: DefinitionNode) {
        node.update(
            definition = definition, kind = kind,
            createAtStart = createOnStart, override = overrideExisting,
            scopeID = scope)
    }

    /**
     * Mixes in every field that equals compares, so equal specs share a hash; the bare
     * multiplications only shift the earlier terms.
     */
    override fun hashCode(): Int {
        var result = definition.hashCode()
        result = 31 * result + kind.hashCode()
        result = 31 * result // absent field slot
        result = 31 * result + createOnStart.hashCode()
        result = 31 * result + overrideExisting.hashCode()
        result = 31 * result // absent field slot
        result = 31 * result + (scope?.hashCode() ?: 0)
        result = 31 * result // absent field slot
        return result
    }
}
