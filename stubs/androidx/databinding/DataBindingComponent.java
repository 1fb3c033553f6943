// Stand-in for the androidx.databinding.DataBindingComponent interface that the data-binding
// compiler generates for an app; the tree declares no instance binding adapters, so it is empty.
package androidx.databinding;

public interface DataBindingComponent {
}
