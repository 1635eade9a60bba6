/*
 * Shared PathSegment instance carrying code 3, which is passed to the superclass.
 */
package unnamed;

public final class TypeTagSingleton extends PathSegment {
   public static final TypeTagSingleton INSTANCE_TAG = new TypeTagSingleton(3);

   public TypeTagSingleton(int code) {
      super(code);
   }
}
