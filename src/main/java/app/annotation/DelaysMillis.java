/*
 * Declares a method annotation, kept at runtime so reflection can read it, whose single value is
 * an array of longs.
 */
package app.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface DelaysMillis {
    long[] value();
}
