// Stand-in for android.databinding.DataBindingComponent of the Android data binding runtime
// (not served by any registry). The app's layouts use no binding adapters, so the component
// carries no members; bindings pass it through unchanged.
package android.databinding;

public interface DataBindingComponent {
}
