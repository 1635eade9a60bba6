package unnamed;

/**
 * Final, empty subclass of androidx.fragment.app.z adding no members.
 */
public final class PlaceholderFragment
    extends androidx.fragment.app.z {
}
