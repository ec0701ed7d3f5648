package fileutil

import java.io.File

/**
 * File helpers of the settings screen.
 */
object FileUtil {
    /** The total size in bytes of the files under [dir]; 0 when it does not exist. */
    @JvmStatic
    fun getDirSize(dir: File): Long = dir.walkBottomUp().filter { it.isFile }.sumOf { it.length() }
}
