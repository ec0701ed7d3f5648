package model

/**
 * An H5 offline package of offline_package.top_resource: its update time, name, zip url and size;
 * whether it still has to be downloaded, and the directory it was unzipped to.
 */
data class PackageInfo(
    var updateTime: Int,
    var name: String,
    var url: String,
    var size: Long,
    var needDownload: Boolean = true,
    var filePath: String? = null
)
