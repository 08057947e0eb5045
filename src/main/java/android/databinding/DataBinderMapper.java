package android.databinding;

import android.view.View;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * The mapper that the data binding runtime 1.3.1 creates with {@code new DataBinderMapper()}, as the
 * build would generate it. It hands every call to the app's es.rennetec.campic.DataBinderMapperImpl
 * and, through its collectDependencies, to every mapper it lists, first answer wins. The app's
 * mapper extends this class and overrides every method, so this forwarding runs only in the
 * instance the runtime creates.
 */
public class DataBinderMapper {
    static final int TARGET_MIN_SDK = 16;

    private List<DataBinderMapper> mappers;

    private List<DataBinderMapper> mappers() {
        if (mappers == null) {
            List<DataBinderMapper> found = new ArrayList<>();
            Set<Class<?>> seen = new HashSet<>();
            collect(new es.rennetec.campic.DataBinderMapperImpl(), found, seen);
            mappers = found;
        }
        return mappers;
    }

    private static void collect(DataBinderMapper mapper, List<DataBinderMapper> found, Set<Class<?>> seen) {
        if (seen.add(mapper.getClass())) {
            found.add(mapper);
            for (DataBinderMapper dependency : mapper.collectDependencies()) {
                collect(dependency, found, seen);
            }
        }
    }

    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        for (DataBinderMapper mapper : mappers()) {
            ViewDataBinding result = mapper.getDataBinder(bindingComponent, view, layoutId);
            if (result != null) {
                return result;
            }
        }
        return null;
    }

    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        for (DataBinderMapper mapper : mappers()) {
            ViewDataBinding result = mapper.getDataBinder(bindingComponent, views, layoutId);
            if (result != null) {
                return result;
            }
        }
        return null;
    }

    public int getLayoutId(String tag) {
        for (DataBinderMapper mapper : mappers()) {
            int result = mapper.getLayoutId(tag);
            if (result != 0) {
                return result;
            }
        }
        return 0;
    }

    public String convertBrIdToString(int id) {
        for (DataBinderMapper mapper : mappers()) {
            String result = mapper.convertBrIdToString(id);
            if (result != null) {
                return result;
            }
        }
        return null;
    }

    public List<DataBinderMapper> collectDependencies() {
        return new ArrayList<>();
    }
}
