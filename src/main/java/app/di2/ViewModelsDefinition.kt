package app.di2

import com.welsalia.kjzl.apis.module.myaudio.MyAudioListViewModel
import com.welsalia.kjzl.apis.module.selectaudio.allaudio.AllAudioListViewModel
import definition.BeanDefinition
import app.di3.DefinitionHolder
import app.di3.DefinitionUtils
import org.koin.core.definition.Kind
import registry.DefinitionRegistry

object ViewModelsDefinition : (DefinitionHolder) -> Unit {

    override fun invoke(module: DefinitionHolder) {
        // ViewModel
        val allAudioOptions = module.makeOptions(false)
        val rootQualifier = module.rootQualifier
        // A factory definition with no secondary types, bound to the module's root qualifier.
        val allAudioDefinition = BeanDefinition(
            rootQualifier,
            AllAudioListViewModel::class,
            AllAudioViewModelDefinition,
            Kind.Factory,
            emptyList(),
            allAudioOptions
        )
        val definitions = module.definitions
        DefinitionUtils.addDefinition(definitions, allAudioDefinition)
        // Each definition is added to the list first and then marked as a view model; the second
        // definition repeats these steps with its own options.
        DefinitionRegistry.markViewModel(allAudioDefinition)
        val myAudioOptions = module.makeOptions(false)
        val myAudioDefinition = BeanDefinition(
            rootQualifier,
            MyAudioListViewModel::class,
            MyAudioViewModelDefinition,
            Kind.Factory,
            emptyList(),
            myAudioOptions
        )
        DefinitionUtils.addDefinition(definitions, myAudioDefinition)
        DefinitionRegistry.markViewModel(myAudioDefinition)
    }
}
