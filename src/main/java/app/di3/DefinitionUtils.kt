package app.di3

import java.util.HashSet
import org.koin.core.error.DefinitionOverrideException
import wl.BeanDefinition
import wl.Options

object DefinitionUtils {
    /**
     * 在可覆盖重写的情况下才会覆盖旧定义
     */
    @JvmStatic
    fun addDefinition(
        definitions: HashSet<BeanDefinition<*>>,
        definition: BeanDefinition<*>,
    ) {
        // add returns false and keeps the existing entry when an equal definition is already
        // present.
        val add: Boolean = definitions.add(definition)
        val options: Options = definition.options
        if (!add && !options.allowOverride) {
            throw DefinitionOverrideException("Definition '$definition' try to override existing definition. Please use override option to fix it")
        }
        // Removing first is needed because add alone would keep the old instance.
        if (!add && options.allowOverride) {
            definitions.remove(definition)
            definitions.add(definition)
        }
    }
}
