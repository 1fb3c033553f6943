package app.di3

import org.koin.core.annotation.KoinInternalApi
import org.koin.core.definition.BeanDefinition
import org.koin.core.instance.FactoryInstanceFactory
import org.koin.core.module.Module

object DefinitionUtils {
    /**
     * 在可覆盖重写的情况下才会覆盖旧定义 (in Koin 3 the module indexes the factory by type, qualifier
     * and scope; Koin checks the override when it loads the module)
     */
    @JvmStatic
    @OptIn(KoinInternalApi::class)
    fun addDefinition(
        module: Module,
        definition: BeanDefinition<*>,
    ) {
        module.indexPrimaryType(FactoryInstanceFactory(definition))
    }
}
