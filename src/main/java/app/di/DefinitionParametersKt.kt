package app.di

import org.koin.core.error.DefinitionParameterException

/**
 * Parameters definition builder
 *
 */
fun parametersOf(vararg parameters: Any?): DefinitionParameters {
    // Accepts at most five arguments; more throw DefinitionParameterException.
    if (parameters.size > 5) throw DefinitionParameterException("Can't build DefinitionParameters for more than 5 arguments")
    return DefinitionParameters(parameters.toMutableList())
}
