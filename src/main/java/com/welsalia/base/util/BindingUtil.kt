package com.welsalia.base.util

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import java.lang.reflect.ParameterizedType

/**
 * Inflates the binding named by a page's type arguments (its first concrete ViewBinding class).
 */
object BindingUtil {

    /** The binding of [owner]'s binding type, or null when the type is not a concrete binding. */
    @JvmStatic
    fun inflateBinding(owner: Any, inflater: LayoutInflater, container: ViewGroup?): ViewBinding? {
        val bindingClass = findBindingClass(owner.javaClass) ?: return null
        val inflate = bindingClass.getMethod(
            "inflate", LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.javaPrimitiveType
        )
        return inflate.invoke(null, inflater, container, false) as ViewBinding
    }

    private fun findBindingClass(start: Class<*>): Class<*>? {
        var type: Class<*>? = start
        while (type != null && type != Any::class.java) {
            val superType = type.genericSuperclass
            if (superType is ParameterizedType) {
                for (argument in superType.actualTypeArguments) {
                    if (argument is Class<*> && ViewBinding::class.java.isAssignableFrom(argument)
                        && hasInflate(argument)
                    ) {
                        return argument
                    }
                }
            }
            type = type.superclass
        }
        return null
    }

    private fun hasInflate(type: Class<*>): Boolean = try {
        type.getMethod("inflate", LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.javaPrimitiveType)
        true
    } catch (e: NoSuchMethodException) {
        false
    }
}
