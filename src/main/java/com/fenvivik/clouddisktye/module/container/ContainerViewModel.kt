/*
 * Reads two options from an optional Bundle. Without a bundle, needTopBack is false and position
 * null; a missing position key gives 4.
 */
package com.fenvivik.clouddisktye.module.container

import android.app.Application
import android.os.Bundle
import com.fenvivik.clouddisktye.module.base.MYBaseViewModel

class ContainerViewModel(app: Application, bundle: Bundle?) :
    MYBaseViewModel(app) {


    val needTopBack: Boolean = bundle?.getBoolean("need_top_back", false) == true


    val position = bundle?.getInt("position", 4)


}
