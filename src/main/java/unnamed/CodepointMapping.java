/*
 * Converts offsets both ways between original text and its transformed form.
 */
package unnamed;

public interface CodepointMapping {
    int originalToTransformed(int offset);

    int transformedToOriginal(int offset);
}
