/*
 * Declares no methods; BinderStub keeps one static field of this type.
 */
package maps.model.delegate;

public interface DelegateCallbacks {
}
