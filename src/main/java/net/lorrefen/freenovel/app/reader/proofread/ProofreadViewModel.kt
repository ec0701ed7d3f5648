package net.lorrefen.freenovel.app.reader.proofread

/** The post-proofread view model under the name the callbacks use. */
typealias ProofreadViewModel = PostProofreadViewModel
