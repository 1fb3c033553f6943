// Stands in for the androidx.databinding.DataBinderMapperImpl that the data-binding compiler
// generates for the app: the mappers of the modules in the build that have bindings (a module's
// mapper is loaded by name, so a module whose bindings are not built yet is skipped).
package androidx.databinding;

class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper("com.fenvivik.clouddisktye");
        addMapper("com.welsalia.kjzl.lib_password_book");
        addMapper("com.welsalia.kjzl.apis");
        addMapper("com.welsalia.common");
        addMapper("com.welsalia.base");
    }
}
