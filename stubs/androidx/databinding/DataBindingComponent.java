// Stand-in for androidx.databinding's DataBindingComponent (no registry here serves the data binding runtime).
package androidx.databinding;

public interface DataBindingComponent {
}
