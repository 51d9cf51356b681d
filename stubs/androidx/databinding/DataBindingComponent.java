// Stand-in for androidx.databinding.DataBindingComponent, which the data-binding compiler generates for
// an app: it would hold getters for instance binding adapters; the committed bindings use none.
package androidx.databinding;

public interface DataBindingComponent {
}
