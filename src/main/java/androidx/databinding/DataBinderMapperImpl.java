package androidx.databinding;

/**
 * What the data binding compiler would generate: DataBindingUtil loads this class and asks the
 * app's mapper for each layout's binding.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        // The app's own mapper; without it, its layouts have no binding.
        addMapper(new com.smchat.nzhyyy.DataBinderMapperImpl());
    }
}
