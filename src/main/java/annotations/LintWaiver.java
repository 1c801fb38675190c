/*
 * Source-only waiver record; its empty target lets it appear only nested inside another
 * annotation.
 */
package annotations;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target({})
@Retention(RetentionPolicy.SOURCE)
public @interface LintWaiver {
    String reason();

    String type();
}
