// The DataBindingComponent interface that the data-binding compiler generates into the app: it has
// a getter for each class that declares instance binding adapters; the tree declares none.
package androidx.databinding;

public interface DataBindingComponent {
}
