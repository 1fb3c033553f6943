/*
 * Koin definition function that creates a fresh MyAudioListViewModel on each call, resolving the
 * Application from the scope and ignoring any passed parameters.
 */
package app.di2

import android.app.Application
import com.welsalia.kjzl.apis.module.myaudio.MyAudioListViewModel
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

object MyAudioViewModelDefinition : (Scope, ParametersHolder) -> MyAudioListViewModel {

    override fun invoke(scope: Scope, params: ParametersHolder): MyAudioListViewModel {
        return MyAudioListViewModel(scope.get(Application::class, null, null))
    }
}
