/*
 * Holds an embedded picture as a metadata frame with id "APIC": a picture type code, a MIME type,
 * a description and the raw image bytes. populate hands the type code and bytes to a
 * DefaultCacheRegistry, while equals and hashCode use all four fields, with the byte array
 * compared and hashed by content.
 */
package unnamed;

import java.util.Arrays;
import java.util.Objects;

public final class AttachedPictureFrame extends MetadataFrame {
    public final String description;
    public final byte[] pictureData;
    public final int pictureType;
    public final String mimeType;

    public AttachedPictureFrame(int pictureType, String mimeType, String description, byte[] pictureData) {
        super("APIC");
        this.mimeType = mimeType;
        this.description = description;
        this.pictureType = pictureType;
        this.pictureData = pictureData;
    }

    @Override
    public final void populate(DefaultCacheRegistry defaultCacheRegistry) {
        // Only pictureType and pictureData reach the registry; mimeType and description are not
        // passed on.
        defaultCacheRegistry.setPayload(pictureType, this.pictureData);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || AttachedPictureFrame.class != obj.getClass()) {
            return false;
        }
        AttachedPictureFrame attachedPictureFrame = (AttachedPictureFrame) obj;
        // mimeType is dereferenced directly, so a null mimeType throws NullPointerException here,
        // while a null description is handled by Objects.equals.
        return this.pictureType == attachedPictureFrame.pictureType && this.mimeType.equals(attachedPictureFrame.mimeType) && Objects.equals(this.description, attachedPictureFrame.description) && Arrays.equals(this.pictureData, attachedPictureFrame.pictureData);
    }

    @Override
    public final int hashCode() {
        int hash = HashCombiner.mix((527 + this.pictureType) * 31, 31, this.mimeType);
        String str = this.description;
        int combined = (hash + (str != null ? str.hashCode() : 0)) * 31;
        return Arrays.hashCode(this.pictureData) + combined;
    }

    @Override
    public final String toString() {
        return this.id + ": mimeType=" + this.mimeType + ", description=" + this.description;
    }
}
