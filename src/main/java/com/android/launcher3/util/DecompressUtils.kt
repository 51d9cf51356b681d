/*
 * Streams a zip's entries to disk under a canonical root and creates directories as needed. It
 * throws on any entry whose resolved path leaves the root.
 */
package com.android.launcher3.util

import java.io.File
import java.io.IOException
import java.io.InputStream
import java.util.zip.ZipInputStream

/** Zip extraction. */
object DecompressUtils {
    /** Extracts the zip read from [input] under the directory [path] (entries leaving it are refused). */
    @JvmStatic
    @Throws(IOException::class)
    fun unzip(input: InputStream, path: String) {
        val root = File(path).canonicalFile
        ZipInputStream(input).use { zip ->
            while (true) {
                val entry = zip.nextEntry ?: break
                val file = File(root, entry.name).canonicalFile
                // The separator suffix keeps "/data/wx" from passing as inside "/data/w", and
                // canonical paths resolve ".." segments first.
                if (!file.path.startsWith(root.path + File.separator)) throw IOException("zip entry outside $path: ${entry.name}")
                if (entry.isDirectory) {
                    file.mkdirs()
                } else {
                    file.parentFile?.mkdirs()
                    // copyTo stops at the current entry's end, so each file gets only its own
                    // bytes.
                    file.outputStream().use { zip.copyTo(it) }
                }
            }
        }
    }
}
