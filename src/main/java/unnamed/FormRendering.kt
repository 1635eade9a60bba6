/*
 * Bundles a form's view state, field renderings, callbacks for completion, change, focus and
 * displayed-field updates, displayed-form map and id; every property has a default.
 */
package unnamed

data class FormRendering(
    val state: FormViewState = FormViewState(0, 0, 0, 0, 0, 0, 0, 0, 0, false, false),
    val fieldRenderings: List<*> = emptyList<Any?>(),
    val onFormCompleted: Function1<*, *> = LambdaDispatcher1(4),
    val onFormChanged: Function1<*, *> = LambdaDispatcher1(5),
    val onFormFocusChanged: Function1<*, *> = LambdaDispatcher1(6),
    val onFormDisplayedFieldsChanged: Function2<*, *, *> = LambdaDispatcher2(16),
    val mapOfDisplayedForm: Map<*, *> = HashMap<Any?, Any?>(),
    val formId: String = ""
)
