package android.databinding;

/**
 * What the data binding compiler would generate for an app with no binding adapters that need
 * instances: an empty component interface that the 1.3.1 runtime passes around.
 */
public interface DataBindingComponent {
}
