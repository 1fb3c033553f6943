/*
 * Builds a Koin ParametersHolder from up to five values.
 */
package app.di

import org.koin.core.error.DefinitionParameterException
import org.koin.core.parameter.ParametersHolder

/**
 * Parameters definition builder
 *
 */
fun parametersOf(vararg parameters: Any?): ParametersHolder {
    // Zero to five arguments are accepted; a sixth throws.
    if (parameters.size > 5) throw DefinitionParameterException("Can't build DefinitionParameters for more than 5 arguments")
    return ParametersHolder(parameters.toMutableList())
}
