/*
 * Walks a file tree recursively and maps the MD5 of each file's name to its absolute path in a
 * shared static map.
 */
package app.offline

import com.elritix.compontent.jsbridge.offline.util.FileUtils
import java.io.File
import java.util.HashMap

class OfflineFileIndex {
    companion object {
        // md5 of the file name -> absolute path of the file
        @JvmField val fileIndex = HashMap<String, String>()

        fun indexFiles(file: File) {
            if (!file.exists()) {
                return
            }
            if (file.isDirectory) {
                file.listFiles()?.forEach { indexFiles(it) }
            } else if (file.isFile) {
                val key = FileUtils.md5(file.name)
                val value = file.absolutePath
                // Same-named files in different folders share a key, so whichever is visited last
                // overwrites the earlier path.
                fileIndex[key] = value
            }
        }
    }

}
