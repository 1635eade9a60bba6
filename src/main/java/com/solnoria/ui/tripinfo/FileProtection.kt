package com.solnoria.ui.tripinfo

import java.security.MessageDigest
import java.security.NoSuchAlgorithmException

object FileProtection {
    
    /**
     * Hash operations for integrity checking
     */
    object Hashes {
        
        /**
         * Computes a SHA-256 hash of the provided data and appends it
         * @param data The original data to hash
         * @return Data with hash appended (data + hash)
         */
        @Throws(NoSuchAlgorithmException::class)
        fun appendHashToData(data: ByteArray): ByteArray {
            // A fresh MessageDigest per call, because instances hold state and are not
            // thread-safe.
            val digest = MessageDigest.getInstance("SHA-256")
            val hash = digest.digest(data)
            // A 10-byte payload gives 42 bytes: 10 data plus 32 digest.
            val combined = ByteArray(data.size + hash.size)
            System.arraycopy(data, 0, combined, 0, data.size)
            System.arraycopy(hash, 0, combined, data.size, hash.size)
            return combined
        }
        
        /**
         * Verifies data integrity by checking if appended hash matches
         * @param combinedData Data with hash appended (data + hash)
         * @return true if the appended hash matches the data, false otherwise
         */
        fun verifyDataWithAppendedHash(combinedData: ByteArray): Boolean {
            // 32 is the SHA-256 digest length; exactly 32 bytes means an empty payload, which is
            // still checked.
            if (combinedData.size < 32) return false // Too small to contain valid hash
            
            val originalData = combinedData.copyOfRange(0, combinedData.size - 32)
            val storedHash = combinedData.copyOfRange(combinedData.size - 32, combinedData.size)
            
            val digest = MessageDigest.getInstance("SHA-256")
            val computedHash = digest.digest(originalData)
            
            // contentEquals compares bytes, not array identity.
            return storedHash.contentEquals(computedHash)
        }
    }
}
