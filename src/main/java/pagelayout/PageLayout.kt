package pagelayout

/** The reader fragment's name for the page geometry. */
typealias PageLayout = app.layout.PageLayout
