/*
 * Defines a runtime-retained method annotation with one long interval, which is 2 * 1000 = 2000
 * when the attribute is omitted.
 */
package app.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface Throttle {

    long interval() default 2 * 1000;
}
