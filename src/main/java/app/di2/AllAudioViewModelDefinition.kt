/*
 * Koin definition function that builds a new AllAudioListViewModel each time it is invoked, taking
 * the Application from the given scope and ignoring the parameters holder.
 */
package app.di2

import android.app.Application
import com.welsalia.kjzl.apis.module.selectaudio.allaudio.AllAudioListViewModel
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

object AllAudioViewModelDefinition : (Scope, ParametersHolder) -> AllAudioListViewModel {

    override fun invoke(scope: Scope, params: ParametersHolder): AllAudioListViewModel {
        return AllAudioListViewModel(scope.get(Application::class, null, null))
    }
}
