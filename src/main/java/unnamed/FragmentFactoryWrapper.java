/*
 * Creates a fragment for the requested class name by calling n.instantiate with a value read from
 * the held z instance and a null third argument.
 */
package unnamed;

public final class FragmentFactoryWrapper extends FragmentCreator {
   public final androidx.fragment.app.z fragmentManager;

   public FragmentFactoryWrapper(androidx.fragment.app.z fragmentManager) {
      this.fragmentManager = fragmentManager;
   }

   @Override
   public final androidx.fragment.app.n createFragment(ClassLoader loader, String className) {
      return androidx.fragment.app.n.instantiate(this.fragmentManager.x.b, className, null);
   }
}
