/*
 * Immutable metadata entry that holds one group id. Equality, hash code and text form all come
 * from that id alone, so entries with equal ids are interchangeable.
 */
package unnamed;

public final class Mp4AlternateGroup implements MetadataEntry {

  public final int groupId;

  public Mp4AlternateGroup(int groupId) {
    this.groupId = groupId;
  }

  @Override
  public boolean equals(Object obj) {
    if (this == obj) {
      return true;
    }
    if (!(obj instanceof Mp4AlternateGroup)) {
      return false;
    }
    Mp4AlternateGroup other = (Mp4AlternateGroup) obj;
    return groupId == other.groupId;
  }

  @Override
  public int hashCode() {
    return groupId;
  }

  @Override
  public String toString() {
    return "Mp4AlternateGroup: " + groupId;
  }
}
