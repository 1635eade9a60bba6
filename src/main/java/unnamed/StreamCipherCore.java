/*
 * Supplies the core of an add-rotate-xor stream cipher block function over a 16-word int state. It
 * has three parts: a quarter-round, a loop of double rounds, and a helper that reads bytes as
 * little-endian 32-bit words. doubleRounds runs ten iterations, for twenty rounds in all. Each
 * iteration mixes the four columns and then the four diagonals of the state, viewed as a 4x4 grid.
 * The state is changed in place, so a caller that needs the input afterwards must copy it first.
 */
package unnamed;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.IntBuffer;

public abstract class StreamCipherCore {
   /**
    * Sixteen bytes become four little-endian words.
    */
   public static final int[] CONSTANTS = toLittleEndianInts(new byte[]{101, 120, 112, 97, 110, 100, 32, 51, 50, 45, 98, 121, 116, 101, 32, 107});

   public static void doubleRounds(int[] chunkState) {
      for(int round = 0; round < 10; ++round) {
         // These four calls mix the columns 0-4-8-12 through 3-7-11-15. The next four mix the
         // diagonals, starting with 0-5-10-15.
         quarterRound(chunkState, 0, 4, 8, 12);
         quarterRound(chunkState, 1, 5, 9, 13);
         quarterRound(chunkState, 2, 6, 10, 14);
         quarterRound(chunkState, 3, 7, 11, 15);
         quarterRound(chunkState, 0, 5, 10, 15);
         quarterRound(chunkState, 1, 6, 11, 12);
         quarterRound(chunkState, 2, 7, 8, 13);
         quarterRound(chunkState, 3, 4, 9, 14);
      }

   }

   public static void quarterRound(int[] chunkState, int a, int b, int c, int d) {
      chunkState[a] += chunkState[b];
      chunkState[d] ^= chunkState[a];
      // A shift by -16 equals a shift by 16, because Java uses only the low five bits of an int
      // shift count (-16 & 31 = 16). Together with the left shift this rotates left by 16.
      // Additions wrap modulo 2^32.
      chunkState[d] = chunkState[d] << 16 | chunkState[d] >>> -16;
      chunkState[c] += chunkState[d];
      chunkState[b] ^= chunkState[c];
      chunkState[b] = chunkState[b] << 12 | chunkState[b] >>> -12;
      chunkState[a] += chunkState[b];
      chunkState[d] ^= chunkState[a];
      chunkState[d] = chunkState[d] << 8 | chunkState[d] >>> -8;
      chunkState[c] += chunkState[d];
      chunkState[b] ^= chunkState[c];
      chunkState[b] = chunkState[b] << 7 | chunkState[b] >>> -7;
   }

   public static int[] toLittleEndianInts(byte[] bytes) {
      IntBuffer buffer = ByteBuffer.wrap(bytes).order(ByteOrder.LITTLE_ENDIAN).asIntBuffer();
      // One word is made per four bytes, and any 1 to 3 trailing bytes are dropped. For example,
      // 18 bytes give 4 words.
      int[] words = new int[buffer.remaining()];
      buffer.get(words);
      return words;
   }
}
