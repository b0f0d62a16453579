package androidx.databinding;

/**
 * Written by hand in place of the data-binding compiler's output: the mapper that DataBindingUtil instantiates.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new aldenix.freewifi.spinnertools.DataBinderMapperImpl());
    }
}
