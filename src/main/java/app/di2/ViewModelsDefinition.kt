/*
 * Registers the two audio view models into a Koin module as root-scoped factories, each built by
 * its matching definition object, so every lookup yields a new instance.
 */
package app.di2

import com.welsalia.kjzl.apis.module.myaudio.MyAudioListViewModel
import com.welsalia.kjzl.apis.module.selectaudio.allaudio.AllAudioListViewModel
import org.koin.core.definition.BeanDefinition
import app.di3.DefinitionUtils
import org.koin.core.definition.Kind
import org.koin.core.module.Module
import org.koin.core.qualifier.named

object ViewModelsDefinition : (Module) -> Unit {

    override fun invoke(module: Module) {
        // ViewModel
        val rootQualifier = named("_root_") // Koin's root scope
        // A factory definition with no secondary types, in the root scope (Koin 3's view models are
        // plain factories).
        val allAudioDefinition = BeanDefinition(
            rootQualifier,
            AllAudioListViewModel::class,
            null,
            AllAudioViewModelDefinition,
            Kind.Factory,
            emptyList()
        )
        // The hand-built definition reaches the module only through DefinitionUtils.addDefinition,
        // so a view model added here needs both a BeanDefinition and this call.
        DefinitionUtils.addDefinition(module, allAudioDefinition)
        val myAudioDefinition = BeanDefinition(
            rootQualifier,
            MyAudioListViewModel::class,
            null,
            MyAudioViewModelDefinition,
            Kind.Factory,
            emptyList()
        )
        // MyAudioListViewModel follows the same pattern: the root qualifier, no further qualifier,
        // and the factory kind.
        DefinitionUtils.addDefinition(module, myAudioDefinition)
    }
}
