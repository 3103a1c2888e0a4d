// Stand-in for the mapper the data-binding compiler generates per app (library 1.3.x): DataBindingUtil
// creates it with `new DataBinderMapper()` and it routes every call to the app's
// com.prinelia.hogaku.DataBinderMapperImpl and the mappers that one lists.
package android.databinding;

import android.view.View;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class DataBinderMapper {
    static final int TARGET_MIN_SDK = 21;

    private List<DataBinderMapper> mappers;

    public DataBinderMapper() {
    }

    /**
     * Built on first use: the app's mapper is itself a DataBinderMapper, so building it in the
     * constructor would recurse.
     */
    private List<DataBinderMapper> mappers() {
        if (mappers == null) {
            DataBinderMapper app = new com.prinelia.hogaku.DataBinderMapperImpl();
            mappers = new ArrayList<>();
            mappers.add(app);
            mappers.addAll(app.getDataBinderMappers());
        }
        return mappers;
    }

    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        for (DataBinderMapper mapper : mappers()) {
            ViewDataBinding binding = mapper.getDataBinder(bindingComponent, view, layoutId);
            if (binding != null) return binding;
        }
        return null;
    }

    public ViewDataBinding getDataBinderForViews(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        for (DataBinderMapper mapper : mappers()) {
            ViewDataBinding binding = mapper.getDataBinderForViews(bindingComponent, views, layoutId);
            if (binding != null) return binding;
        }
        return null;
    }

    ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        return getDataBinderForViews(bindingComponent, views, layoutId);
    }

    public int getLayoutId(String tag) {
        for (DataBinderMapper mapper : mappers()) {
            int layoutId = mapper.getLayoutId(tag);
            if (layoutId != 0) return layoutId;
        }
        return 0;
    }

    public List<DataBinderMapper> getDataBinderMappers() {
        return Collections.emptyList();
    }

    /**
     * The app's binding classes use numeric variable ids and ship no BR name table.
     */
    String convertBrIdToString(int id) {
        return null;
    }
}
