// Stand-in for the interface the data-binding compiler generates per app (library 1.3.x): this app
// declares no binding adapters that need a component, so it has no members.
package android.databinding;

public interface DataBindingComponent {
}
