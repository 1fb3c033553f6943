package app.di2

import app.download2.SourceFactory

/**
 * Evaluated once, when this top-level property's file is first initialized.
 */
val audioModule = SourceFactory.createModule(ViewModelsDefinition)
