/*
 * Builds the audio Koin module by running ViewModelsDefinition as its declaration.
 */
package app.di2

import org.koin.dsl.module

val audioModule = module(moduleDeclaration = ViewModelsDefinition)
