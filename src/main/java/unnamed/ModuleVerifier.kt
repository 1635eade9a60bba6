package unnamed

import kotlin.reflect.KClass
import kotlin.reflect.KFunction
import kotlin.reflect.KVisibility

/**
 * Module Architecture Verifier
 */
@Suppress("MemberVisibilityCanBePrivate")
class ModuleVerifier(
    val module: ModuleDefinition? = null,
    extraTypes: List<KClass<*>> = emptyList(),
    injections: List<InjectionDescriptor>? = null,
) {
    // Included Modules
    private var modules = module?.let { ModuleGraph.collectAllModules(it.includes.toList()) + it } ?: emptySet()

    // Bindings
    private var factories: Set<BeanFactory<*>> = modules.flatMap { it.definitions.values.toList() }.toSet()

    // Index
    private var index: Set<String> = modules.flatMap { it.definitions.keys.toList() }.toSet()

    // Whitelist
    private var whitelist: HashSet<String> = (extraTypes + VerificationDefaults.extraTypes()).mapTo(hashSetOf()) { it.keyOf() }

    // Injection parameters
    private var injections = injections?.associate { it.target.keyOf() to it.parameters.map { p -> p.keyOf() } } ?: emptyMap()

    // Resolved
    private val resolved = hashMapOf<BeanFactory<*>, List<KClass<*>>>()


    /**
     * include another verifier checker
     * @param v other checker
     */
    infix fun include(v: ModuleVerifier): ModuleVerifier {
        modules += v.modules
        factories += v.factories
        index += v.index
        whitelist.addAll(v.whitelist)
        injections += v.injections
        return this
    }

    /**
     * verify definition / constructor dependencies
     */
    fun verify() {
        // verify bindings
        modules.flatMap { it.definitions.toList() }.forEach {
            // The last pair with the same key across all modules wins. Any earlier pair whose
            // factory differs from it is reported as overridden. The pair list is rebuilt for each
            // entry, so cost grows with the square of the definition count.
            val last = modules.flatMap { it.definitions.toList() }.last { m -> m.first == it.first }
            if (last.second != it.second) {
                println("\n+ definition override detected on index '${it.first}' - from ${it.second.definition} over ${last.second.definition}")
            }
        }

        // resolve all definitions
        factories.forEach { f ->
            if (!resolved.keys.contains(f)) {
                // Factories already in resolved are skipped. Circular detection only sees
                // factories resolved before this one, so the result depends on set iteration
                // order.
                val subDeps: List<KClass<*>> = resolveDefinition(f, index)
                resolved += f to subDeps
            }
        }
    }

    /**
     * resolve definition with constructor search
     */
    private fun resolveDefinition(beanDefinition: BeanFactory<*>, index: Set<String>): List<KClass<*>> {
        val def = beanDefinition.definition
        println("\n|-> definition $def")
        if (def.qualifier != null) println("| qualifier: ${def.qualifier}")
        println("| bind types: ${def.let { listOf(it.primaryType) + it.secondaryTypes }}")

        val classForDefault = def.primaryType
        // Only public constructors are checked. Checks from all of them are pooled, so one missing
        // parameter in any constructor fails the whole definition.
        val constructors = classForDefault.constructors.filter { it.visibility == KVisibility.PUBLIC }
        println("| found constructors: ${constructors.size}")

        val constructorParameterChecks: MutableList<ParameterCheck> = mutableListOf()
        constructors.forEachIndexed { i, c ->
            println("| constructor($i) - $c")
            val checks: List<ParameterCheck> = checkParameters(c, classForDefault, index)
            constructorParameterChecks += checks
        }

        val parameterChecksByStatus = constructorParameterChecks.groupBy { it.status }
        val missingParams = parameterChecksByStatus[ResolveStatus.MISSING]
        // MISSING is reported before CIRCULAR, and only the first offending parameter is named.
        if (missingParams != null) {
            val param = missingParams.first { true }
            val errorMessage = "Missing definition for '$param' in definition '${beanDefinition.definition}'."
            val helpMessage = "--- Fix your Koin configuration ---\n" +
                    "${missingDefinitionHint(param)}\n" +
                    "${injectedParameterHint(def, param)}\n---"

            System.err.println("* ----- > $errorMessage\n$helpMessage")
            val exc = ModuleDefinitionException(errorMessage)
            throw exc
        } else {
            val circularParams = parameterChecksByStatus[ResolveStatus.CIRCULAR]
            if (circularParams != null) {
                val param = circularParams.first { true }
                val errorMessage =
                    "Circular injection between $param and '${classForDefault.qualifiedName}'.\nFix your Koin configuration!"
                System.err.println("* ----- > $errorMessage")
                val exc = VerificationException(errorMessage)
                throw exc
            }
            val okParams = parameterChecksByStatus[ResolveStatus.OK]
            // A definition with no constructor parameters yields an empty dependency list.
            return if (okParams != null) {
                okParams.map {
                    println("|- dependency '${it.name}' - ${it.type.qualifiedName} is verified!")
                    it.type
                }
            } else {
                emptyList()
            }
        }
    }

    /**
     * Missing definition error hint
     */
    private fun missingDefinitionHint(param: ParameterCheck): String {
        return """
            -1- Missing Definition? Add missing definition for like: 'singleOf(::${param.type.qualifiedName})'
            or
        """.trimIndent()
    }

    /**
     * Missing definition error hint - injected parameter
     */
    private fun injectedParameterHint(beanDefinition: BeanDefinition<*>, p: ParameterCheck) = """
            -2- Injected Parameter? Annotate property with @${InjectedParam::class.simpleName} like: '@${InjectedParam::class.simpleName} ${p.name} : ${p.type.qualifiedName}'
            or
            -3- Dynamically Provided? Annotate property with @${DynamicallyProvided::class.simpleName} like: '@${DynamicallyProvided::class.simpleName} ${p.name} : ${p.type.qualifiedName}'
            Or Define type '${beanDefinition.primaryType.qualifiedName}' with 'module.verify(injections = injectedParameters(definition<${beanDefinition.primaryType.qualifiedName}>(${p.type.qualifiedName}::class)))'
        """.trimIndent()

    /**
     * Check constructor parameters with index & whitelists
     */
    private fun checkParameters(
        constructorFunction: KFunction<*>,
        functionType: KClass<*>,
        index: Set<String>
    ): List<ParameterCheck> {
        val ctorParams = constructorFunction.parameters
        if (ctorParams.isNotEmpty())
            println("| ${ctorParams.size} dependencies to check")
        else
            println("| no dependency to check")

        return ctorParams.map { ctorParam ->
            val ctorParamName: String = ctorParam.name ?: ""
            // A classifier that is a type parameter rather than a class makes this cast throw.
            val ctorParamType: KClass<*> = ctorParam.type.classifier as KClass<*>
            val ctorParamFullClassName = ctorParamType.keyOf()

            // This matches the class segment of a key (see hasMatchingEntry), not the whole key.
            var indexEntryForCurrentClass = hasMatchingEntry(index, ctorParamFullClassName)

            // Support for Injected Parameters
            val isTaggedAsInjectedParam = ctorParam.annotations.any { it.annotationClass == InjectedParam::class } || hasInjectionDeclaration(functionType, ctorParamFullClassName)
            if (isTaggedAsInjectedParam) {
                println("| dependency '$ctorParamName' is tagged as dynamically injected as parameter")
            }

            // Check if class is whitelisted
            var isClassWhitelisted = whitelist.contains(ctorParamFullClassName)
            if (isClassWhitelisted) {
                println("| dependency '$ctorParamName' is whitelisted")
            }

            // Support for dynamically provided types
            val isTaggedWithRuntimeProvided = ctorParam.annotations.any { it.annotationClass == DynamicallyProvided::class }
            if (!isClassWhitelisted && isTaggedWithRuntimeProvided) {
                System.err.println("* ----- > dependency '$ctorParamName' is tagged as provided dynamically!")
                // The whitelist is mutated here, so later parameters and definitions of the same
                // type pass without the annotation.
                whitelist.add(ctorParamFullClassName)
                println("| dependency '$ctorParamName' is now whitelisted")
            }

            // Is the parameter optional?
            val isOptional = ctorParam.isOptional

            // Check for Lazy / List case
            val ctorClassName = (ctorParam.type.classifier as? KClass<*>)?.simpleName
            // for Lazy or List - check declaration of the type argument
            val targetKey = if (ctorClassName == "Lazy" || ctorClassName == "List") {
                // Lazy and List are recognised by simple name only, and only the first type
                // argument is inspected. A star projection has no type, so targetKey stays null
                // and the outer type's state is kept.
                ctorParam.type.arguments.first().type?.classifier?.let { it as? KClass<*> }?.keyOf()
            } else null

            // The type argument's definition and whitelist state replace the outer type's
            targetKey?.let {
                // Both the index state and the whitelist state are replaced. Injection and
                // annotation flags still come from the outer parameter.
                indexEntryForCurrentClass = hasMatchingEntry(index, it)
                isClassWhitelisted = whitelist.contains(it)
            }

            // Classify
            val state = when {
                // An optional parameter counts as OK even with nothing else backing it. A warning
                // is printed in that case.
                indexEntryForCurrentClass || isTaggedAsInjectedParam || isClassWhitelisted || isTaggedWithRuntimeProvided || isOptional -> {
                    if (isOptional && !indexEntryForCurrentClass && !isTaggedAsInjectedParam && !isClassWhitelisted && !isTaggedWithRuntimeProvided)
                        System.err.println("* ----- > dependency '$ctorParamName' is optional, but no definition found in current configuration! It will be always null.")

                    // CIRCULAR when an already resolved factory binding this parameter's outer
                    // type (not the Lazy/List argument) listed the current class among its
                    // dependencies.
                    if (resolved.keys.findFactory(ctorParamType)?.let { resolved[it] }?.contains(functionType) == true) {
                        ResolveStatus.CIRCULAR
                    } else {
                        ResolveStatus.OK
                    }
                }

                else -> ResolveStatus.MISSING
            }
            ParameterCheck(ctorParamName, ctorParamType, state)
        }
    }

    /**
     * Check parameter class matches existing definition on index
     * @param index index elements (bind types, qualified type)
     * @param name Full class name
     * @return true for match, false for no match
     */
    private fun hasMatchingEntry(index: Set<String>, name: String): Boolean = index.any {
        // Keys are "class:qualifier:scope"; only the class segment is tested, so "a.B" matches a key
        // carrying a qualifier, but not keys such as "a.BC" or a qualifier named "a.B".
        val isContained = it.substringBefore(':') == name
        isContained
    }

    /**
     * Check if we inject this parameter
     */
    private fun hasInjectionDeclaration(classOrigin: KClass<*>, name: String): Boolean = injections[classOrigin.keyOf()]?.any {
        // Exact string equality, unlike the segment test in hasMatchingEntry.
        val isKindOfAssignable = it == name
        isKindOfAssignable
    } ?: false

    /**
     * Check if a type was resolved
     * @receiver resolved factories
     * @param kClass KClass
     * @return matching factory or null
     */
    private fun Set<BeanFactory<*>>.findFactory(kClass: KClass<*>) = firstOrNull { f ->
        f.definition.let { setOf(it.primaryType) + it.secondaryTypes }.contains(kClass)
    }


}
