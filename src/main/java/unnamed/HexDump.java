/*
 * Renders part of a byte array as a text hex dump, one line per 16 bytes, each line prefixed with
 * its absolute offset and optionally followed by a printable-ASCII column.
 */
package unnamed;

public final class HexDump {
    // Formats a byte range as hex lines of 16 bytes, optionally followed by printable ASCII.
    public static String hexDump(byte[] arr, int offset, int count, boolean showAscii) {
        int length;
        // Returns null for a null or empty array, a negative offset, a non-positive count, or a
        // range that runs past the array's end.
        if (arr != null && (length = arr.length) != 0 && offset >= 0 && count > 0) {
            int end = offset + count;
            if (end > length) {
                return null;
            }
            // The capacity assumes 75 or 57 characters per 16-byte line, so 20 bytes with ASCII
            // reserve 2 × 75 = 150.
            StringBuilder sb = new StringBuilder((((count + 15) / 16) * (showAscii ? 75 : 57)));
            int remaining = count;
            int column = 0;
            int lineStart = 0;
            while (remaining > 0) {
                if (column == 0) {
                    // Address width depends on count, not offset: four hex digits below 65536
                    // bytes, eight otherwise.
                    if (count < 65536) {
                        sb.append(String.format("%04X:", Integer.valueOf(offset)));
                    } else {
                        sb.append(String.format("%08X:", Integer.valueOf(offset)));
                    }
                    lineStart = offset;
                } else if (column == 8) {
                    sb.append(" -");
                }
                sb.append(String.format(" %02X", Integer.valueOf(arr[offset] & 255)));
                remaining--;
                column++;
                if (showAscii && (column == 16 || remaining == 0)) {
                    // Each missing byte costs three spaces, plus two more for the skipped " -"
                    // when eight or more are missing, so a 5-byte last line gets 33 + 2 spaces
                    // before the ASCII column.
                    int padding = 16 - column;
                    if (padding > 0) {
                        for (int p = 0; p < padding; p++) {
                            sb.append("   ");
                        }
                    }
                    if (padding >= 8) {
                        sb.append("  ");
                    }
                    sb.append("  ");
                    for (int k = 0; k < column; k++) {
                        // Bytes are signed, so values 0x80 and above become chars past '~' and
                        // print as dots.
                        char c = (char) arr[lineStart + k];
                        if (c < ' ' || c > '~') {
                            c = '.';
                        }
                        sb.append(c);
                    }
                }
                if (column == 16 || remaining == 0) {
                    sb.append('\n');
                    column = 0;
                }
                offset++;
            }
            return sb.toString();
        }
        return null;
    }
}
