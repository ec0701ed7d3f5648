package databinding

/** The reader fragment's name for fragment_reader_new_layout's binding. */
typealias FragmentReaderNewLayoutBinding = app.binding.ReaderActivityBinding
