package androidx.databinding;

/**
 * Stand-in for the data binding runtime's component type, which no registry here serves. This app
 * binds with no component.
 */
public interface DataBindingComponent {
}
