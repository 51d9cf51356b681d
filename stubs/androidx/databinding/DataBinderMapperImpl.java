// Stand-in for androidx.databinding.DataBinderMapperImpl, the app-level mapper that the data-binding
// compiler generates. It names this app's module mappers; they are loaded by class name (the feature
// route of MergedDataBinderMapper) so that the runtime builds even while a module's mapper does not.
package androidx.databinding;

public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper("com.android.launcher3");
        addMapper("com.welrovan.android.calendarhome");
        addMapper("com.welrovan.android.base");
        addMapper("com.android.weather");
        addMapper("com.android.common");
        addMapper(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    }
}
