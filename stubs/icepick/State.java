// Stand-in for the Icepick library (not served): marks a field that is kept in the saved
// instance state. The generated $$Icepick classes of the tree do the saving and restoring.
package icepick;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.CLASS)
@Target(ElementType.FIELD)
public @interface State {
}
