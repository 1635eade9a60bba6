/*
 * Encodes bytes as upper-case hexadecimal, two characters per byte, by looking each byte up in a
 * 512-entry table filled once at construction rather than splitting nibbles on every call.
 */
package unnamed;

import java.io.IOException;

final class Base16Encoder
extends AlphabetEncoding {
    final char[] table = new char[512];

    public Base16Encoder(String name, String symbols) {
        // Delegates with the fixed sixteen-symbol upper-case hexadecimal alphabet.
        this(new Alphabet("base16()", "0123456789ABCDEF".toCharArray()));
    }

    private Base16Encoder(Alphabet alphabet) {
        super(alphabet, null);
        int length = Alphabet.chars(alphabet).length;
        boolean valid = true;
        if (length != 16) {
            valid = false;
        }
        // Rejects any alphabet without exactly 16 symbols, since each symbol must stand for one
        // nibble.
        Checks.checkArgument(valid);
        int n = 0;
        // Lower half holds the high-nibble digit, upper half the low-nibble digit.
        while (n < 256) {
            this.table[n] = alphabet.encode(n >>> 4);
            this.table[n | 0x100] = alphabet.encode(n & 0xF);
            ++n;
        }
    }

    @Override
    public final void encodeTo(Appendable target, byte[] bytes, int offset, int length) throws IOException {
        int size = bytes.length;
        Checks.checkPositionIndexes(offset, offset + length, size);
        for (int i = 0; i < length; ++i) {
            // Masking turns the signed byte into 0..255. For byte 0xA7 the value is 167, so
            // table[167] gives 'A' and table[167 | 0x100] = table[423] gives '7'.
            int value = bytes[offset + i] & 0xFF;
            target.append(this.table[value]);
            target.append(this.table[value | 0x100]);
        }
    }

    @Override
    public final Encoding newInstance(Alphabet alphabet, Character paddingChar) {
        return new Base16Encoder(alphabet);
    }
}
