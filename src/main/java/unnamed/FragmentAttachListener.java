package unnamed;

/**
 * Single-method callback taking two objects from androidx.fragment.app.
 */
public interface FragmentAttachListener {
   void onFragmentAttached(androidx.fragment.app.z fragmentManager, androidx.fragment.app.n fragment);
}
