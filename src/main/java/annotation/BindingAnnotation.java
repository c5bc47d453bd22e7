package annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/** Marks a screen whose views are bound through a view binding class. */
@Retention(RetentionPolicy.CLASS)
@Target(ElementType.TYPE)
public @interface BindingAnnotation {
}
