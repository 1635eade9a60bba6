/*
 * Read-only list view over an ImmutableList; get delegates straight to that list, and the
 * superclass receives the list's size and the int argument.
 */
package unnamed;

final class ListWindow extends AbstractList {
    private final ImmutableList list;

    public ListWindow(ImmutableList immutableList, int i) {
        super(immutableList.size(), i);
        this.list = immutableList;
    }

    @Override
    public final Object get(int index) {
        return list.get(index);
    }
}
