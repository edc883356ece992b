// Stand-in for android.databinding.DataBinderMapper of the Android data binding runtime (not
// served by any registry): the base of the per-module mappers that turn an inflated layout into
// its binding class.
package android.databinding;

import android.view.View;

import java.util.Collections;
import java.util.List;

public abstract class DataBinderMapper {

    public abstract ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId);

    public abstract ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] view, int layoutId);

    public abstract int getLayoutId(String tag);

    /**
     * Mappers of the libraries this module depends on; they are asked for layouts this one does
     * not know.
     */
    public List<DataBinderMapper> collectDependencies() {
        return Collections.emptyList();
    }
}
