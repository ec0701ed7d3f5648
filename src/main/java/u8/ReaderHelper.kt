package u8

/** Working state a chapter item keeps for its drawing; ChapterItem only creates it. */
class ReaderHelper
