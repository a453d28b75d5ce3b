// Stand-in for the data-binding runtime (not served by the registry): the component passed through inflate and bind.
package androidx.databinding;

/**
 * Carries instances of binding-adapter classes when adapters are instance methods. This project's
 * adapters are all static, so the interface has no members and is only passed along.
 */
public interface DataBindingComponent {
}
