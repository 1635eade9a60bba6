/*
 * On attach, takes the view's AttachedInsets and triggers a relayout only if onUpdate, which must
 * be set first, returns a changed value. On detach, releases one reference and unhooks the view's
 * listeners and tag when none remain.
 */
package unnamed

public class ViewInsetsNode(
	value: LayoutValue,
) : LayoutNode(value) {
	lateinit var onUpdate: (AttachedInsets) -> LayoutValue
	public var insets: AttachedInsets? = null

	override fun onAttach() {
		val view = requireView()
		val insets = AttachedInsets.get(view)
		insets.attach(view)
		val newValue = onUpdate(insets)
		if (newValue != value) {
			value = newValue
			invalidateLayout()
		}
		this.insets = insets
		super.onAttach()
	}

	override fun onDetach() {
		val view = requireView()
		insets?.apply {
			if (--refCount == 0) {
				WindowInsetsHelper.setListener(view, null)
				ViewTags.setTag(view, null)
				view.removeOnAttachStateChangeListener(attachListener)
			}
		}
		super.onDetach()
	}

}
