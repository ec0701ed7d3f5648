package net.lorrefen.freenovel.app.home.model_helpers
