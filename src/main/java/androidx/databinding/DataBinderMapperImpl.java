// The app-level mapper that the data-binding compiler generates into the app (the runtime's
// DataBindingUtil creates it by this name): it merges the mappers of the modules that have
// bindings. Each module's <package>.DataBinderMapperImpl is added by name, so the runtime loads
// the ones in the build and passes over the others.
package androidx.databinding;

public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper("com.fenvivik.clouddisktye");
        addMapper("com.welsalia.kjzl.lib_password_book");
        addMapper("com.welsalia.kjzl.apis");
        addMapper("com.welsalia.common");
        addMapper("com.welsalia.base");
    }
}
