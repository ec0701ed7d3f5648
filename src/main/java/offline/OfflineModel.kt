package offline

/** The H5 offline package as JsonUtils reads and writes it. */
typealias OfflineModel = model.PackageInfo
